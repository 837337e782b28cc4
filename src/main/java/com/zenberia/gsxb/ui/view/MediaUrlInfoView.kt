/*
 * Shows a VideoUrlInfo's title and description. A null or blank title hides both the name label
 * and its divider; any other title shows both, with the title as the label text. The description
 * text turns web URLs, email addresses, phone numbers and map addresses into links.
 */
package com.zenberia.gsxb.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.MediaUrlInfoViewBinding
import com.zenberia.gsxb.model.VideoUrlInfo

class MediaUrlInfoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding =
        MediaUrlInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the value from the latest setMediaUrlInfo call.
     */
    private var mediaInfo: VideoUrlInfo? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setMediaUrlInfo(mediaInfo: VideoUrlInfo) {
        this.mediaInfo = mediaInfo

        if (mediaInfo.title.isNullOrBlank()) {
            binding.tvName.visibility = GONE
            binding.divider.visibility = GONE
        } else {
            binding.tvName.visibility = VISIBLE
            binding.divider.visibility = VISIBLE
            binding.tvName.text = mediaInfo.title
        }
        // The mask is set before the text is assigned, because a new mask applies to text that is
        // set later.
        binding.tvDescription.autoLinkMask =
            android.text.util.Linkify.WEB_URLS or android.text.util.Linkify.EMAIL_ADDRESSES or android.text.util.Linkify.PHONE_NUMBERS or android.text.util.Linkify.MAP_ADDRESSES
        val ab = mediaInfo.description
        binding.tvDescription.text = ab
    }
}
