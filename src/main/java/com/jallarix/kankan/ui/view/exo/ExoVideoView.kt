/*
 * Plays one media URI at a time through an ExoPlayer shown in this view and turns player events
 * into VideoPlayerListener callbacks. setMediaUri releases any old player and builds a new one.
 * Seek, speed and play requests made before that player first reaches READY are kept in fields and
 * applied in the READY handler. A repeating timer, started by startPlay, pushes position updates
 * to listeners on the main thread. The audio-track helpers label each group by its numeric format
 * id, or else by its group index, so that listing and selecting use the same labels.
 */
package com.jallarix.kankan.ui.view.exo

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.TextureView
import android.view.View
import androidx.annotation.UiThread
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.video.VideoSize
import com.jallarix.common.model.IPlayerStatusListener
import com.jallarix.common.util.LogRecorder
import com.jallarix.kankan.model.IVideoView
import com.jallarix.kankan.model.TrackInfo
import com.jallarix.kankan.model.VideoPlayerListener
import com.jallarix.kankan.model.VideoPlayerStatus
import app.ui.booleanOrFalse
import app.ui.longOrZero
import app.ui.numberOrZero
import app.ui.orDefault
import app.player.PlayerUtils
import app.util.TaskScheduler
import app.util.UiThread2
import java.util.concurrent.ScheduledFuture
import kotlin.math.abs

