package com.zenberia.gsxb.testing

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Robolectric's AudioTrack counts every written frame as played at once, so a fresh file plays out
 * while the player is still paused. This one plays the written frames at the track's rate on the
 * test's clock, only while playing, so the position follows ShadowLooper.idleMainLooper(ms).
 */
@Implements(AudioTrack::class)
class PacedAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedMs = 0L
    private var last = -1L

    /** Plays on up to the frames written so far (an underrun waits for data). */
    private fun advance() {
        val now = SystemClock.uptimeMillis()
        if (last >= 0) playedMs = minOf(playedMs + now - last, super.getPlaybackHeadPosition() * 1000L / track.sampleRate)
        if (last >= 0) last = now
    }

    @Implementation
    override fun play() {
        advance()
        if (last < 0) last = SystemClock.uptimeMillis()
        super.play()
    }

    @Implementation
    protected fun pause() {
        advance()
        last = -1
        Shadow.directlyOn<Any, AudioTrack>(track, AudioTrack::class.java, "pause")
    }

    @Implementation
    override fun flush() {
        super.flush()
        playedMs = 0
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        advance()
        return (playedMs * track.sampleRate / 1000).toInt()
    }
}
