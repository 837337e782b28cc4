/*
 * Shows a sound-wave animation on the listen button. start builds a new looping AnimationDrawable
 * from three frames, and stop ends it and shows the last frame.
 */
package com.zenberia.gsxb.ui.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zenberia.gsxb.tv.R

/**
 * Listen button that plays the sound-wave frames while audio plays and rests on the last frame.
 */
class AnimImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val frames = intArrayOf(R.mipmap.ic_listen_audio_gif1, R.mipmap.ic_listen_audio_gif2, R.mipmap.ic_listen_audio_gif3)
    private var animation: AnimationDrawable? = null

    init {
        // Shows the resting frame from the moment the view is created.
        stop()
    }

    fun start() {
        val anim = AnimationDrawable()
        // Each frame shows for 300 ms. A frame whose drawable cannot be loaded is skipped.
        frames.forEach { id -> ContextCompat.getDrawable(context, id)?.let { anim.addFrame(it, 300) } }
        anim.isOneShot = false
        animation = anim
        setImageDrawable(anim)
        anim.start()
    }

    fun stop() {
        animation?.stop()
        animation = null
        setImageResource(frames.last())
    }
}
