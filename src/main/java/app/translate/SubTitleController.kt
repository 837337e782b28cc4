package app.translate

import app.database.SubTitleFrameIndexDao
import app.media2.PlaybackSettings
import app.media2.SubtitleFileUtils
import app.settings.StoragePaths
import app.util.AppLogger
import app.util.StringUtils2
import app.util.EventBusHelper
import com.jallarix.common.model.EventOnlyPlayCollected
import com.jallarix.common.model.IBasePlayer
import com.jallarix.common.model.IPlayerControlor
import com.jallarix.common.model.LoopSpeed
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.model.TimeRange
import com.jallarix.common.model.TimeRanges
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.abs

/**
 * 封装字幕相关的处理
 *
 */
class SubTitleController(private val ctrlListener: IPlayerControlor) {
    /**
     * 字幕URL
     */
    var subtitleUris: String? = null
        private set
    /**
     * 字幕KEY
     */
    var subtitleKeys: String? = null
        private set
    /**
     * 字幕时间偏移
     */
    var timeOffsetMs = 0
    /**
     * 当前播放的字幕
     */
    val currentFrame: SubTitleFrame? get() = if (mPlayIndex >= 0 && mPlayIndex < mPlaySubtitles.size) mPlaySubtitles[mPlayIndex] else null

    /**
     * 是否有字幕
     */
    val hasSubtitles: Boolean get() = originSubtitles.isNotEmpty()
    /**
     * 是否有收藏的字幕
     */
    val hasCollectedSubtitles: Boolean get() = originSubtitles.any { it.isCanPlayCollected() }

    private var player: IBasePlayer? = null
    /**
     * 音频播放器
     */
    fun setPlayer(musicPlayer: IBasePlayer?) {
        this.player = musicPlayer
        // FOLLOW may have left the previous player muted, so the loop state and volume are
        // reapplied to the new one.
        if (musicPlayer != null && mPlayRecycleMode == RECYCLE_MODE_FOLLOW) {
            updateSingleLoop()
        }
    }

    private var playFrame: SubTitleFrame? = null
    private var progress = 0f
    private var matchedFrame: SubTitleFrame? = null // 播放时间匹配的字幕

    /**
     * 章节时间范围列表
     */
    private var timeRanges: TimeRanges? = null

    private var isSkipSpace = false // 跳过空白
    private var mPlayRecycleMode = 0 // 当前播放循环模式
    private var singleLoopRepeatNum = 0 // 单句循环剩余重复次数
    private var volumeMuted = false // 音频静音
    private var isSpeedLoopMode = false // 倍速循环
    private var loopSpeedIndex = 0 // 倍速索引

    private var mLineVisible = 0 // 可见字幕行

    /**
     * AB复读
     */
    private var abRepeatRange: TimeRange? = null

    /**
     * 是否只播放收藏
     */
    private var isOnlyPlayCollected = false

    /**
     * FOLLOW counts as looping only while muted, which is the silent follow-along pass.
     */
    val isLooping: Boolean
        get() = mPlayRecycleMode == RECYCLE_MODE_ALL_LOOP ||
                mPlayRecycleMode == RECYCLE_MODE_FOLLOW && volumeMuted

    /**
     * True only when a finite repeat count is configured and the last repeat is playing. It then
     * stops counting as a single loop, so playback can move on to the next frame.
     */
    val isSingleLoopEnd: Boolean
        get() = PlaybackSettings.singleLoopRepeatNum != 0 && singleLoopRepeatNum <= 1 && isLooping

    val isLastLoopSpeed: Boolean
        get() = loopSpeedIndex >= PlaybackSettings.loopSpeeds.size - 1

    var lastPlayTime: Long = 0
    var originSubtitles = ArrayList<SubTitleFrame>(0) // 原数据
    private val mPlaySubtitles = ArrayList<SubTitleFrame>(0) // 当前的播放数据
    private var mPlayIndex = NO_INDEX // 播放当前索引

    fun logMessage(msg: String) {
        if (sDebug) {
            AppLogger.error("${SubTitleController::class.java.simpleName}  $msg")
        }
    }

    private fun logPlayStatus() {
        logMessage(
            "play status  isSkipSpace=$isSkipSpace  mPlayRecycleMode=$mPlayRecycleMode   isOnlyPlayCollected=$isOnlyPlayCollected    isSpeedLoopMode=$isSpeedLoopMode  loopSpeedIndex=$loopSpeedIndex" +
                    "  mLineVisible=$mLineVisible"
        )
    }

    fun updateMatchedFrame(time: Long) {
        if (originSubtitles.isEmpty()) return

        // 1、检查当前缓存的时间匹配
        if (matchedFrame?.isMatchTime(time.toInt(), timeOffsetMs, seekTolerance) == true) {
            return
        }
        // 2、单句循环的时候这里无需刷新缓存
        val isSingleLoop = mPlayRecycleMode != RECYCLE_MODE_OFF && !isSingleLoopEnd
        // While a loop replays the frame already matched, the cached frame is kept even if the
        // time falls slightly outside it. The seek lands seekTolerance early.
        if (player?.isStarted == true && matchedFrame != null && isSingleLoop && playFrame != null && playFrame!!.startTime == matchedFrame!!.startTime) {
            return
        }
        // 3、根据时间查找匹配的字幕
        var lastCompareFrame: SubTitleFrame? = null
        var matchedFrame: SubTitleFrame? = null
        var compareTime: Int
        // The early break on a frame lying further ahead than seekTolerance means later frames are
        // never examined. The search is correct only when originSubtitles is in time order.
        for (frame in originSubtitles) {
            compareTime = frame.compareTime(time.toInt(), timeOffsetMs, 0)
            if (compareTime == 0) {
                matchedFrame = frame
                break
            } else if (compareTime < 0) {
                if (Math.abs(compareTime) > seekTolerance) {
                    break
                }
                lastCompareFrame = frame
            }
        }
        // With no exact hit, the last frame that is ahead of the time but within seekTolerance is
        // used. It is null when seekTolerance is 0.
        if (matchedFrame == null) {
            matchedFrame = lastCompareFrame
        }
        this.matchedFrame = matchedFrame
        // 4、通知更新当前字幕
        notifyListener { onCurrentSubTitleChanged(matchedFrame) }
    }

