/*
 * Wraps an ExoPlayer so that one audio item plays over a start–end range set by playRangeTime. The
 * constructor prepares the item paused with state 1 and requests audio focus. When ExoPlayer first
 * reports READY, the listener applies any seek that was put off and then starts or pauses
 * playback. Starting playback launches a repeating task that calls updateLoop on the main thread.
 * updateLoop reports progress, and once the position passes the range end it pauses or marks the
 * end, seeks back to rangeStart and sends 6 to stateCallback. The integer state field, shared by
 * all methods, decides which calls take effect.
 */
package app.media4

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import androidx.annotation.UiThread
import app.player.PlayerUtils
import app.util.ExpireTimeUtil
import app.util.ContextHolder
import app.util.TaskScheduler
import app.util.UiThread2
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.jallarix.common.model.AudioRangeLooperPlayerListener
import com.jallarix.common.model.IAudioRangeLoopPlayer
import com.jallarix.common.util.LogRecorder
import java.util.concurrent.ScheduledFuture

class ExoRangeLooperPlayer(val context: Context, mediaUri: Uri, requestHeaders: Map<String, String>?) : IAudioRangeLoopPlayer{
    companion object
    /**
     * Range bounds and the pending seek are in milliseconds, because they go straight to
     * ExoPlayer.seekTo.
     */
    private var rangeStart = 0
    private var rangeEnd = 0
    private var rangeActive = false
    /**
     * A seek requested before the player is ready waits here, and 0 means nothing is pending.
     */
    private var seekPosition = 0
    // -1 error, 0 released, 1 loading, 2 ready, 3 playing, 4 paused, 5 ended; 6 is reported when a loop restarts
    var state: Int = 0
    /**
     * Receives 5 when the media ends and 6 after updateLoop rewinds to rangeStart.
     */
    var stateCallback: ((Int) -> Unit)? = null
    private var playerListener: AudioRangeLooperPlayerListener? = null
    private var progressTimer: ScheduledFuture<*>? = null
    private var player: ExoPlayer? = null

    override fun setPlayerListener(listener: AudioRangeLooperPlayerListener?) {
        playerListener = listener
    }

