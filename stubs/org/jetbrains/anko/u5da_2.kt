// Stand-in for Anko (org.jetbrains.anko, not served): image setters that the callers reach by these names.
package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.widget.ImageView

object u5da_2 {
    /** Image drawable (null clears it). */
    fun ג(view: ImageView, drawable: Drawable?) = view.setImageDrawable(drawable)

    /** Image from a drawable/mipmap resource. */
    fun ד(view: ImageView, resId: Int) = view.setImageResource(resId)
}