class ExoVideoView(context: Context, attrs: AttributeSet?) : StyledPlayerView(context, attrs),
    IVideoView {

    /**
     * Scales video to fit inside the view and hides artwork and the built-in controller, so
     * playback is driven only through the IVideoView methods.
     */
    init {
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        useArtwork = false
        useController = false
    }

    private var uri: Uri? = null
    private var requestHeaders: Map<String, String>? = null

    /**
     * Duration in ms, stored as Int; it is 0 until the current player first reaches READY and is
     * reset to 0 by releasePlayer.
     */
    private var duration = 0
    /**
     * Set by the first STATE_READY of the current player and cleared by releasePlayer; it gates
     * position reads, seeks and speed changes against the live player.
     */
    private var prepared = false
    /**
     * The caller's play intent; it is not reset when the player is replaced, so each new player
     * picks it up through applyPlayWhenReady at its first READY.
     */
    private var playRequested = false
    /**
     * Raised by seekTo and lowered by the next STATE_READY or by an error, so each onSeekStart is
     * followed by one onSeekComplete.
     */
    private var seekInProgress = false
    /**
     * Ensures onVideoRenderingStart fires once per player; releasePlayer clears it for the next
     * one.
     */
    private var renderingStarted = false

    private var progressTask: ScheduledFuture<*>? = null
    /**
     * Last position read by the progress timer; getMediaCurrentTime falls back to it while no
     * prepared player exists.
     */
    private var lastKnownTime: Long = 0L
    private var lastReportedTime: Long = 0L

    private val listeners = HashSet<VideoPlayerListener>()
    private var playbackSpeed = 1.0f

    /**
     * Seek target held until the first READY; -1 means none.
     */
    private var pendingSeekPosition: Long = -1

    private fun logWarning(msg: String) {
        Log.w("ExoVideoView", "ExoVideoView  $msg")
    }

    /**
     * Lifecycle start and resume both map to the view's onResume, and pause and stop both map to
     * onPause.
     */
    override fun onLifecycleStart() {
        onResume()
    }

    override fun onLifecycleResume() {
        onResume()
    }

    override fun onLifecyclePause() {
        onPause()
    }

    override fun onLifecycleStop() {
        onPause()
    }

    /**
     * Clears playRequested directly instead of calling stopPlay, so no onStop reaches listeners
     * before they are removed.
     */
    override fun onLifecycleDestroy() {
        releasePlayer()
        playRequested = false
        stopProgressTimer()
        listeners.clear()
    }

    override fun addPlayerStatusListener(listener: IPlayerStatusListener) {
        // Any listener that is not a VideoPlayerListener throws ClassCastException here; because
        // the set is a HashSet, adding the same listener twice has no effect.
        listeners.add(listener as VideoPlayerListener)
    }

    override fun changeAudioTrack(info: TrackInfo?) {
        val player = player
        if (player != null) {
            val builder: TrackSelectionParameters.Builder
            // A null track turns audio off and drops any group override.
            if (info == null) {
                builder = player.trackSelectionParameters.buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true)
                    .clearOverrides()
            } else if (info.language.isNullOrBlank()) {
                // no language given: select the audio group whose id, as listed by
                // getAllAudioTrackInfos, matches the track id
                val exoPlayer = player as ExoPlayer
                val trackSelector = exoPlayer.trackSelector as DefaultTrackSelector
                val trackGroups: TrackGroupArray? = trackSelector.currentMappedTrackInfo?.getTrackGroups(1)
                // Example: a group whose first format id is "2" is labelled "2"; one whose id is
                // not numeric, at index 3 in currentTracks.groups, is labelled "3". The loop does
                // not stop at a match, so the last matching group's override is the one that
                // stays.
                if ((trackGroups?.length).numberOrZero() > 0) {
                    val count = (trackGroups?.length).numberOrZero()
                    for (i in 0 until count) {
                        val group: TrackGroup = trackGroups?.get(i)!!
                        val groupIndex = exoPlayer.currentTracks.groups.indexOfFirst { it.mediaTrackGroup == group }
                        if ((group.getFormat(0).id?.toIntOrNull()).orDefault(groupIndex).toString() == info.trackIndexOrId) {
                            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                                .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                                .setOverrideForType(TrackSelectionOverride(group, 0))
                                .build()
                        }
                    }
                }
                // Returns early because the matching branch already wrote the parameters; if no
                // group matches, the selection is left unchanged.
                return
            } else {
                // A language clears overrides, re-enables audio and lets the selector pick by the
                // preferred language.
                builder = player.trackSelectionParameters.buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                    .clearOverrides()
                    .setPreferredAudioLanguages(info.language)
            }
            player.trackSelectionParameters = builder.build()
        }
    }

    override fun disableVolume() {
        player?.volume = 0.0f
    }

    override fun enableVolume() {
        player?.volume = 1.0f
    }

    override fun getAllAudioTrackInfos(): List<TrackInfo> {
        // Returns an empty list when there is no player or audio is not supported.
        val result = ArrayList<TrackInfo>(4)
        val tracks = player?.currentTracks
        if (tracks?.isTypeSupported(C.TRACK_TYPE_AUDIO) == true) {
            val groups = tracks.groups
            groups.forEachIndexed { index, group ->
                if (group.type == C.TRACK_TYPE_AUDIO && group.length > 0) {
                    val format = group.getTrackFormat(0)
                    // Uses the same id-or-index label as changeAudioTrack, so a returned TrackInfo
                    // can be passed back unchanged.
                    val trackIndex = (format.id?.toIntOrNull()).orDefault(index)
                    result.add(TrackInfo(C.TRACK_TYPE_AUDIO, format.language, trackIndex.toString()))
                }
            }
        }
        return result
    }

    override fun getCurrentFrame(): Bitmap? {
        val child: View? = videoSurfaceView
        if (child is TextureView) {
            return child.bitmap
        }
        // no SurfaceView's frame support.
        return null
    }

    override fun getMediaCurrentTime(): Long {
        // Asks the player only once it is prepared; before that, and after a release, it returns
        // the last timer sample, which is 0 right after releasePlayer.
        if (player != null && prepared) {
            return player?.currentPosition.longOrZero()
        }
        return lastKnownTime
    }

    override fun getMediaDuration(): Long {
        return duration.toLong()
    }

    override fun getMediaUri(): Uri? {
        return uri
    }

    override fun getSelectedAudioTrackInfo(): TrackInfo? {
        val tracks = player?.currentTracks
        if (tracks?.isTypeSupported(C.TRACK_TYPE_AUDIO) == true) {
            val groups = tracks.groups
            groups.forEachIndexed { index, group ->
                if (group.type == C.TRACK_TYPE_AUDIO && group.length > 0 && group.isSelected) {
                    val format = group.getTrackFormat(0)
                    val trackIndex = (format.id?.toIntOrNull()).orDefault(index)
                    return TrackInfo(C.TRACK_TYPE_AUDIO, format.language, trackIndex.toString())
                }
            }
        }
        return null
    }

    override fun getSpeed(): Float {
        return playbackSpeed
    }

    override fun getVideoPlayerStatus(): VideoPlayerStatus {
        val status = VideoPlayerStatus()
        status.isStarted = isStarted
        status.videoUri = getMediaUri()
        status.currentTime = getMediaCurrentTime()
        status.duration = getMediaDuration()
        status.speed = getSpeed()
        status.audioTrackInfo = getSelectedAudioTrackInfo()
        return status
    }

    /**
     * Trace: setMediaPath builds an unprepared player, so seekTo(status.currentTime) only stores
     * pendingSeekPosition, and setSpeed only stores the value; both are applied when the new
     * player first reaches READY.
     */
    override fun initVideoPlayerStatus(status: VideoPlayerStatus?) {
        status?.videoUri?.let {
            setMediaPath(it.toString())
            if (status.currentTime > 0) {
                seekTo(status.currentTime)
            }
            setSpeed(status.speed)
            val language = status.audioTrackInfo?.language
            // The saved language is set as the preferred audio language, which the player applies
            // once its tracks are known.
            if (language != null && !language.isBlank()) {
                changeAudioTrack(status.audioTrackInfo)
            }
        }
    }

    override val isPlaying: Boolean get() {
        // Reports false before the first READY, even if play has been requested, and turns any
        // exception from the player into false.
        if (player != null && prepared) {
            try {
                return (player?.isPlaying).booleanOrFalse()
            } catch (ex: Throwable) {
                ex.printStackTrace()
                return false
            }
        } else {
            return false
        }
    }

    override val isSeekable: Boolean get() {
        return player?.isCurrentMediaItemSeekable().booleanOrFalse()
    }

    override val isSeeking: Boolean get() {
        return seekInProgress
    }

    override val isStarted: Boolean get() {
        return playRequested
    }

    override fun removePlayerStatusListener(listener: IPlayerStatusListener) {
        listeners.remove(listener as VideoPlayerListener)
    }

    /**
     * Seeks only on a prepared player; otherwise it stores the target, which replaces any earlier
     * pending one.
     */
    override fun seekTo(ms: Long) {
        if (player != null && prepared) {
            pendingSeekPosition = -1L
            val currentTime = getMediaCurrentTime()
            // A seek to the current position is skipped and sends no seek events.
            if (currentTime != ms) {
                seekInProgress = true
                player?.seekTo(ms)
                // Listeners get the target time at once, before the player has finished seeking.
                listeners.forEach { listener ->
                    listener.onSeekStart(currentTime, ms)
                    listener.onTimeChange(ms, getMediaDuration())
                }
                logWarning("seekTo  $ms  ${currentTime} -> $ms  afterCurrentTime=${getMediaCurrentTime()}")
            }
        } else {
            pendingSeekPosition = ms
        }
    }

    override fun setMediaPath(path: String) {
        val uri = Uri.parse(path)
        setMediaUri(uri)
    }

    override fun setMediaRequestHeaders(map: Map<String, String>?) {
        requestHeaders = map
    }

    /**
     * Replacing the player resets prepared, duration, the pending seek and rendering state, but it
     * keeps playRequested, the speed and a running progress timer.
     */
    override fun setMediaUri(uri: Uri) {
        this.uri = uri
        releasePlayer()
        preparePlayer()
        listeners.forEach {
            it.onSetUri()
        }
    }

    /**
     * Always returns true; an unchanged speed sends no event. On an unprepared player, the value
     * is applied at first READY.
     */
    override fun setSpeed(speed: Float): Boolean {
        if (playbackSpeed != speed) {
            playbackSpeed = speed
            if (player != null && prepared) {
                applyPlaybackSpeed(speed, player!!)
            }
            listeners.forEach {
                it.onSpeedChanged(playbackSpeed)
            }
        }
        return true
    }

    /**
     * With no player, the flag is still set and a later player applies it at first READY.
     */
    override fun startPlay() {
        if (!playRequested) {
            player?.playWhenReady = true
            playRequested = true
            startProgressTimer()
            listeners.forEach {
                it.onStart()
            }
        }
    }

    /**
     * Sends onStop only if play had been requested, so calling it twice is harmless.
     */
    override fun stopPlay() {
        if (playRequested) {
            player?.playWhenReady = false
            playRequested = false
            stopProgressTimer()
            listeners.forEach {
                it.onStop()
            }
        }
    }

    /**
     * Copies the stored play intent onto the current player.
     */
    private fun applyPlayWhenReady() {
        player?.playWhenReady = playRequested
    }

    /**
     * Receives the player's callbacks and passes them on as listener events.
     */
    private val playerListener = object : Player.Listener {

        override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
            super.onAudioAttributesChanged(audioAttributes)
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            super.onMediaMetadataChanged(mediaMetadata)
        }

        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            when (state) {
                Player.STATE_IDLE -> {
                    this@ExoVideoView.logWarning("state change -> idle")
                }

                Player.STATE_BUFFERING -> {
                    this@ExoVideoView.logWarning("state change -> buffering")
                }

                Player.STATE_ENDED -> {
                    this@ExoVideoView.logWarning("state change -> ended")
                    listeners.forEach {
                        it.onPlayComplete()
                    }
                }

                Player.STATE_READY -> {
                    // Read before prepared is set, so the block below runs only on the first READY
                    // of each player.
                    val firstReady = !prepared
                    prepared = true
                    // Any READY that follows a seek closes it and reports the position the player
                    // reached.
                    if (seekInProgress) {
                        seekInProgress = false
                        listeners.forEach { listener ->
                            listener.onSeekComplete()
                            listener.onTimeChange(getMediaCurrentTime(), getMediaDuration())
                        }
                    }
                    if (firstReady) {
                        this@ExoVideoView.logWarning("state change -> first ready")
                        listeners.forEach {
                            it.onPrepared()
                        }
                        val player = this@ExoVideoView.player
                        if (player != null) {
                            uri?.let {
                                // Duration is fetched only when a URI is set and is stored as Int.
                                duration = PlayerUtils.getDurationOrDefault(player, it).toInt()
                                listeners.forEach {
                                    it.onDuration(duration.toLong())
                                }
                            }
                            // Applies the stored speed and play intent, which were kept while the
                            // player was unprepared.
                            applyPlaybackSpeed(playbackSpeed, player)
                            if (pendingSeekPosition >= 0L) {
                                // prepared is already true here, so this seek goes straight to the
                                // player.
                                this@ExoVideoView.seekTo(pendingSeekPosition)
                                pendingSeekPosition = -1L
                            }
                        }
                    } else {
                        this@ExoVideoView.logWarning("state change -> ready")
                    }
                }
            }
        }

        // Errors drop any pending seek, close an open seek, notify listeners and then stop
        // playback.
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            this@ExoVideoView.logWarning("MediaPlayer onError  errorCode=${error.errorCode}" +
                    "  errorCodeName=${error.errorCodeName}")
            LogRecorder.logAsync("Common", "MediaPlayer onError  errorCode=${error.errorCode}" +
                    "  errorCodeName=${error.errorCodeName}")
            pendingSeekPosition = -1L
            if (seekInProgress) {
                seekInProgress = false
                listeners.forEach { listener ->
                    listener.onSeekComplete()
                    listener.onTimeChange(getMediaCurrentTime(), getMediaDuration())
                }
            }
            listeners.forEach {
                // The message has the form codeName：cause message（errorCode）, with an empty cause
                // message when there is no cause.
                it.onError("${error.errorCodeName}：${error.cause?.message.orEmpty()}（${error.errorCode}）", error)
            }
            stopPlay()
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                this@ExoVideoView.logWarning("PositionDiscontinuity  ${oldPosition.positionMs} -> ${newPosition.positionMs}")
            }
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            this@ExoVideoView.logWarning("onRenderedFirstFrame")
            // Later first-frame callbacks from the same player are only logged.
            if (!renderingStarted) {
                renderingStarted = true
                listeners.forEach {
                    it.onVideoRenderingStart()
                }
            }
        }

        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
            super.onSeekBackIncrementChanged(seekBackIncrementMs)
            this@ExoVideoView.logWarning("SeekBackIncrementChanged  seekBackIncrementMs = $seekBackIncrementMs")
        }

        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
            super.onSeekForwardIncrementChanged(seekForwardIncrementMs)
            this@ExoVideoView.logWarning("onSeekForwardIncrementChanged  seekForwardIncrementMs = $seekForwardIncrementMs")
        }

        override fun onTracksChanged(tracks: Tracks) {
            super.onTracksChanged(tracks)
            this@ExoVideoView.logWarning("onTracksChanged")
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            listeners.forEach {
                it.onVideoSizeChanged(videoSize.width, videoSize.height)
            }
        }

    }

    /**
     * Does nothing if a player already exists or no URI is set; if creation fails, no player is
     * attached.
     */
    private fun preparePlayer() {
        if (player == null && uri != null) {
            createPlayer(uri!!)?.let { ok ->
                ok.setPlaybackSpeed(playbackSpeed)
                // The stored speed is set before the listener is attached, so a new player starts
                // at the speed that was last requested.
                ok.addListener(playerListener)
                setPlayer(ok)
            }
        }
    }

    /**
     * Detaches the player from the view first, then stops and releases it; exceptions are logged
     * rather than thrown. The state fields are reset even when release fails.
     */
    private fun releasePlayer() {
        val ex = player
        setPlayer(null)
        try {
            ex?.stop()
            ex?.release()
        } catch (ex: Exception) {
            ex.printStackTrace()
            LogRecorder.recordException(ex)
        }
        prepared = false
        duration = 0
        pendingSeekPosition = -1L
        lastKnownTime = 0L
        renderingStarted = false
    }

    @UiThread
    private fun reportProgress() {
        val currentTime = getMediaCurrentTime()
        lastKnownTime = currentTime
        // Example: last reported 1000 ms; a sample at 1008 is stored but not sent, while one at
        // 1015 is sent to listeners and becomes the new reference.
        if (abs(currentTime - lastReportedTime) > 10L) {
            val durationValue = duration.toLong()
            listeners.forEach {
                it.onTimeChange(currentTime, durationValue)
            }
            lastReportedTime = currentTime
        }
    }

    /**
     * Speed changes also reapply playRequested, which is how a new player starts once it is ready.
     */
    private fun applyPlaybackSpeed(speed: Float, player: Player) {
        player.setPlaybackSpeed(speed)
        applyPlayWhenReady()
    }

    private fun createPlayer(uriData: Uri): ExoPlayer? {
        // The last argument is true for any URI string starting with "http", so it covers both
        // http and https.
        var result: ExoPlayer? = PlayerUtils.createExoPlayer(context, transferListener, requestHeaders, uriData.toString().startsWith("http"))
        try {
            val item = MediaItem.fromUri(uriData)
            result?.setMediaItem(item)
            result?.prepare()
        } catch (ex: Exception) {
            ex.printStackTrace()
            LogRecorder.recordException(ex)
            result?.release()
            result = null
            //call listener
            stopPlay()
            listeners.forEach {
                it.onError("create player failed", ex)
            }
        }
        return result
    }

    /**
     * Passed to PlayerUtils.createExoPlayer; each of its callbacks is empty.
     */
    private val transferListener = object : TransferListener {

        override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        }

        override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        }

        override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        }

        override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        }

    }

    /**
     * At most one task runs, and only while play is requested. It fires at once, then every 20 ms,
     * off the main thread. Each tick posts to the main thread, which either cancels the task or
     * runs reportProgress.
     */
    private fun startProgressTimer() {
        // Re-checking playRequested on the main thread lets a tick that runs after stopPlay cancel
        // the timer instead of reporting.
        if (progressTask == null && playRequested) {
            progressTask = TaskScheduler.scheduleRepeating(
                {
                    UiThread2.runOnMain {
                        if (!playRequested) {
                            stopProgressTimer()
                        } else {
                            reportProgress()
                        }
                    }
                },
                0L,
                20L
            )
        }
    }

    /**
     * Nulling the field lets a later startPlay schedule a new task.
     */
    private fun stopProgressTimer() {
        progressTask?.let {
            it.cancel(true)
            progressTask = null
        }
    }

}