    private fun resetPlayState() {
        mPlayIndex = NO_INDEX
        playFrame = null
        progress = 0f
    }

    /**
     * Called after each loop restart. In FOLLOW, passes alternate audible and muted, and isLooping
     * is true only on a muted pass. So the count drops by one per audible-plus-muted pair, and the
     * muted pass is when the listener repeats along.
     */
    fun updateVolumeState() {
        if (singleLoopRepeatNum >= 1) {
            if (isLooping) {
                if (singleLoopRepeatNum > 1) {
                    singleLoopRepeatNum--
                    notifyListener { onSingleLoopRepeatNum(singleLoopRepeatNum) }
                    if (mPlayRecycleMode == RECYCLE_MODE_FOLLOW) { // 播放时间跟随小圈圈进度
                        volumeMuted = false
                        player?.enableVolume()
                        notifyListener { onSingleLoopFollowProgress(100) }
                    }
                }
            } else if (mPlayRecycleMode == RECYCLE_MODE_FOLLOW) {
                volumeMuted = true
                player?.disableVolume()
            }
        } else if (PlaybackSettings.singleLoopRepeatNum == 0 && mPlayRecycleMode == RECYCLE_MODE_FOLLOW) {
            if (volumeMuted) {
                volumeMuted = false
                player?.enableVolume()
                notifyListener { onSingleLoopFollowProgress(100) }
            } else {
                volumeMuted = true
                player?.disableVolume()
            }
        }
    }

    fun getCurrentLoopSpeed(): LoopSpeed {
        val loopSpeeds = PlaybackSettings.loopSpeeds
        // The index is clamped in case the configured speed list shrank.
        if (loopSpeedIndex > loopSpeeds.size - 1) {
            loopSpeedIndex = 0
        }
        return LoopSpeed(loopSpeeds[loopSpeedIndex], loopSpeedIndex, loopSpeeds.size)
    }

    /**
     * Loop modes match and seek 100 ms early, so the start of a replayed frame is not clipped.
     * Plain playback uses exact times.
     */
    private val seekTolerance: Int
        get() = if (mPlayRecycleMode == RECYCLE_MODE_OFF && !isSpeedLoopMode) 0 else 100

    /**
     * Returns the first playable frame starting strictly after time, or NO_INDEX.
     */
    fun findIndexAfter(list: ArrayList<SubTitleFrame>, time: Long): Int {
        var index = NO_INDEX
        synchronized(list) {
            var parents = 0
            for (frame in list) {
                if (frame.getStartTime(timeOffsetMs) > time && frame.isCanPlay(
                        isOnlyPlayCollected,
                        isSkipSpace
                    )
                ) {
                    index = parents
                    break
                }
                parents++
            }
        }
        return index
    }

    private fun seekForward(time: Long, duration: Long) {
        var seekTime = time + 5000
        // The seek is capped at the duration only when the duration is known (at least 1). For
        // example, time 58000 and duration 60000 give 60000.
        if (duration in 1 until seekTime) {
            seekTime = duration
        }
        seekTo(seekTime)
    }

    /**
     * Returns the last playable frame ending strictly before time, or NO_INDEX.
     */
    fun findIndexBefore(list: ArrayList<SubTitleFrame>, time: Long): Int {
        var index = NO_INDEX
        synchronized(list) {
            for (i in list.size - 1 downTo 0) {
                val frame = list[i]
                if (frame.getEndTime(timeOffsetMs) < time && frame.isCanPlay(
                        isOnlyPlayCollected,
                        isSkipSpace
                    )
                ) {
                    index = i
                    break
                }
            }
        }
        return index
    }

    private fun seekBackward(time: Long) {
        var seekTime = time - 5000
        // The seek is clamped to 0. For example, time 3000 gives 0.
        if (seekTime < 0) {
            seekTime = 0
        }
        seekTo(seekTime)
    }

    fun cycleLineVisible(force: Boolean) {
        val visibleSet = PlaybackSettings.subtitleLineVisibleConfig
        val index = visibleSet.indexOf(mLineVisible)
        if (index >= 0) {
            // The visibility wraps around the set. A value not in the set falls back to the first
            // visible line.
            val nextVisible = visibleSet.elementAt((index + 1) % visibleSet.size)
            setLineVisible(nextVisible)
        } else {
            setLineVisible(PlaybackSettings.getFirstVisibleSubtitleLine(force))
        }
    }

    fun cyclePlayRecycleMode(hasCollected: Boolean) {
        when (mPlayRecycleMode) {
            // Recycle mode and the speed loop exclude each other. FOLLOW is only offered when
            // hasCollected is true, so the cycle goes OFF → ALL_LOOP → FOLLOW → OFF, or OFF →
            // ALL_LOOP → OFF.
            RECYCLE_MODE_OFF -> {
                if (isSpeedLoopMode) {
                    setSpeedLoopMode(false)
                }
                setPlayRecycleMode(RECYCLE_MODE_ALL_LOOP)
            }
            RECYCLE_MODE_ALL_LOOP -> setPlayRecycleMode(if (hasCollected) RECYCLE_MODE_FOLLOW else RECYCLE_MODE_OFF)
            else -> setPlayRecycleMode(RECYCLE_MODE_OFF)
        }
    }

