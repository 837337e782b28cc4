// Stand-in for Anko (org.jetbrains.anko, not served): view setters that the callers reach by these names.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView

object u5d8_2 {
    /** Text colour from a colour resource. */
    fun ג(view: TextView, colorRes: Int) = view.setTextColor(view.context.getColor(colorRes))

    /** Top padding, keeping the other three. */
    fun ד(view: View, value: Int) = view.setPadding(view.paddingLeft, value, view.paddingRight, view.paddingBottom)

    /** Bottom padding, keeping the other three. */
    fun ב(view: View, value: Int) = view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, value)
}
