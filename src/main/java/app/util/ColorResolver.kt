/*
 * Resolves a colour resource to a ColorStateList using the context's resources and current theme,
 * so themed attributes resolve.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorRes

object ColorResolver {

    @SuppressLint("UseCompatLoadingForColorStateLists")
    fun getColorStateList2(context: Context, @ColorRes colorResId: Int) : ColorStateList? {
        return context.resources.getColorStateList(colorResId, context.theme)
    }

}