    fun nextLoopSpeed(reset: Boolean): LoopSpeed {
        val loopSpeeds = PlaybackSettings.loopSpeeds
        if (reset) {
            resetLoopSpeed()
        } else {
            loopSpeedIndex++
            if (loopSpeedIndex > loopSpeeds.size - 1) {
                loopSpeedIndex = 0
            }
            logPlayStatus()
        }
        return LoopSpeed(loopSpeeds[loopSpeedIndex], loopSpeedIndex, loopSpeeds.size)
    }

    fun notifyListener(block: IPlayerControlor.() -> Unit) {
        ctrlListener.block()
    }

    fun updateSubtitle(frame: SubTitleFrame) {
        val originIndex = originSubtitles.indexOfFirst { it.isSame(frame) }
        var originFrame: SubTitleFrame? = null
        if (originIndex >= 0) {
            originFrame = originSubtitles[originIndex]
            originFrame.update(frame)
            // In only-collected mode, a newly collected frame rebuilds the play list, and an
            // uncollected one is removed from it.
            if (isOnlyPlayCollected) {
                if (frame.isCollected) {
                    if (mPlaySubtitles.indexOfFirst { it.isSame(frame) } < 0)
                        refreshPlaySubtitles()
                } else {
                    removeSubtitle(frame)
                }
            }
        }
        // Listeners are notified only when the frame exists in originSubtitles.
        originFrame?.let {
            if (it === matchedFrame) {
                notifyListener { onCurrentSubTitleChanged(matchedFrame) }
            }
            notifyListener { onPlaySubTitlesChanges(mPlaySubtitles) }
        }
    }

