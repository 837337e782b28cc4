/*
 * Function object that Glide's GlideImage applies to round the avatar with circleCrop.
 */
package app.ui.compose

import android.graphics.drawable.Drawable

import com.bumptech.glide.RequestBuilder

internal object AvatarCircleCrop : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    override fun invoke(builder: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
        return builder.circleCrop()
    }
}