    val exoListener = object : Player.Listener{
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState)
            {
                Player.STATE_READY -> {
                    // This block runs only while state is not 2–5, so later READY reports after
                    // seeks or rebuffering do not start or pause playback again.
                    if (!isPlayerReady()) {
                        // State must become 2 first, because seekTo and startPlayback both do
                        // nothing until isPlayerReady is true.
                        state = 2
                        if (seekPosition != 0) {
                            seekTo(seekPosition)
                        }
                        // If playRangeTime ran before the player was ready, its startPlayback did
                        // nothing, so playback starts here.
                        if (rangeActive) {
                            startPlayback()
                        }
                        else {
                            pausePlayback()
                        }
                    }
                }
                Player.STATE_ENDED -> {
                    state = 5
                    stateCallback?.invoke(5)
                }
            }

        }
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            // Error state -1 makes isPlayerReady false, so later seeks and play/pause calls are
            // ignored or only stored.
            state = -1
        }
    }

    init {
        try {
            player = PlayerUtils.createExoPlayer(context, null, requestHeaders)
            player?.addListener(exoListener)
            val mediaItem = MediaItem.fromUri(mediaUri)
            player?.setMediaItem(mediaItem)
            player?.prepare()
            // The item is prepared but held paused, and state stays 1 (loading) until the READY
            // callback.
            player?.playWhenReady = false
            state = 1
        }
        catch (e1: Exception) {
            e1.printStackTrace()
            LogRecorder.recordException(e1)
            // On failure the player is dropped and state is -1, yet audio focus below is still
            // requested.
            state = -1
            player?.release()
            player = null
        }

        val  audio =ContextHolder.getContext().getSystemService(
            Context.AUDIO_SERVICE) as AudioManager
        //暂停其他音乐
        audio.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN);
    }

    override fun getDuration(): Int {
        // The player's duration, truncated to Int, or what valueOrZero gives when there is no
        // player.
        return ExpireTimeUtil.valueOrZero(player?.duration).toInt()
    }


    override fun getRangePlayProgress(): Float {
        return 0F
    }

    override fun playRangeTime(start: Int, end: Int, seekToStart: Boolean) {
        rangeStart = start
        rangeEnd = end
        // Enforces a range of at least 50: start 1000 and end 1020 become 1000–1050.
        if (rangeEnd - rangeStart < 50) {
            rangeEnd = rangeStart + 50
        }
        // Only the first call starts playback, and later calls just move the bounds. The flag is
        // set even if the player is not ready yet, so the READY handler starts it.
        if (!rangeActive) {
            startPlayback()
            rangeActive = true
        }
        if (seekToStart) {
            seekTo(rangeStart)
        }
    }

    override fun realease() {
        // No timer is cancelled here, but the state change away from 3 makes the timer's next tick
        // stop itself.
        stop()
        val exoPlayer = player
        if (exoPlayer != null) {
            exoPlayer.release()
            player = null
            state = 0
        }
        val  audio =ContextHolder.getContext().getSystemService(
            Context.AUDIO_SERVICE) as AudioManager
        audio.abandonAudioFocus(null);
    }

    override fun seekTo(to: Int) {
        val exoPlayer = player
        if (exoPlayer != null && isPlayerReady()) {
            exoPlayer.seekTo(to.toLong())
            seekPosition = 0
        }
        else {
            // Kept until the READY handler replays it.
            seekPosition = to
        }
    }

    override fun stop() {
        if (rangeActive) {
            pausePlayback()
            rangeActive = false
        }
    }

    @UiThread
    fun updateLoop() {
        val pos = currentPosition
        if (pos < rangeEnd) {
            // Progress is reported only while playing.
            if (state == 3) {
                playerListener?.onProgress(pos.toFloat())
            }
        }else {
            // Example: range 2000–5000, duration 60000. At 5010 the player pauses, seeks to 2000
            // and reports 6. With range 2000–70000, position 60000 is not below the duration, so
            // state becomes 5 before the rewind.
            if (pos < getDuration()) {
                pausePlayback()
            }
            else {
                state = 5
                stateCallback?.invoke(5)
            }
            seekTo(rangeStart)
            stateCallback?.invoke(6)
        }
    }

    @get:UiThread
    val currentPosition: Int
        get() = if (isPlayerReady()) player!!.currentPosition.toInt() else 0

    private fun isPlayerReady():Boolean {
        // True only for states 2–5 with a live player.
        return !(player == null || state == -1 || state == 0 || state == 1)
    }

    fun pausePlayback() {
        if (isPlayerReady()) {
            // Pauses only if play was requested and playback has not ended, so an ended player
            // keeps state 5.
            if (player!!.playWhenReady && player!!.playbackState != Player.STATE_ENDED) {
                player?.pause()
                state = 4
            }
        }

    }

    fun startPlayback() {
        if (isPlayerReady() ) {
            player?.playWhenReady = true
            // State is set to 3 before startProgressTimer, which returns early for any other
            // state.
            state = 3
            startProgressTimer()
        }

    }

    fun startProgressTimer() {
        // At most one timer exists, and it only starts while playing.
        if (progressTimer != null || state != 3) return
        progressTimer = TaskScheduler.scheduleRepeating({
        // State is checked on the scheduler thread and again on the main thread before stopping,
        // because it may change in between. All stopping and updateLoop calls run on the main
        // thread.
        if (state != 3) {
            UiThread2.runOnMain { if (state != 3) stopProgressTimer() }
        }
        else {
            try {
                UiThread2.runOnMain { updateLoop() }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }, 0, 50)
    }

    fun stopProgressTimer() {
        progressTimer?.cancel(true)
        // Clearing the reference lets startProgressTimer schedule a new task later.
        progressTimer = null
    }

}