    fun onTimeChange(time: Long, duration: Long) {
        logMessage("onTimeChange   time=$time  duration=$duration  timeOffsetMs=$timeOffsetMs")

        // This must be taken before lastPlayTime is overwritten below. A repeated tick with the
        // same time does no frame switching.
        val needUpdateTime = time != lastPlayTime
        // Runs before the seeking check, so the displayed subtitle keeps up with the time even
        // mid-seek.
        updateMatchedFrame(time)

        if (player?.isSeeking == true) {
            logMessage("onTimeChange  musicPlayer.isSeeking = true")
            return
        }
        // 跳过已设定的不播放章节
        val inRange = timeRanges?.getRange(time.toInt())
        if (inRange != null && player?.isSeekable == true) {
            // The seek goes 1 ms past the range end, so the next tick is no longer inside the
            // skipped range and does not seek again.
            seekTo((inRange.endTime + 1).toLong())
            return
        }

        if (duration <= time || !needUpdateTime) return // 播放时间没有更新
        // Progress is reported once per whole second. For example, 1999→2000 notifies, but
        // 2000→2500 does not.
        if (time / 1000 != lastPlayTime / 1000) {
            notifyListener { onPlayProgress(time, duration) }
        }
        lastPlayTime = time

        // AB复读检测
        if (abRepeatRange != null && !abRepeatRange!!.isInRange(time.toInt())) {
            if (mPlayRecycleMode != RECYCLE_MODE_OFF) {
                // 做了循环播放，那么收到回调的播放位置就有可能变成其它字幕了
                // 因此这里就需要判断范围的交集了，如果还存在交集就不根据AB范围调整了
                if (PlaybackSettings.singleLoopRepeatNum == 0 || singleLoopRepeatNum <= 1 && isLooping ||
                    !abRepeatRange!!.isIntersect(TimeRange(playFrame?.startTime ?: 0, playFrame?.endTime ?: 0))
                ) {
                    seekTo(abRepeatRange!!.startTime.toLong())
                    return
                }
            } else if (!isSpeedLoopMode || isLastLoopSpeed || !abRepeatRange!!.isIntersect(
                    TimeRange(
                        playFrame?.startTime ?: 0,
                        playFrame?.endTime ?: 0
                    )
                )
            ) {
                seekTo(abRepeatRange!!.startTime.toLong())
                return
            }
        }


        if (mPlaySubtitles.isEmpty()) {
            if (isOnlyPlayCollected) {
                // 特殊情况处理：只播放收藏但没有可播放的字幕时，关闭这个模式
                setOnlyPlayCollected(false)
            }
            return
        }
        if (player?.isSeekable != true) {
            logMessage("onTimeChange  musicPlayer.isSeekable = false")
            return
        }
        var matched = false
        var startIndex = 0
        var foundIndex = NO_INDEX
        var mouseFrame: SubTitleFrame? = null
        // This picks where the search restarts. A small backward jump, under 5000 ms, resumes one
        // frame earlier. A larger one rescans from index 0.
        if (mPlayIndex != NO_INDEX && playFrame != null && mPlayIndex < mPlaySubtitles.size) {
            if (!playFrame!!.isCanPlay(isOnlyPlayCollected, isSkipSpace)) {
                // 当前索引无效，需要查找之后的匹配
                logMessage("当前索引无效，需要查找匹配")
                startIndex = mPlayIndex + 1
            } else {
                val compareTime = playFrame!!.compareTime(time.toInt(), timeOffsetMs, seekTolerance)
                when {
                    compareTime > 0 -> {
                        // 超过当前索引，需要查找之后的匹配
                        logMessage("$time 超出当前索引(${playFrame?.getStartTime(timeOffsetMs)} / ${playFrame?.getEndTime(timeOffsetMs)})，需要往后查找匹配")
                        startIndex = mPlayIndex + 1
                    }
                    compareTime < 0 -> {
                        // 低于当前索引，需要往前查找匹配
                        logMessage("$time 低于当前索引，需要往前查找匹配   ${playFrame?.getStartTime(timeOffsetMs)} / ${playFrame?.getEndTime(timeOffsetMs)}")
                        startIndex = if (mPlayIndex > 0 && abs(compareTime) < 5000) mPlayIndex - 1 else 0
                    }
                    else -> {
                        matched = true // 没发生播放时间跳跃 && 找到了匹配的索引
                        logMessage("匹配  $time in [${playFrame?.startTime}~${playFrame?.endTime}]")
                    }
                }
            }
        }
        if (!matched) {
            synchronized(mPlaySubtitles) {
                var parents = 0
                for (frame in mPlaySubtitles) {
                    if (frame.getStartTime(timeOffsetMs) > time) {
                        break
                    }
                    if (frame.isMatchTime(time.toInt(), timeOffsetMs, 0)) {
                        foundIndex = parents
                        mouseFrame = frame
                        break
                    }
                    parents++
                }
            }
            // In loop modes, playFrame is kept when the time is within 200 ms before its start or
            // 100 ms after its end. This covers the early seek and tick jitter around a replay.
            if (foundIndex == NO_INDEX
                && playFrame != null
                && (mPlayRecycleMode != RECYCLE_MODE_OFF || isSpeedLoopMode)
                && (time > playFrame!!.getStartTime(timeOffsetMs) - 200)
                && (time < playFrame!!.getEndTime(timeOffsetMs) + 100)
            ) {
                // 实在找不到匹配的字幕时，捉急了，从当前索引查找匹配逻辑
                foundIndex = mPlayIndex
                mouseFrame = this.playFrame
            }
            logMessage("播放位置查找到的匹配位置 = $foundIndex")

            val canPlay = mouseFrame != null && mouseFrame!!.isCanPlay(isOnlyPlayCollected, isSkipSpace)
            if (foundIndex != NO_INDEX && mPlayIndex == foundIndex) {
                if (canPlay) {
                    updateProgress(playFrame, mPlayIndex, time)
                } else {
                    skipUnplayableSubtitle(foundIndex)
                }
                return
            }
            // 字幕有变化
            val matchIndex = foundIndex
            val isSingleLoop = mPlayRecycleMode != RECYCLE_MODE_OFF && !isSingleLoopEnd
            val isLoopSpeedRunning = isSpeedLoopMode && !getCurrentLoopSpeed().isFinished()
            // A distance under 5000 ms from the current frame counts as having played it through.
            // A bigger jump is treated as a seek, and the loop does not restart.
            val playedFully = playFrame != null && Math.abs(
                playFrame!!.compareTime(
                    time.toInt(),
                    timeOffsetMs,
                    seekTolerance
                )
            ) < 5000
            // A single loop takes priority over the speed loop. setSpeedLoopMode turns recycle
            // mode off, so both are not expected to be active together.
            if (isSingleLoop) { // 启动了单句循环
                if (playedFully) {
                    logMessage("循环播放  $mPlayIndex  ${playFrame?.getShowLines()?.firstOrNull()?.text}  ${playFrame!!.getStartTime(timeOffsetMs)} / ${playFrame!!.getEndTime(timeOffsetMs)}")
                    seekToFrame(playFrame!!)
                    updateVolumeState()
                } else if (matchIndex == NO_INDEX || mPlayIndex == matchIndex) {
                    seekToNextSubtitle(time, startIndex)
                } else if (canPlay) {
                    mPlayIndex = matchIndex
                    playFrame = mPlaySubtitles[matchIndex]
                    updateProgress(playFrame, mPlayIndex, time)
                    logMessage("更新播放位置 = $matchIndex  ${playFrame?.startTime}~${playFrame?.endTime}  ${playFrame?.getShowLines()?.firstOrNull()?.text}")
                    updateSingleLoop()
                } else {
                    skipUnplayableSubtitle(matchIndex)
                }
                return
            } else if (isLoopSpeedRunning) { // 开启了倍速循环
                if (playedFully) {
                    playAtSpeed(nextLoopSpeed(false))
                } else if (matchIndex == NO_INDEX || mPlayIndex == matchIndex) {
                    seekToNextSubtitle(time, startIndex)
                } else if (canPlay) {
                    mPlayIndex = matchIndex
                    playFrame = mPlaySubtitles[matchIndex]
                    updateProgress(playFrame, mPlayIndex, time)
                    logMessage("更新播放位置 = $matchIndex  ${playFrame?.getShowLines()?.firstOrNull()?.text}")
                    player?.setSpeed(nextLoopSpeed(true).speed)
                } else {
                    skipUnplayableSubtitle(matchIndex)
                }
                return
            } else { // 普通播放
                when {
                    matchIndex == NO_INDEX || mPlayIndex == matchIndex -> {
                        seekToNextSubtitle(time, startIndex)
                        return
                    }
                    !canPlay -> {
                        skipUnplayableSubtitle(matchIndex)
                        return
                    }
                    else -> { // 自然播放切换到了下一个
                        // Reaching this point means playback moved naturally into the next frame.
                        // refreshPlayMode resets the loop count and speed for it.
                        mPlayIndex = matchIndex
                        playFrame = mPlaySubtitles[mPlayIndex]
                        refreshPlayMode()
                    }
                }
            }
        }
        updateProgress(playFrame, mPlayIndex, time)
    }

    fun seekToFrameIndex(playIndex: Int) {
        val frame = if (playIndex < 0 || mPlaySubtitles.isEmpty() || playIndex >= mPlaySubtitles.size) null else mPlaySubtitles[playIndex]
        if (frame != null) {
            seekToFrame(frame)
        }
    }

    fun seekToFrame(frame: SubTitleFrame, isSeekToStart: Boolean = false, needUpdateStatus: Boolean = false) {
        if (!frame.isCanPlay(isOnlyPlayCollected, isSkipSpace)) return
        val timeInRange = frame.isMatchTime((player?.getMediaCurrentTime() ?: 0L).toInt(), timeOffsetMs, seekTolerance)
        if (isSeekToStart) {
            for ((index, item) in mPlaySubtitles.withIndex()) {
                if (item.startTime == frame.startTime) {
                    mPlayIndex = index
                    playFrame = frame
                    break
                }
            }
        }
        // Without needUpdateStatus, no seek happens when the player is already inside the frame.
        // This avoids restarting a frame that is playing.
        if (needUpdateStatus || !timeInRange) {
            // The seek goes to start minus seekTolerance, so in loop modes it lands 100 ms before
            // the frame.
            player?.seekTo((frame.getStartTime(timeOffsetMs) - seekTolerance).toLong())
            logMessage("seekTo  ${frame.getStartTime(timeOffsetMs)}  from play")
        }
        if (isSeekToStart && !timeInRange) {
            refreshPlayMode()
        }
    }

