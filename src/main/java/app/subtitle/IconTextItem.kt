/*
 * Pairs a text label with an optional drawable resource id, which Java callers may omit.
 */
package app.subtitle

import androidx.annotation.DrawableRes

class IconTextItem @JvmOverloads constructor(
        val text: String,
        @DrawableRes val iconResId: Int? = null) {
}
