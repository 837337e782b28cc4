/*
 * Loops playback of one millisecond range of an audio URI with ExoPlayer and reports progress
 * through that range. The int playerState gates playback calls: init sets 1 while preparing, the
 * first READY sets 2, startPlayback 3, pausePlayer 4, the end of media 5, errors -1 and release 0,
 * and isPlayable accepts only 2 to 5 with a live player. While the state is 3, a 50 ms repeating
 * task posts updateRangeProgress to the main thread, which seeks back to rangeStart when the
 * position leaves the range. Seeks asked for before READY wait in pendingSeekMs.
 */
package app.media4

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import androidx.annotation.UiThread
import app.ui.longOrZero
import app.player.PlayerUtils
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

/**
 * 音频范围循环播放器
 *
 * 功能：
 * - 支持在音频的特定时间范围内循环播放
 * - 支持进度跟踪和回调
 *
 * @param context 应用上下文
 * @param mediaUri 媒体文件 URI
 * @param requestHeaders HTTP 请求头（可选）
 */
class AudioRangePlayer(
    val context: Context,
    mediaUri: Uri,
    requestHeaders: Map<String, String>?
) : IAudioRangeLoopPlayer {

    companion object

    // ========== 播放器实例 ==========

    /** ExoPlayer 实例 */
    private var player: ExoPlayer? = null

    /** 播放器状态 */
    private var playerState = 0

    // ========== 范围播放相关 ==========

    /** 范围开始时间（毫秒） */
    private var rangeStart = 0

    /** 范围结束时间（毫秒） */
    private var rangeEnd = 0

    /** 当前范围内播放进度（0.0 ~ 1.0） */
    private var rangeProgress = 0f

    /** 是否正在范围播放 */
    private var rangeActive = false

    // ========== 异步进度任务相关 ==========

    /** 进度检查异步任务 */
    private var progressTask: ScheduledFuture<*>? = null

    // ========== 回调和辅助 ==========

    /** 进度回调监听器 */
    private var listener: AudioRangeLooperPlayerListener? = null

    /** 待执行的 seek 位置（播放器准备好后执行） */
    private var pendingSeekMs: Int = 0

    // ========== 播放器事件监听 ==========

    /** ExoPlayer 事件监听器 */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                Player.STATE_READY -> {
                    // Acts only while the player is not yet playable, such as state 1 after
                    // prepare, so READY events after later seeks leave the state alone; a pending
                    // seek is applied first, then playback starts if a range is active.
                    if (!player.isPlayable) {
                        playerState = 2
                        // 如果有待执行的 seek 位置，执行它
                        if (pendingSeekMs != 0) {
                            seekTo(pendingSeekMs)
                        }
                        // 根据当前状态决定是否继续播放
                        if (rangeActive) {
                            startPlayback()
                        } else {
                            pausePlayer()
                        }
                    }
                }

                // Reaching the end inside an active range loops back to rangeStart instead of
                // ending.
                Player.STATE_ENDED -> if (rangeActive) seekTo(rangeStart) else playerState = 5
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            playerState = -1
        }
    }

    init {
        // 初始化播放器
        try {
            player = PlayerUtils.createExoPlayer(
                context = context,
                features = null,
                requestHeaders = requestHeaders,
                noCache = mediaUri.toString().startsWith("http")
            )
            player?.addListener(playerListener)
            val mediaItem = MediaItem.fromUri(mediaUri)
            player?.setMediaItem(mediaItem)
            player?.prepare()
            player?.playWhenReady = false  // 不自动播放，由外部控制
            playerState = 1  // 准备中
        } catch (e: Exception) {
            e.printStackTrace()
            LogRecorder.recordException(e)
            // A failed setup leaves state -1 with no player, so isPlayable stays false.
            playerState = -1
            player?.release()
            player = null
        }

        // 请求音频焦点
        (ContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager).apply {
            // Focus is requested even if the player could not be created, and is abandoned in
            // realease.
            requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    }

    // ========== 公开 API ==========

    /**
     * 设置进度回调监听器
     */
    override fun setPlayerListener(listener: AudioRangeLooperPlayerListener?) {
        this.listener = listener
    }

    /**
     * 获取音频时长（毫秒）
     */
    override fun getDuration(): Int {
        return player?.duration.longOrZero().toInt()
    }

    /**
     * 获取当前范围内的播放进度
     *
     * @return 0.0 ~ 1.0 之间的进度值，表示在设定的 start-end 范围内的播放进度
     */
    override fun getRangePlayProgress(): Float {
        // Updated only by updateRangeProgress while a listener is set.
        return rangeProgress
    }

    /**
     * 设置范围播放时间
     *
     * @param startTime 范围开始时间（毫秒）
     * @param endTime 范围结束时间（毫秒）
     * @param seek 是否立即 seek 到 startTime
     */
    override fun playRangeTime(startTime: Int, endTime: Int, seek: Boolean) {
        // 确保最小播放时长为 50ms
        val minDuration = 50
        var adjustedEndTime = endTime
        if (endTime - startTime < minDuration) {
            // For example, start 1000 and end 1020 become the range 1000 to 1050; an end before
            // the start is lifted the same way.
            adjustedEndTime = startTime + minDuration
        }

        this.rangeStart = startTime
        this.rangeEnd = adjustedEndTime

        // 启动播放
        if (!rangeActive) {
            // If the player is not ready yet this does nothing, but setting rangeActive makes the
            // first READY start playback.
            startPlayback()
            rangeActive = true
        }

        if (seek) {
            seekTo(startTime)
        }
    }

    /**
     * 释放播放器资源
     */
    override fun realease() {
        stop()
        player?.apply {
            // State 0 makes isPlayable false, so a running progress task sees a state other than 3
            // and cancels itself.
            release()
            player = null
            playerState = 0
        }
        // 放弃音频焦点
        (ContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager).apply {
            abandonAudioFocus(null)
        }
    }

    /**
     * 跳转到指定位置
     *
     * @param positionMs 目标位置（毫秒）
     */
    override fun seekTo(positionMs: Int) {
        if (player.isPlayable) {
            player?.seekTo(positionMs.toLong())
            pendingSeekMs = 0
        } else {
            // Kept and replayed from the READY handler once the player becomes playable.
            pendingSeekMs = positionMs
        }
    }

    /**
     * 停止播放
     */
    override fun stop() {
        if (rangeActive) {
            // The progress task is not cancelled here; it stops itself on a later tick once the
            // pause has moved the state away from 3.
            pausePlayer()
            rangeActive = false
        }
    }

    // ========== 异步进度任务管理 ==========

    /**
     * 进度任务回调
     *
     * 在主线程更新 UI
     */
    @UiThread
    private fun updateRangeProgress() {
        val currentPositionMs = getCurrentPositionMs()
        var shouldSeekBack = false

        // 检查是否超出范围结束位置
        if (currentPositionMs > rangeEnd) {
            // Past the end, playback jumps back to rangeStart; positions up to 3000 ms before the
            // start are tolerated and report progress 0.
            seekTo(rangeStart)
            shouldSeekBack = true
        }
        // 检查是否早于范围开始位置 3 秒以上
        else if (currentPositionMs < rangeStart - 3000) {
            seekTo(rangeStart)
            shouldSeekBack = true
        }
        // 正常播放中，更新进度
        else {
            listener?.let { progressCallback ->
                val progress = if (currentPositionMs <= rangeStart || rangeEnd <= rangeStart) {
                    // Example: range 10000 to 12000 at position 11000 gives 0.5, and at 8000 gives
                    // 0; an empty range also gives 0 rather than dividing by zero.
                    0f
                } else {
                    (currentPositionMs - rangeStart).toFloat() / (rangeEnd - rangeStart)
                }
                this.rangeProgress = progress
                progressCallback.onProgress(progress)
            }
            return
        }

        // Seek 回起点后更新进度为 0
        if (shouldSeekBack && listener != null) {
            // After a seek back only the listener hears 0; rangeProgress keeps its last value.
            listener?.onProgress(0f)
        }
    }

    /**
     * 获取当前播放位置（毫秒）
     */
    @UiThread
    private fun getCurrentPositionMs(): Int {
        return if (player.isPlayable) {
            player?.currentPosition?.toInt() ?: 0
        } else {
            // An unplayable player reads as position 0, which the checks above compare against the
            // range like any other position.
            0
        }
    }

    /**
     * 检查播放器是否可用
     */
    private val ExoPlayer?.isPlayable: Boolean
        get() = this != null && playerState != -1 && playerState != 0 && playerState != 1

    /**
     * 暂停播放
     */
    private fun pausePlayer() {
        // State 4 is only set when playback was requested, so pausing an idle ready player
        // leaves state 2.
        if (player.isPlayable && player?.playWhenReady == true) {
            player?.pause()
            playerState = 4
        }
    }

    /**
     * 开始播放
     */
    private fun startPlayback() {
        if (player.isPlayable) {
            player?.playWhenReady = true
            // State 3 must be set before startProgressTask, which only schedules while the state
            // is 3.
            playerState = 3
            startProgressTask()
        }
    }

    /**
     * 启动进度检查异步任务
     *
     * 异步定时执行，50ms 间隔
     */
    private fun startProgressTask() {
        if (progressTask == null && playerState == 3) {
            // The null check keeps at most one task running; it starts at once, repeats every 50
            // ms, and each tick hands its work to the main thread.
            progressTask = TaskScheduler.scheduleRepeating(
                { onProgressTick() },
                0L,
                50L
            )
        }
    }

    /**
     * 停止进度检查异步任务
     */
    private fun stopProgressTask() {
        progressTask?.apply {
            // cancel(true) may interrupt a tick in progress; the field is cleared so
            // startProgressTask can schedule again.
            cancel(true)
            progressTask = null
        }
    }

    /**
     * 进度任务 Tick 回调
     *
     * 切换到主线程更新 UI
     */
    private fun onProgressTick() {
        // Once the state leaves 3, the task is cancelled on the main thread after its next tick.
        if (playerState != 3) {
            UiThread2.runOnMain {
                // Checked again on the main thread, where the state is changed, so a task whose
                // state returned to 3 in the meantime keeps running.
                if (playerState != 3) {
                    stopProgressTask()
                }
            }
            return
        }

        // Exceptions thrown while posting are printed rather than passed back to the scheduler.
        try {
            UiThread2.runOnMain {
                updateRangeProgress()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