    fun handlePlayFinished() {
        if (stopPlayingCheck()) {
            if (isOnlyPlayCollected) {
                // 当只播放收藏的时候，播放完成后就不播放下一集了
                resetPlayState()
                // Only-collected playback never moves to the next episode. It parks at the start
                // of the last collected frame, or at 0 when the list is empty.
                seekTo(if (mPlaySubtitles.isNotEmpty()) mPlaySubtitles.last().startTime.toLong() else 0L)
            } else if (PlaybackSettings.isEpisodeSingleLoop) {
                stopPlaying(cancel = false)
            } else {
                try {
                    // A false result or an exception from the listener stops and cancels playback.
                    // Only a true result leaves it to the listener.
                    if (!ctrlListener.onHandlePlayNextEpisode()) {
                        stopPlaying(cancel = true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    stopPlaying(cancel = true)
                }
            }
        }
    }

    // 仅在字幕播放结束的时候才会触发，时间跳转不触发
    private fun stopPlayingCheck(): Boolean {
        val isSingleLoop = mPlayRecycleMode != RECYCLE_MODE_OFF && !isSingleLoopEnd
        val isLoopSpeedRunning = isSpeedLoopMode && !getCurrentLoopSpeed().isFinished()
        val playedFully = playFrame != null && Math.abs(
            playFrame!!.compareTime(
                lastPlayTime.toInt(),
                timeOffsetMs,
                seekTolerance
            )
        ) < 5000
        if (isSingleLoop) { // 启动了单句循环
            if (playedFully) {
                logMessage("循环播放  $mPlayIndex  ${playFrame?.getShowLines()?.firstOrNull()?.text}  ${playFrame!!.getStartTime(timeOffsetMs)} / ${playFrame!!.getEndTime(timeOffsetMs)}")
                seekToFrame(playFrame!!, isSeekToStart = false, needUpdateStatus = true)
                updateVolumeState()
            } else {
                return true
            }
        } else if (isLoopSpeedRunning) { // 开启了倍速循环
            if (playedFully) {
                playAtSpeed(nextLoopSpeed(false))
            } else {
                return true
            }
        } else {
            return true
        }
        return false
    }

    fun playNextSubtitle() {
        val time = player?.getMediaCurrentTime() ?: 0L
        val duration = player?.getMediaDuration() ?: 0L
        if (time <= 0 || duration <= time) return
        // With 3 or fewer frames, stepping moves by plain 5-second seeks instead of by frame.
        if (mPlaySubtitles.size <= 3) { //  设置使用媒体播放器快进
            seekForward(time, duration)
            return
        }
        // In loop modes, stepping moves from the current index. Otherwise it searches from the
        // playback time.
        val nextIndex = if ((mPlayRecycleMode != RECYCLE_MODE_OFF || isSpeedLoopMode) && mPlayIndex >= 0) {
            findNextPlayableIndex(mPlayIndex)
        } else {
            findIndexAfter(mPlaySubtitles, time)
        }
        if (nextIndex != NO_INDEX) {
            playFrame = mPlaySubtitles[nextIndex]
            seekToFrame(playFrame!!, isSeekToStart = false, needUpdateStatus = true)
            refreshPlayMode()
            mPlayIndex = nextIndex
        } else {
            seekForward(time, duration)
        }
    }

    fun playPrevSubtitle() {
        val time = player?.getMediaCurrentTime() ?: 0L
        if (time <= 0) return
        if (mPlaySubtitles.size <= 3) {
            seekBackward(time)
            return
        }
        val preIndex = if ((mPlayRecycleMode != RECYCLE_MODE_OFF || isSpeedLoopMode) && mPlayIndex >= 0) {
            findPrevPlayableIndex(mPlayIndex)
        } else {
            findIndexBefore(mPlaySubtitles, time)
        }
        if (preIndex != NO_INDEX) {
            playFrame = mPlaySubtitles[preIndex]
            seekToFrame(playFrame!!, isSeekToStart = false, needUpdateStatus = true)
            refreshPlayMode()
            mPlayIndex = preIndex
        } else {
            seekBackward(time)
        }
    }

    fun findPrevPlayableIndex(curIndex: Int): Int {
        if (mPlaySubtitles.isEmpty()) return NO_INDEX
        var index = curIndex
        while (true) {
            index--
            if (index == curIndex) {
                break
            }
            // Returns NO_INDEX when no playable frame exists before curIndex.
            if (index < 0) {
                index = NO_INDEX
                break
            }
            if (index != NO_INDEX && mPlaySubtitles[index].isCanPlay(
                    isOnlyPlayCollected,
                    isSkipSpace
                )
            ) {
                break
            }
        }
        return index
    }

    fun removeSubtitle(frame: SubTitleFrame) {
        val out = synchronized(mPlaySubtitles) {
            val removedBefore = (0 until minOf(mPlayIndex, mPlaySubtitles.size)).count { mPlaySubtitles[it].isSame(frame) }
            val removed = mPlaySubtitles.removeIf { it.isSame(frame) }
            mPlayIndex -= removedBefore
            removed
        }
        if (out) {
            notifyListener { onPlaySubTitlesChanges(mPlaySubtitles) }
        }
    }

    fun refreshPlayMode() {
        // 播放循环逻辑1：切换到下一条后，需要重置单句勾选框进度
        if (mPlayRecycleMode != RECYCLE_MODE_OFF) {
            updateSingleLoop()
        }
        // 播放循环逻辑2：倍速循环，跳转后需要更新播放速度
        if (isSpeedLoopMode) {
            player?.setSpeed(nextLoopSpeed(true).speed)
        }
    }

    private fun setLoopSpeedToMax() {
        loopSpeedIndex = PlaybackSettings.loopSpeeds.size - 1
    }

    private fun resetLoopSpeed() {
        loopSpeedIndex = 0
    }

    fun resetSingleLoop() {
        // With the count at 0, the next updateSingleLoop sees a difference from a positive setting
        // and reloads it.
        singleLoopRepeatNum = 0
        volumeMuted = true
    }

    fun updateSingleLoop() {
        // Recycle mode on loads the repeat count from settings, and off sets it to 0. A changed
        // count restores volume and resets the follow indicator to 100.
        val newRepeatNum = if (mPlayRecycleMode != RECYCLE_MODE_OFF) PlaybackSettings.singleLoopRepeatNum else 0
        if (newRepeatNum != singleLoopRepeatNum) {
            singleLoopRepeatNum = newRepeatNum
            volumeMuted = false
            player?.enableVolume()
            notifyListener {
                onSingleLoopRepeatNum(singleLoopRepeatNum)
                onSingleLoopFollowProgress(100)
            }
        } else if (mPlayRecycleMode == RECYCLE_MODE_FOLLOW && volumeMuted) {
            volumeMuted = false
            player?.enableVolume()
            notifyListener { onSingleLoopFollowProgress(100) }
        }
    }

    fun seekTo(t: Long) {
        var index = NO_INDEX
        var matchedFrame: SubTitleFrame? = null
        var lastMatchedIndex = NO_INDEX
        var lastMatchedFrame: SubTitleFrame? = null
        synchronized(mPlaySubtitles) {
            var parents = 0
            // Only frames starting at or before t are scanned. With overlapping frames, the last
            // one containing t wins. lastMatched is the last frame that started before t, used
            // when t falls in a gap.
            for (frame in mPlaySubtitles) {
                if (frame.getStartTime(timeOffsetMs) > t) {
                    break
                }
                if (frame.isMatchTime(t.toInt(), timeOffsetMs, 0)) {
                    index = parents
                    matchedFrame = frame
                }
                lastMatchedIndex = parents
                lastMatchedFrame = frame
                parents++
            }
        }
        if (matchedFrame != null) {
            logMessage("seekTo  $t    matched frame")
            if (index != mPlayIndex) {
                mPlayIndex = index
                playFrame = matchedFrame
                refreshPlayMode()
            }
            player?.seekTo(t)
            if (isSpeedLoopMode) {
                player?.setSpeed(getCurrentLoopSpeed().speed)
            }
            notifyListener {
                val duration = player?.getMediaDuration() ?: 0L
                if (duration > 0) {
                    onPlayProgress(t, duration)
                }
            }
            return
        } else {
            logMessage("seekTo  $t   not load subtitle")
        }
        // Landing in a gap ends the current loop. With unlimited repeats the play state is
        // cleared, and otherwise the repeat count is zeroed so updateSingleLoop reloads it.
        if (mPlayRecycleMode != RECYCLE_MODE_OFF) {
            if (PlaybackSettings.singleLoopRepeatNum == 0) {
                resetPlayState()
            } else {
                resetSingleLoop()
            }
        }
        if (isSpeedLoopMode) {
            // This makes isLastLoopSpeed true, so an AB range check no longer waits for the speed
            // loop.
            setLoopSpeedToMax()
        }
        if (lastMatchedIndex != NO_INDEX && mPlayIndex != lastMatchedIndex) {
            mPlayIndex = lastMatchedIndex
            playFrame = lastMatchedFrame
            refreshPlayMode()
        }
        player?.seekTo(t)
        notifyListener {
            val duration = player?.getMediaDuration() ?: 0L
            if (duration > 0) {
                onPlayProgress(t, duration)
            }
        }
    }

    fun stopPlaying(cancel: Boolean) {
        // The play state is cleared first, so seekTo(0) re-selects the frame at 0 and calls
        // refreshPlayMode for it.
        resetPlayState()
        seekTo(0)
        if (cancel) {
            player?.stopPlay()
        }
    }

    fun setAbRepeatRange(newRange: TimeRange?) {
        val curRange = abRepeatRange
        // 当前仅收藏模式下，如果字幕完全不包含在abRepeatRange中，则关闭仅收藏。
        if (newRange != null && isOnlyPlayCollected && mPlaySubtitles.isNotEmpty()) {
            var contain = false
            for (it in mPlaySubtitles) {
                if (newRange.isIntersect(it.startTime, it.endTime) == true) {
                    contain = true
                    break
                }
            }
            if (!contain) {
                setOnlyPlayCollected(false)
            }
        }
        // A change means the reference or the bounds differ. Setting null twice is not a change.
        val changed = !(curRange == newRange && curRange?.startTime == newRange?.startTime && curRange?.endTime == newRange?.endTime)
        abRepeatRange = newRange
        if (changed) {
            logPlayStatus()
            val time = player?.getMediaCurrentTime() ?: 0L

            // Only a position already inside the new range is moved to its start. Positions
            // outside are pulled back by the AB check in onTimeChange.
            if (newRange != null && time > 0 && newRange.isInRange(time.toInt())) {
                seekTo(newRange.startTime.toLong())
            }
            notifyListener { onAbRepeatModeChanged(newRange) }
        }
    }

    fun setLineVisible(newVisible: Int) {
        val changed = mLineVisible != newVisible
        mLineVisible = newVisible
        if (changed) {
            logPlayStatus()
            notifyListener { onLineVisibleChanged(newVisible) }
        }
    }

    fun setPlayRecycleMode(playRecycleMode: Int) {
        val oldMode = this.mPlayRecycleMode
        val changed = oldMode != playRecycleMode
        this.mPlayRecycleMode = playRecycleMode
        if (changed) {
            when {
                // Recycle mode off, or a matched frame present, refreshes the loop count.
                // Otherwise the repeat count or the play state is reset.
                playRecycleMode == RECYCLE_MODE_OFF || matchedFrame != null -> updateSingleLoop()
                PlaybackSettings.singleLoopRepeatNum > 0 -> resetSingleLoop()
                else -> resetPlayState()
            }
            logPlayStatus()
            notifyListener { onPlayRecycleModeChanged(playRecycleMode) }
            // Leaving FOLLOW restores volume, since FOLLOW may have muted it.
            if (oldMode == RECYCLE_MODE_FOLLOW) { // 取消跟随播放
                player?.enableVolume()
                notifyListener { onSingleLoopFollowProgress(100) }
            }
        }
    }

    fun setTimeRanges(timeRanges: TimeRanges?) {
        this.timeRanges = timeRanges
    }

    fun setSpeedLoopMode(isSpeedLoopMode: Boolean) {
        val changed = this.isSpeedLoopMode != isSpeedLoopMode
        this.isSpeedLoopMode = isSpeedLoopMode
        if (changed) {
            logPlayStatus()
            if (isSpeedLoopMode) {
                // The speed loop and recycle modes exclude each other. The speed loop starts from
                // the first speed.
                if (mPlayRecycleMode != RECYCLE_MODE_OFF) {
                    setPlayRecycleMode(RECYCLE_MODE_OFF)
                }
                playAtSpeed(nextLoopSpeed(reset = true))
            }
            notifyListener { onSpeedLoopModeChanged(isSpeedLoopMode) }
        }
    }


    fun loadSubtitles(subtitles: HashMap<String, String>, isOnline: Boolean, title: String, originLang: String?) {
        // Values and keys are joined separately. Their pairing relies on the map iterating both in
        // the same order, which holds because it is not changed between the two calls.
        val addresses = StringUtils2.joinList(subtitles.values, ";;")
        val keys = StringUtils2.joinList(subtitles.keys, ";;")
        subtitleUris = addresses
        subtitleKeys = keys
        doAsync {
            val frames =
                if (isOnline) SubtitleFileUtils.fetchSubtitles(addresses, StoragePaths.externalDownloadDir, keys, title, originLang, null)
                else SubtitleFileUtils.getSubtitles(addresses, StoragePaths.externalDownloadDir, keys, null)
            // The offset is set with the frames on the UI thread, so the new frames are matched
            // with it; a load that a later one has replaced (episode switched) is dropped.
            val offset = SubTitleFrameIndexDao.query(addresses)?.timeOffsetMs ?: 0
            uiThread {
                if (subtitleUris != addresses) return@uiThread
                timeOffsetMs = offset
                setSubtitles(frames)
            }
        }
    }

    /**
     * Turning the mode on is refused when nothing is collected. If a loop is active on an
     * uncollected frame, the loop is turned off first.
     */
    fun setOnlyPlayCollected(onlyCollected: Boolean) {
        if (onlyCollected) {
            if (!hasCollectedSubtitles) {
                notifyListener { onNoCollectedData() }
                return
            } else if (mPlayRecycleMode != RECYCLE_MODE_OFF) {
                // 当前播放的字幕未收藏时关闭循环播放
                if (playFrame?.isCollected != true) {
                    setPlayRecycleMode(RECYCLE_MODE_OFF)
                }
            }
        }
        val changed = isOnlyPlayCollected != onlyCollected
        isOnlyPlayCollected = onlyCollected
        if (changed) {
            refreshPlaySubtitles()
            if (playFrame != null) {
                synchronized(mPlaySubtitles) {
                    if (mPlaySubtitles.isNotEmpty()) {
                        val playIndex = mPlaySubtitles.indexOf(playFrame!!)
                        if (playIndex >= 0) {
                            this.mPlayIndex = playIndex
                            notifyListener { onItemProgress(mPlayIndex, playFrame!!, progress) }
                        }
                    }
                }
            }
            notifyListener { onOnlyPlayCollectedChanged(onlyCollected) }
            EventBusHelper.post(EventOnlyPlayCollected(onlyCollected))
            logPlayStatus()
        }
    }

    fun setSubtitles(fs: List<SubTitleFrame>) {
        originSubtitles = if (fs is ArrayList) fs else ArrayList(fs)
        // This re-applies the current mode to the new data. If only-collected is on and nothing is
        // collected, onNoCollectedData is sent, and onTimeChange turns the mode off once the play
        // list is empty.
        setOnlyPlayCollected(isOnlyPlayCollected)
        refreshPlaySubtitles()
        notifyListener { onOriginSubTitlesChanges(originSubtitles) }
        if (player != null) {
            // Clearing the cache makes updateMatchedFrame rescan the new list instead of returning
            // the old frame.
            this.matchedFrame = null
            notifyListener { onCurrentSubTitleChanged(matchedFrame) }
            updateMatchedFrame(player!!.getMediaCurrentTime())
        }
    }

    /**
     * 从本地字幕文件加载字幕
     */
    fun loadSubtitleFile(subtitleFile: File, title: String, originLang: String?) {
        val addresses = subtitleFile.absolutePath
        subtitleUris = addresses
        subtitleKeys = null
        doAsync {
            val frames = SubtitleFileUtils.fetchSubtitles(addresses, StoragePaths.externalDownloadDir, null, title, originLang, null)
            timeOffsetMs = SubTitleFrameIndexDao.query(addresses)?.timeOffsetMs ?: 0
            uiThread { setSubtitles(frames) }
        }
    }

    // 跳过无法播放的分段
    private fun skipUnplayableSubtitle(matchIndex: Int) {
        logMessage("播放时间匹配到了一个不能播放的字幕，需要马上跳过")
        val nextPlayableIndex = findNextPlayableIndex(matchIndex)
        if (nextPlayableIndex == NO_INDEX) {
            // When no later frame is playable, the skip, collected and speed modes end playback.
            // Plain playback seeks 1 ms past the unplayable frame.
            if (isSkipSpace || isOnlyPlayCollected || isSpeedLoopMode) {
                handlePlayFinished()
            } else {
                seekTo(mPlaySubtitles[matchIndex].getEndTime(timeOffsetMs).toLong() + 1)
            }
        } else {
            mPlayIndex = nextPlayableIndex
            playFrame = mPlaySubtitles[nextPlayableIndex]
            seekToFrame(playFrame!!)
        }
        refreshPlayMode()
    }

    fun toggleOnlyPlayCollected() {
        setOnlyPlayCollected(!isOnlyPlayCollected)
    }

    private fun seekToNextSubtitle(time: Long, startIndex: Int) {
        // Passing startIndex - 1 makes startIndex itself the first candidate. A startIndex of 0
        // searches from the beginning.
        val nextPlayableIndex = findNextPlayableIndex(startIndex - 1)
        if (nextPlayableIndex == NO_INDEX) {
            // 需要判断是否可以执行播放下一集
            if (isSkipSpace || isOnlyPlayCollected || isSpeedLoopMode) {
                handlePlayFinished()
            }
        } else {
            logMessage("即将播放的可能位置 = $nextPlayableIndex   curPlayIndex = $mPlayIndex   startIndex = $startIndex")
            val frame = mPlaySubtitles[nextPlayableIndex]
            if (isSkipSpace || isOnlyPlayCollected || isSpeedLoopMode) {
                val compareTime = frame.compareTime(time.toInt(), timeOffsetMs, 0)
                // 当前时间已经趋于下一个片段, 这里不需要重复设置播放
                if (compareTime in (-seekToleranceMs) until 1) {
                    updateProgress(playFrame, mPlayIndex, time)
                } else {
                    logMessage("跳到下一个位置  $nextPlayableIndex  ${frame.getShowLines()?.firstOrNull()?.text}  ${frame.getStartTime(timeOffsetMs)} / ${frame.getEndTime(timeOffsetMs)}")
                    mPlayIndex = nextPlayableIndex
                    playFrame = frame
                    updateProgress(playFrame!!, mPlayIndex, time)
                    seekToFrame(frame, false, needUpdateStatus = false)
                    refreshPlayMode()
                }
            }
        }
    }

    fun ensureLineVisible(force: Boolean) {
        if (PlaybackSettings.subtitleLineVisibleConfig.indexOf(mLineVisible) < 0) {
            setLineVisible(PlaybackSettings.getFirstVisibleSubtitleLine(force))
        }
    }

    fun refreshPlaySubtitles() {
        synchronized(mPlaySubtitles) {
            mPlaySubtitles.clear()
            originSubtitles.forEach {
                if (it.isCanAddToList(isOnlyPlayCollected)) {
                    mPlaySubtitles.add(it)
                }
            }
            // The playing frame is looked up again in the rebuilt list. If it is no longer there,
            // the play state is cleared.
            if (playFrame != null) {
                mPlayIndex = mPlaySubtitles.indexOf(playFrame!!)
                if (mPlayIndex < 0) {
                    resetPlayState()
                }
            }
        }
        notifyListener { onPlaySubTitlesChanges(mPlaySubtitles) }
    }

    private fun updateProgress(frame: SubTitleFrame?, position: Int, time: Long) {
        if (frame != null) {
            // Elapsed time uses the offset start, while length uses raw times. For example, start
            // 10000, end 14000, offset 0 and time 11000 give 0.25. The value is capped at 1.
            var elapsedDuration = (time - frame.getStartTime(timeOffsetMs)).toFloat()
            val wholeDuration = (frame.endTime - frame.startTime).toFloat()
            var progress = elapsedDuration / wholeDuration
            if (progress > 1) {
                progress = 1f
            }
            this.progress = progress
            notifyListener {
                onItemProgress(position, frame, progress)
                // The follow indicator only tracks progress on the muted FOLLOW pass.
                if (mPlayRecycleMode == RECYCLE_MODE_FOLLOW && volumeMuted) {
                    onSingleLoopFollowProgress((progress * 100).toInt())
                }
            }
        }
    }

    /**
     * With no current frame, the first playable-list frame is used. The frame is restarted before
     * the speed is applied.
     */
    fun playAtSpeed(loopSpeed: LoopSpeed, frame: SubTitleFrame? = playFrame) {
        if (mPlaySubtitles.isNotEmpty()) {
            seekToFrame(frame ?: mPlaySubtitles[0], isSeekToStart = false, needUpdateStatus = true)
            player?.setSpeed(loopSpeed.speed)
        }
    }

    private fun findNextPlayableIndex(curIndex: Int): Int {
        if (mPlaySubtitles.isEmpty()) return NO_INDEX
        var index = curIndex
        while (true) {
            index++
            if (index == curIndex) {
                break
            } else if (index < 0 || index >= mPlaySubtitles.size) {
                index = NO_INDEX
                break
            }
            if (index != NO_INDEX && mPlaySubtitles[index].isCanPlay(
                    isOnlyPlayCollected,
                    isSkipSpace
                )
            ) {
                break
            }
        }
        return index
    }

    companion object {
        const val NO_INDEX = -1
        /**
         * Used by seekToNextSubtitle as the look-ahead window, in milliseconds.
         */
        var seekToleranceMs = 4000
        var sDebug = false

        const val RECYCLE_MODE_OFF = 0
        const val RECYCLE_MODE_ALL_LOOP = 1
        const val RECYCLE_MODE_FOLLOW = 2
    }
}
