/*
 * Builds the player's control overlay, a RelativeLayout holding the video container, cover image,
 * subtitle views, info panels and the top and bottom control bars. User actions such as taps, seek
 * bar drags, list clicks and the bar's buttons go out to the PlayerController set through
 * setCtrlCallback. Before that call they do nothing, because every call goes through a null-safe
 * controller reference. Player state comes back through the public setters and updateProgress,
 * which cache values in fields and redraw. rebuildButtons inflates a different bottom bar for each
 * orientation and then reapplies the cached state. In landscape a timed task hides the bars, and
 * touches restart it.
 */
package com.zenberia.gsxb.ui.view

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.zenberia.gsxb.logic.VipFuncManager
import com.zenberia.gsxb.model.GSEpisode
import com.zenberia.gsxb.model.GSResourceDetail
import com.zenberia.gsxb.model.VideoUrlInfo
import com.zenberia.gsxb.tv.R
import com.jallarix.common.model.LineVisible
import com.jallarix.common.model.PlayRecycleMode
import com.jallarix.common.model.PlayRecycleModeFollowRead
import com.jallarix.common.model.PlayRecycleModeSingleLoop
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.model.TimeRange
import com.jallarix.common.ui.view.VerticalChoiceButtonView

import java.util.concurrent.ScheduledFuture

import org.jetbrains.anko.u5da_2

import app.binding.VideoCtrlViewBinding
import dialog.showAndResize
import app.media2.PlaybackSettings
import app.notification.AppSettings
import app.player.PlayerUtils
import app.subtitle.EpisodeListener
import app.subtitle.MediaPlayerControl
import app.subtitle.PlayerController
import app.subtitle.SubtitleFrameListener
import app.subtitle2.SubtitleRangeDialog
import app.util.ActivityStack
import app.util.ColorResolver
import app.util.DecimalUtils
import app.util.TaskScheduler
import app.util.TimeUtils
import app.util.UiThread2
import app.util.dpToPxFromAppContext
import app.dialog2.DialogHelper

import app.collection.CollectionUtils2
import toast.ToastUtil
import app.util.StringUtils
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import com.zenberia.gsxb.ui.activity.GsNewWordActivity
import com.zenberia.gsxb.ui.activity.PlayerActivity
import com.zenberia.gsxb.ui.activity.PlayerSetActivity

class VideoCtrlView : RelativeLayout {
    private lateinit var binding: VideoCtrlViewBinding
    /**
     * Receives every user action; null until setCtrlCallback, and each use is null-safe, so
     * actions before then are dropped.
     */
    private var controller: PlayerController? = null
    /**
     * Cached playback state from setPlayStatus; togglePlay and the play button's first-click logic
     * read it to decide between pause and play.
     */
    private var playing = false
    @PlayRecycleMode
    private var playRecycleMode = 0
    private var abRange: TimeRange? = null
    /**
     * True while the user drags the progress bar, so updateProgress leaves the thumb alone and
     * only updates the time text.
     */
    private var seekBarTouching = false
    private var currentFrame: SubTitleFrame? = null
    /**
     * Repeat count shown beside the current subtitle; refreshLoopText shows nothing when it is 0.
     */
    private var singleLoopRepeatNum = 0
    private var landscape = false
    @LineVisible
    private var lineVisibleMode = 0
    private var shelterOn = false
    /**
     * These bottom-bar views are looked up again by rebuildButtons on each inflate, so they can be
     * null before the first rebuild or when a layout lacks that id.
     */
    private var playButton: ImageView? = null
    private var rotateBackButton: ImageView? = null
    private var rotateFwdButton: ImageView? = null
    private var lineVisibleButton: ImageView? = null
    private var singleLoopButton: ImageView? = null
    private var abRepeatButton: ImageView? = null
    private var fullScreenButton: ImageView? = null
    private var shelterButton: ImageView? = null
    private var speedButton: TextView? = null
    private var speedLayout: View? = null
    private var alignSwitch: View? = null
    private var videoW = 0
    private var videoH = 0
    /**
     * Holds either a VideoUrlInfo or a GSResourceDetail, whichever setter ran last. Only a
     * GSResourceDetail with mediaType 1 counts as audio, and any non-null value shrinks the
     * portrait video height in updateVideoLayout.
     */
    private var mediaInfo: Any? = null
    /**
     * Pending auto-hide task from scheduleAutoHide. It is cleared to null once cancelled or run,
     * so at most one is pending.
     */
    private var hideTask: ScheduledFuture<*>? = null
    private var title: String? = null
    private var subtitleCount = 0
    /**
     * Position and duration cached by updateProgress; the gesture listener reads them as Int, and
     * the AB dialogs read them to pick their start points.
     */
    private var currentPosition = 0L
    private var duration = 0L
    private var muteShowing = false
    /**
     * Whether the top and bottom bars and the tip line are showing; starts true and is flipped
     * only by showControls and hideControls.
     */
    private var controlsVisible = true
    private var speed = 1.0f
    /**
     * Enable state kept apart from the views so rebuildButtons can apply it again to freshly
     * inflated buttons.
     */
    @Volatile
    private var enabled = true

    /**
     * Wires the fixed views from the binding. The orientation-specific buttons are built later,
     * when onAttachedToWindow calls setScreenOrientation, which runs rebuildButtons.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = VideoCtrlViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ivBack.setOnClickListener { (context as? Activity)?.onBackPressed() }
        binding.ivMore.setOnClickListener { context.startActivity(Intent(context, PlayerSetActivity::class.java)) }
        // Remembers the last progress value and whether the user made it, and seeks only once when
        // the drag ends rather than on every move.
        binding.pbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            var progress = 0
            var fromUser = false

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                this.progress = progress
                this.fromUser = fromUser
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                setSeekBarTouching(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                setSeekBarTouching(false)
                if (fromUser) {
                    controller?.seekTo(progress)
                }
            }
        })
        showControls()
        // Adapts this view to MediaPlayerControl for the gesture layer. Position and duration come
        // from the cached fields, and speed, play, seek, stop and release go to the controller.
        binding.gestureView.setGestureListener(object : MediaPlayerControl {
            override val currentPosition: Int
                get() = this@VideoCtrlView.currentPosition.toInt()

            override val duration: Int
                get() = this@VideoCtrlView.duration.toInt()

            override var playbackSpeed: Float
                get() = controller?.speed ?: 1.0f
                set(s) {
                    controller?.speed = s
                }

            override fun play() {
                controller?.play()
            }

            override fun pause() {
                controller?.pause()
            }

            override fun seekTo(time: Int) {
                controller?.seekTo(time)
            }

            override fun stop() {
                controller?.stopPlayback()
            }

            override fun release() {
                controller?.release()
            }

            override fun onTap() {
                // With tap-to-pause on, a tap outside landscape toggles playback and returns
                // without toggling the controls. In landscape it toggles playback only when the
                // controls are hidden and the paused icon is not showing.
                if (AppSettings.isTabScreenPause()) {
                    val oriType = resources.configuration.orientation
                    if (oriType != Configuration.ORIENTATION_LANDSCAPE) {
                        togglePlay()
                        return
                    }
                    if (!controlsVisible && binding.ivVideoPaused.visibility != VISIBLE) {
                        togglePlay()
                    }
                }
                toggleControls()
            }
        })
        // The bottom bar's height sets the landscape subtitle margin, so when its top edge moves,
        // as after a re-inflate, the margin is computed again.
        binding.lyBottom.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                if (top != oldTop && landscape) {
                    updateBottomMargin()
                }
            }
        })
        // Episode picks from the info panel make the controller load that episode.
        binding.mediaInfoView.setEpisodeListener(object : EpisodeListener {
            override fun onEpisodeSelected(data: GSEpisode) {
                controller?.loadEpisode(data)
            }
        })
        binding.ivVideoPaused.setOnClickListener { controller?.play() }
        binding.vSubListVertical.setThumbInfoViewVisible(false)
        // Portrait subtitle list: a frame click seeks to that frame, and the other callbacks open
        // editing, the new-word screen or a keyword search on the current title.
        binding.vSubListVertical.subtitltListCtrlListener = (object : SubtitleFrameListener {
            override fun onFrameClicked(frame: SubTitleFrame) {
                controller?.seekToFrame(frame)
            }

            override fun onCollect() {
                (context as? PlayerActivity)?.editSubtitles()
            }

            override fun onShowNote() {}
            override fun onDismiss() {
                GsNewWordActivity.start(context)
            }

            override fun onDelete() {
                controller?.setSearchKeyword(title)
            }
        })
        // Landscape side list with a close width of 0, so it is fully hidden when closed. Its
        // onShowNote refreshes the open button, since that button shows only while the list is
        // closed.
        binding.vSubListHorizontal.setTitleViewVisible(false)
        binding.vSubListHorizontal.closeWidth = 0
        binding.vSubListHorizontal.subtitltListCtrlListener = (object : SubtitleFrameListener {
            override fun onFrameClicked(frame: SubTitleFrame) {
                controller?.seekToFrame(frame)
            }

            override fun onCollect() {
                (context as? PlayerActivity)?.editSubtitles()
            }

            override fun onShowNote() {
                refreshOpenSubListButton()
            }

            override fun onDismiss() {
                GsNewWordActivity.start(context)
            }

            override fun onDelete() {
                controller?.setSearchKeyword(title)
            }
        })
        // Opens the landscape side list. refreshOpenSubListButton hides this button while the list
        // is open.
        binding.ivOpenSubListHorizontal.setOnClickListener {
            binding.vSubListHorizontal.openSlide()
        }
    }

    /**
     * Shows or hides the overlay that covers part of the video and swaps the shelter button's icon
     * to match.
     */
    private fun setShowShelter(show: Boolean) {
        shelterOn = show
        if (shelterOn) {
            binding.vShelter.visibility = VISIBLE
            shelterButton?.setImageResource(R.drawable.shape_player_icon_shelter_select)
        } else {
            binding.vShelter.visibility = GONE
            shelterButton?.setImageResource(R.drawable.shape_player_icon_shelter_nor)
        }
    }

    /**
     * The side list starts closed, and the real orientation is applied here. Any orientation other
     * than portrait counts as landscape, which also builds the bottom bar the first time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.vSubListHorizontal.closeSlide()
        val oriType = resources.configuration.orientation
        setScreenOrientation(oriType != Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * Watches without consuming: each finger lift while the bars are visible restarts the
     * auto-hide timer. The event still goes to the children as usual.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_UP) {
            if (controlsVisible) {
                scheduleAutoHide()
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Lays the video out again only when the height changes after an earlier layout (oldw > 0),
     * not on the first measure.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (h > 0 && oldw > 0 && h != oldh) {
            updateVideoLayout()
        }
    }

    /**
     * A null range means AB repeat is off. The button tint and the status line follow the range.
     */
    fun setAbRepeatMode(range: TimeRange?) {
        abRange = range
        val color = if (range == null) R.color.video_ctrl_button_normal_color else R.color.video_ctrl_button_select_color
        abRepeatButton?.imageTintList = ColorResolver.getColorStateList2(context, color)
        refreshOsdText()
    }

    /**
     * The subtitle count decides which list can show. A non-empty list reserves the list's close
     * width at the end of the info panel, and null or empty reserves none.
     */
    fun setAllSubtitles(frames: List<SubTitleFrame>?) {
        subtitleCount = frames?.size ?: 0
        val layoutParams = binding.svMediaInfo.layoutParams as MarginLayoutParams
        layoutParams.marginEnd =
            if (frames == null || frames.isEmpty()) 0 else PlayerUtils.getDimenPixelSize(R.dimen.player_subtitle_list_close_width)
        updateVerticalSubListVisibility()
        updateHorizontalSubListVisibility()
        refreshOpenSubListButton()
    }

    /**
     * Posted to the UI thread so it can be called from any thread. A non-empty tip is cleared 5000
     * ms after it is set.
     */
    fun setBuyTips(tips2: String?) {
        post {
            binding.tvBuyTips.text = tips2
            if (tips2 != null && !StringUtils.isEmpty(tips2)) {
                postDelayed({ binding.tvBuyTips.text = "" }, 5000)
            }
        }
    }

    fun setCtrlCallback(controller: PlayerController?) {
        this.controller = controller
    }

    /**
     * Runs only for GSResourceDetail resources with mediaType 1 whose cover is currently an
     * animated GIF. It starts or stops the animation to match playback.
     */
    fun setGifDrawable(start: Boolean) {
        if (mediaInfo is GSResourceDetail && (mediaInfo as GSResourceDetail?)!!.mediaType == 1) {
            if (binding.ivVideoCover.drawable is GifDrawable) {
                val drawable = binding.ivVideoCover.drawable as GifDrawable
                if (start) {
                    drawable.start()
                } else {
                    drawable.stop()
                }
            }
        }
    }

    /**
     * Values 1, 2 and 3 pick the three special icons, and any other value uses the "all lines"
     * icon. The same mode goes to the subtitle view and both lists.
     */
    fun setLineVisible(@LineVisible lineVisible: Int) {
        this.lineVisibleMode = lineVisible
        var resId = 0
        when (lineVisible) {
            1 -> resId = R.drawable.shape_player_icon_linevisible_first
            2 -> resId = R.drawable.shape_player_icon_linevisible_second
            3 -> resId = R.drawable.shape_player_icon_linevisible_none
            else -> resId = R.drawable.shape_player_icon_linevisible_all
        }
        lineVisibleButton?.setImageResource(resId)
        binding.videoSubtitleView.setLineVisible(lineVisible)
        binding.vSubListHorizontal.setLineVisible(lineVisible)
        binding.vSubListVertical.setLineVisible(lineVisible)
        refreshOsdText()
    }

    /**
     * The URL info panel and the resource info panel exclude each other: this shows the former and
     * hides the latter. The video is then laid out again, because mediaInfo changed.
     */
    fun setMediaUrlInfo(mediaUrlInfo: VideoUrlInfo?) {
        mediaInfo = mediaUrlInfo
        if (mediaUrlInfo != null) {
            binding.mediaUrlInfoView.visibility = VISIBLE
            binding.mediaUrlInfoView.setMediaUrlInfo(mediaUrlInfo)
            u5da_2.ג(binding.ivVideoCover, null)
            binding.ivVideoCover.setTag(null)
            binding.vSubListVertical.setThumbInfoViewVisible(true)
        } else {
            binding.mediaUrlInfoView.visibility = GONE
            binding.ivVideoCover.setImageBitmap(null)
            u5da_2.ג(binding.ivVideoCover, null)
            binding.ivVideoCover.setTag(null)
        }
        binding.mediaInfoView.visibility = GONE
        updateVideoLayout()
    }

    /**
     * Only PlayRecycleModeFollowRead gets the follow icon, while both SingleLoop and FollowRead
     * get the selected tint.
     */
    fun setPlayRecycleMode(@PlayRecycleMode mode: Int) {
        this.playRecycleMode = mode
        singleLoopButton?.setImageResource((if (this.playRecycleMode == PlayRecycleModeFollowRead) R.mipmap.icon_play_recycle_mode_follow else R.mipmap.icon_play_recycle_mode))
        val color =
            if (playRecycleMode == PlayRecycleModeSingleLoop || playRecycleMode == PlayRecycleModeFollowRead) R.color.video_ctrl_button_select_color else R.color.video_ctrl_button_normal_color
        singleLoopButton?.imageTintList = ColorResolver.getColorStateList2(context, color)
        refreshOsdText()
    }

    /**
     * Swaps the play and pause icon, shows the large paused overlay only while stopped, and keeps
     * a GIF cover in step with playback.
     */
    fun setPlayStatus(play: Boolean) {
        playing = play
        if (playing) {
            playButton?.let { u5da_2.ד(it, R.mipmap.icon_play_pause) }
            hidePausedIcon()
        } else {
            playButton?.let { u5da_2.ד(it, R.mipmap.icon_play_start) }
            showPausedIcon()
        }
        setGifDrawable(playing)
    }

    /**
     * Rebuilds the bottom bar for the new orientation, then resizes the video and subtitle margin
     * and picks which subtitle list and cover are visible.
     */
    fun setScreenOrientation(orientationLand: Boolean) {
        landscape = orientationLand
        rebuildButtons()
        updateVideoLayout()
        updateBottomMargin()
        binding.svMediaInfo.visibility = if (landscape) GONE else VISIBLE
        updateVerticalSubListVisibility()
        updateHorizontalSubListVisibility()
        refreshOpenSubListButton()
        binding.ivVideoCover.visibility = if (landscape) GONE else VISIBLE
        // Moves the scroll position from the list being hidden to the one being shown, so
        // switching orientation keeps the same sentence in view. Landscape also starts the
        // auto-hide timer.
        if (landscape) {
            if (subtitleCount > 0) {
                val currentPositionHorizontal = binding.vSubListVertical.getCenterPosition()
                if (currentPositionHorizontal != null) {
                    binding.vSubListHorizontal.scrollListToPosition(currentPositionHorizontal)
                }
            }
            scheduleAutoHide()
        } else if (subtitleCount > 0) {
            val currentPositionVertical = binding.vSubListHorizontal.getCenterPosition()
            if (currentPositionVertical != null) {
                binding.vSubListVertical.scrollListToPosition(currentPositionVertical)
            }
        }
    }

    fun setSeekBarTouching(touching: Boolean) {
        seekBarTouching = touching
    }

    /**
     * Each list gets its own mutable copy, so changes made by one list never reach the other or
     * the caller's list.
     */
    fun setShowSubtitles(frames: List<SubTitleFrame>?) {
        binding.vSubListVertical.setShowSubtitles(frames?.toMutableList())
        binding.vSubListHorizontal.setShowSubtitles(frames?.toMutableList())
    }

    fun setSingleLoopRepeatNum(repeatNum: Int) {
        singleLoopRepeatNum = repeatNum
        refreshLoopText()
    }

    /**
     * Speeds other than 1x highlight the button. The rounded value is shown on the button and in
     * the status line.
     */
    fun setSpeed(speed: Float) {
        this.speed = speed
        speedButton?.text = DecimalUtils.roundFloat(speed, 1).toString() + "x"
        val selected = speed != 1f
        if (selected) {
            speedButton?.setBackgroundResource(R.drawable.bg_play_ctrl_button_select)
            speedButton?.setTextColor(
                ColorResolver.getColorStateList2(context, R.color.video_ctrl_button_select_color)
            )
        } else {
            speedButton?.setBackgroundResource(R.drawable.bg_play_ctrl_button)
            speedButton?.setTextColor(
                ColorResolver.getColorStateList2(context, R.color.video_ctrl_button_normal_color)
            )
        }
        refreshOsdText()
    }

    fun setTitle(title: String?) {
        this.title = title
        binding.tvTopTitle.text = title
        binding.vSubListVertical.setTitle(title ?: "")
        binding.vSubListHorizontal.setTitle(title ?: "")
    }

    fun setVideoHeight(videoHeight: Int) {
        videoH = videoHeight
    }

    /**
     * Child 0 of the container is kept; all later children, such as an earlier video surface, are
     * removed before adding the new one.
     */
    fun setVideoView(videoView: View) {
        if (binding.flVideoContainer.childCount > 1) {
            binding.flVideoContainer.removeViews(1, binding.flVideoContainer.childCount - 1)
        }
        // Audio resources show only the cover, so no video surface is added
        if (mediaInfo == null || mediaInfo !is GSResourceDetail || (mediaInfo as GSResourceDetail?)!!.mediaType != 1) {
            binding.flVideoContainer.addView(
                videoView,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
        }
    }

    fun setVideoWidth(videoWidth: Int) {
        videoW = videoWidth
    }

    /**
     * Adds text to the status line with " | " between entries and colours only the added text. For
     * example, with "1.5x" already present (length 4), adding "abc" appends the separator to reach
     * 7 and spans 7 to 10. Null or empty strings add nothing, not even a separator.
     */
    fun appendSpan(sb: SpannableStringBuilder, str: String?, color: Int) {
        if (str == null || StringUtils.isEmpty(str)) return
        var strLength = sb.length
        if (strLength > 0) {
            sb.append(" | ")
            strLength = sb.length
        }
        sb.append(str)
        val textLength = sb.length
        if (strLength >= 0 && strLength < textLength) {
            val span = ForegroundColorSpan(color)
            sb.setSpan(span, strLength, textLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Cancels with interrupt allowed and forgets the task, so later calls do nothing.
     */
    fun cancelAutoHide() {
        val future = hideTask
        if (future != null) {
            TaskScheduler.cancelTask(future, true)
            hideTask = null
        }
    }

    /**
     * Any pending hide is cancelled first, so each call restarts the 5000 ms countdown. A new one
     * is scheduled only in landscape, with the bars visible and the auto-hide setting on.
     */
    fun scheduleAutoHide() {
        cancelAutoHide()
        if (controlsVisible && landscape && AppSettings.isFullscreenAutoHideToolbar()) {
            hideTask = TaskScheduler.schedule(Runnable { autoHide() }, 5000)
        }
    }

    /**
     * The task runs on the scheduler's thread, so the view work is handed to the main thread. It
     * then drops its own reference.
     */
    private fun autoHide() {
        UiThread2.runOnMain(Runnable {
            hideControls()
            cancelAutoHide()
        })
    }

    /**
     * Sets the flag first so rebuildButtons can apply this state again. It disables the paused
     * overlay, the download button and every bottom-bar control except fullscreen and align, and
     * dims them to half alpha.
     */
    fun disableControls() {
        enabled = false
        binding.mediaInfoView.disableDownloadButton()
        binding.ivVideoPaused.isEnabled = false
        playButton?.setEnabled(false)
        rotateBackButton?.setEnabled(false)
        rotateFwdButton?.setEnabled(false)
        singleLoopButton?.setEnabled(false)
        abRepeatButton?.setEnabled(false)
        lineVisibleButton?.setEnabled(false)
        shelterButton?.setEnabled(false)
        speedLayout?.setEnabled(false)
        speedButton?.setEnabled(false)
        binding.ivVideoPaused.setAlpha(.5f)
        playButton?.setAlpha(.5f)
        rotateBackButton?.setAlpha(.5f)
        rotateFwdButton?.setAlpha(.5f)
        singleLoopButton?.setAlpha(.5f)
        abRepeatButton?.setAlpha(.5f)
        lineVisibleButton?.setAlpha(.5f)
        shelterButton?.setAlpha(.5f)
        speedLayout?.setAlpha(.5f)
        speedButton?.setAlpha(.5f)
    }

    /**
     * Mirrors disableControls, bringing the same views back to 0.9 alpha rather than fully opaque.
     */
    fun enableControls() {
        enabled = true
        binding.mediaInfoView.enableDownloadButton()
        binding.ivVideoPaused.isEnabled = true
        playButton?.setEnabled(true)
        rotateBackButton?.setEnabled(true)
        rotateFwdButton?.setEnabled(true)
        singleLoopButton?.setEnabled(true)
        abRepeatButton?.setEnabled(true)
        lineVisibleButton?.setEnabled(true)
        shelterButton?.setEnabled(true)
        speedLayout?.setEnabled(true)
        speedButton?.setEnabled(true)
        binding.ivVideoPaused.alpha = .9f
        playButton?.setAlpha(.9f)
        rotateBackButton?.setAlpha(.9f)
        rotateFwdButton?.setAlpha(.9f)
        singleLoopButton?.setAlpha(.9f)
        abRepeatButton?.setAlpha(.9f)
        lineVisibleButton?.setAlpha(.9f)
        shelterButton?.setAlpha(.9f)
        speedLayout?.setAlpha(.9f)
        speedButton?.setAlpha(.9f)
    }

    /**
     * Hiding changes the bottom bar's effect on subtitle spacing and on the open-list button, so
     * both are refreshed. It does nothing if the bars are already hidden.
     */
    fun hideControls() {
        if (controlsVisible) {
            controlsVisible = false
            binding.lyTop.visibility = GONE
            binding.lyBottom.visibility = GONE
            binding.tvCtrlTips.visibility = GONE
            updateBottomMargin()
            refreshOpenSubListButton()
        }
    }

    /**
     * The muteShowing flag keeps the show and hide calls paired. Hiding resets the progress value
     * to 0 for the next showing.
     */
    fun hideMuteVolume() {
        if (muteShowing) {
            binding.cpvMute.visibility = GONE
            binding.ivMute.visibility = GONE
            binding.cpvMute.value = 0f
            muteShowing = !muteShowing
        }
    }

    fun hideSeekingAnim() {
        binding.ivSeekingAnim.clearAnimation()
        binding.ivSeekingAnim.visibility = GONE
    }

    fun hidePausedIcon() {
        binding.ivVideoPaused.visibility = GONE
    }

    fun hideWaitRender() {
        binding.pbWaitRender.visibility = GONE
    }

    // Status line: speed, visible subtitle lines, loop mode and AB range
    fun refreshOsdText() {
        // Entries are added in a fixed order: speed, then line mode, loop mode and the AB range,
        // each in its own colour. Empty entries are skipped, so with all defaults the tip line is
        // blank.
        val ssb = SpannableStringBuilder()
        appendSpan(ssb, if (speed == 1f) "" else DecimalUtils.roundFloat(speed, 1).toString() + "x", ContextCompat.getColor(context, R.color.blue2))
        var osd: String? = null
        when (lineVisibleMode) {
            1 -> osd = "只显示英文字幕"
            2 -> osd = "只显示中文字幕"
            3 -> osd = "已隐藏字幕"
            else -> osd = ""
        }
        appendSpan(ssb, osd, ContextCompat.getColor(context, R.color.lime2))
        osd = null
        when (playRecycleMode) {
            1 -> osd = "单句循环"
            2 -> osd = "循环并跟读"
            else -> osd = ""
        }
        appendSpan(ssb, osd, ContextCompat.getColor(context, R.color.btn_green_normal))
        osd = ""
        if (abRange != null) {
            osd = TimeUtils.formatHms(abRange!!.startTime.toLong()) + " - " + TimeUtils.formatHms(
                abRange!!.endTime.toLong()
            )
        }
        appendSpan(ssb, osd, ContextCompat.getColor(context, R.color.btn_light_green_normal))
        binding.tvCtrlTips.text = ssb
    }

    /**
     * The open button appears only in landscape, with subtitles loaded, the side list closed and
     * the bars visible.
     */
    fun refreshOpenSubListButton() {
        binding.ivOpenSubListHorizontal.visibility =
            if (landscape && subtitleCount > 0 && !binding.vSubListHorizontal.isOpen() && controlsVisible) VISIBLE else GONE
    }

    fun updateHorizontalSubListVisibility() {
        binding.vSubListHorizontal.visibility =
            if (landscape && subtitleCount > 0) VISIBLE else GONE
    }

    fun updateVerticalSubListVisibility() {
        binding.vSubListVertical.visibility =
            if (!landscape && subtitleCount > 0) VISIBLE else GONE
    }

    /**
     * Clears the bottom bar and inflates the portrait layout, or in landscape the left or right
     * layout chosen by the setting. Listeners are attached again and all cached state is applied
     * again, because the new views start with layout defaults.
     */
    fun rebuildButtons() {
        binding.lyBottom.removeAllViews()
        if (landscape) {
            val layoutId = if (AppSettings.isVideoCtrlBtnLandLeft())
                R.layout.video_ctrl_buttons_land_left
            else
                R.layout.video_ctrl_buttons_land_right
            LayoutInflater.from(context).inflate(layoutId, binding.lyBottom, true)
        } else {
            LayoutInflater.from(context).inflate(
                R.layout.video_ctrl_buttons_portrait,
                binding.lyBottom,
                true
            )
        }
        // A lookup returns null when the inflated layout lacks that id, and every later use is
        // null-safe.
        playButton = binding.lyBottom.findViewById(R.id.ivPlay)
        rotateBackButton = binding.lyBottom.findViewById(R.id.ivRotateBack)
        rotateFwdButton = binding.lyBottom.findViewById(R.id.ivRotateFwd)
        lineVisibleButton = binding.lyBottom.findViewById(R.id.ivLineVisible)
        shelterButton = binding.lyBottom.findViewById(R.id.ivShelter)
        singleLoopButton = binding.lyBottom.findViewById(R.id.ivSingleLoop)
        abRepeatButton = binding.lyBottom.findViewById(R.id.ivAbRepeat)
        fullScreenButton = binding.lyBottom.findViewById(R.id.ivFullScreen)
        speedButton = binding.lyBottom.findViewById(R.id.tvSpeed)
        speedLayout = binding.lyBottom.findViewById(R.id.lySpeed)
        alignSwitch = binding.lyBottom.findViewById(R.id.ivIconAlignSwitch)
        playButton?.setOnClickListener(OnClickListener {
            // While playing, the first click may only show the subtitle tip once, or only set the
            // export flag once. That click is consumed and playback is not toggled.
            if (playing) {
                if (!AppSettings.isSubtitleMenuTipShown()) {
                    if (binding.videoSubtitleView.isTipReady()) {
                        binding.videoSubtitleView.showTip()
                        AppSettings.setSubtitleMenuTipShown(true)
                        return@OnClickListener
                    }
                } else if (!AppSettings.isMediaExportShown()) {
                    AppSettings.setMediaExportShown(true)
                    return@OnClickListener
                }
            }
            togglePlay()
        })
        // Stepping back a frame requires VIP level 0; otherwise a VIP dialog is shown. Stepping
        // forward has no such check.
        rotateBackButton?.setOnClickListener {
            if (VipFuncManager.isVip(0)) {
                controller?.previousFrame()
            } else {
                DialogHelper.showVipDialog(it.context, 0)
            }
        }
        rotateFwdButton?.setOnClickListener { controller?.nextFrame() }
        lineVisibleButton?.setOnClickListener {
            // The controller's subtitle switch runs when the line config includes 0 and the mode
            // is not already 0, or when the user has VIP level 2.
            if (PlaybackSettings.subtitleLineVisibleConfig.contains(0) && lineVisibleMode != 0 || VipFuncManager.isVip(2)) {
                controller?.showSubtitles()
            } else {
                DialogHelper.showVipDialog(it.context, 2)
            }
        }
        shelterButton?.setOnClickListener { setShowShelter(!shelterOn) }
        // From mode 0 without VIP level 1 it only prompts. From mode 2 it turns looping off, and
        // from any other mode it turns looping on; the new mode then comes back through
        // setPlayRecycleMode.
        singleLoopButton?.setOnClickListener {
            if (playRecycleMode == 0 && !VipFuncManager.isVip(1)) {
                DialogHelper.showVipDialog(it.context, 1)
            } else if (playRecycleMode == 2) {
                controller?.disableLoop()
            } else {
                controller?.enableLoop()
            }
        }
        abRepeatButton?.setOnClickListener(OnClickListener { button ->
            if (abRange != null) {
                var builder = MaterialAlertDialogBuilder(button.context)
                    .setTitle("提示")
                    .setMessage("是否要退出AB复读模式？")
                builder = builder.setPositiveButton("是") { di: DialogInterface, which: Int ->
                    controller?.setLoopRange(null)
                    di.dismiss()
                }.setNegativeButton("否") { di: DialogInterface, which: Int -> di.dismiss() }
                builder.showAndResize()
                return@OnClickListener
            }
            if (!VipFuncManager.isVip(13)) {
                DialogHelper.showVipDialog(button.context, 13)
                return@OnClickListener
            }
            // Offers two ways to set the range, by subtitle sentences or by a time slider, plus a
            // cancel button.
            var choiceButtonView = VerticalChoiceButtonView(button.context)
            choiceButtonView = choiceButtonView.setTitle("AB复读时间设置")
                .setMessage("请选择设置AB复读时间点的方式")
            choiceButtonView = choiceButtonView.addButton(
                "通过字幕句子选取", R.color.app_yellow
            ) {
                // Null frames are dropped. With none left, a toast is shown and no dialog opens,
                // and the dialog also needs a top activity for its fragment manager.
                val frames = controller?.subtitleFrames?.filterNotNull()
                if (frames.isNullOrEmpty()) {
                    ToastUtil.makeText(button.context, "没有可供选择的字幕")
                        .show()
                    return@addButton
                }
                val activity = ActivityStack.getTopMvpActivity()
                if (activity != null) {
                    // Before the first sentence ends, the dialog starts at index 0. Otherwise it
                    // starts at the current frame. If that index is 0 or less, it scans for the
                    // first frame ending at or after the position, for example end times 2000,
                    // 5000 and 9000 with position 6000 give index 2, and it falls back to 0 if
                    // none does.
                    var selectIndex = 0
                    if (currentPosition > frames[0].endTime) {
                        selectIndex = if (currentFrame != null) CollectionUtils2.indexOfItem(
                            frames,
                            currentFrame!!
                        ) else 0
                        if (selectIndex <= 0) {
                            selectIndex = -1
                            for (i in frames.indices) {
                                if (frames[i].endTime >= currentPosition) {
                                    selectIndex = i
                                    break
                                }
                            }
                            if (selectIndex < 0) {
                                selectIndex = 0
                            }
                        }
                    }
                    val dialog = SubtitleRangeDialog(
                        frames,
                        selectIndex
                    ) { startTime, endTime ->
                        controller?.setLoopRange(
                            TimeRange(
                                startTime,
                                endTime
                            )
                        )
                    }
                    dialog.show(activity.supportFragmentManager, null)
                }
            }
            choiceButtonView = choiceButtonView.addButton(
                "直接选取时间", R.color.app_yellow
            ) {
                val layout =
                    LayoutInflater.from(button.context).inflate(R.layout.dialog_ab_repeat_seek_select, null, false)
                val timeSeekBar = layout.findViewById<RangeSeekBar>(R.id.rsbTime)
                val tvTimeRange = layout.findViewById<TextView>(R.id.tvTimeRange)
                // The default range is the 30000 ms after the current position. For example,
                // position 100000 gives start 100000, end 130000 and window 0 to 360000, because
                // the lower bound is clamped at 0, with a step of 1000.
                var start = currentPosition.toFloat()
                var end = start + 30000
                // Selectable window: 3 minutes before the current position, 6 minutes wide
                var minValue = start - 180000
                if (minValue < 0) minValue = 0f
                var maxValue = minValue + 180000 * 2
                // With a known duration beyond the window start, the window end and the default
                // end are both clamped to it. For example, duration 200000 trims the window to 0
                // to 200000 and leaves end 130000 unchanged.
                if (duration > minValue && maxValue > duration) {
                    maxValue = duration.toFloat()
                }
                timeSeekBar.setRange(minValue, maxValue, 1000f)
                if (duration > minValue && end > duration) {
                    end = duration.toFloat()
                }
                timeSeekBar.ך(start, end)
                showRangeText(tvTimeRange, start, end)
                // Only user drags update start and end, which the confirm button later truncates
                // to Int for the loop range.
                timeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                    override fun onRangeChanged(
                        view: RangeSeekBar?,
                        left: Float,
                        right: Float,
                        isFromUser: Boolean
                    ) {
                        if (isFromUser) {
                            start = left
                            end = right
                            showRangeText(tvTimeRange, start, end)
                        }
                    }

                    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    }

                    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    }
                })
                val builder = MaterialAlertDialogBuilder(button.context)
                    .setTitle("拖动滑块选取时间范围")
                    .setView(layout)
                    .setPositiveButton("确定") { di: DialogInterface, which: Int ->
                        controller?.setLoopRange(
                            TimeRange(
                                start.toInt(),
                                end.toInt()
                            )
                        )
                        di.dismiss()
                    }
                    .setNegativeButton("取消") { di: DialogInterface, which: Int ->
                        di.dismiss()
                    }
                builder.showAndResize()
            }
            choiceButtonView = choiceButtonView.addButton(
                "取消", R.color.app_blue
            ) {}
            choiceButtonView.buildDialog()
        })
        speedButton?.setOnClickListener { showSpeedDialog() }
        speedLayout?.setOnClickListener { showSpeedDialog() }
        // Only requests the other orientation from the activity. Landscape uses the sensor so
        // either landscape side works.
        fullScreenButton?.setOnClickListener {
            (context as? Activity)?.requestedOrientation =
                if (landscape) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        // Flips which side the landscape buttons sit on and re-inflates the bar at once.
        alignSwitch?.setOnClickListener {
            AppSettings.setVideoCtrlBtnLandLeft(!AppSettings.isVideoCtrlBtnLandLeft())
            rebuildButtons()
        }
        // These setters run after the new views exist, so each one styles the fresh buttons from
        // the cached fields. Orientation-specific icons and the top-bar background follow.
        setPlayStatus(playing)
        setPlayRecycleMode(playRecycleMode)
        setAbRepeatMode(abRange)
        setLineVisible(lineVisibleMode)
        setShowShelter(shelterOn)
        setSpeed(speed)
        setCurrentSubtitle(currentFrame, singleLoopRepeatNum)
        if (landscape) {
            fullScreenButton?.setImageResource(R.mipmap.ic_fullscreen_exit)
            binding.lyTop.setBackgroundResource(R.color.video_ctrl_button_bg_color_land)
        } else {
            fullScreenButton?.setImageResource(R.mipmap.ic_fullscreen)
            binding.lyTop.setBackgroundResource(R.color.app_deep_dark)
        }
        binding.videoSubtitleView.setIsLandscape(landscape)
        // The enable state is applied last so it covers every button found above.
        if (enabled) {
            enableControls()
        } else {
            disableControls()
        }
    }

    private fun togglePlay() {
        if (playing) controller?.pause() else controller?.play()
    }

    /** Speeds other than 1x are a VIP function. */
    private fun showSpeedDialog() {
        // The checked item is the entry whose float equals the current speed. For 1.5 that is
        // index 5, and a speed not in the list gives -1, so nothing is checked.
        val speeds = arrayOf("0.25", "0.5", "0.75", "1.0", "1.25", "1.5", "1.75", "2.0")
        // Choosing 1.0 always applies. Any other speed applies only with VIP level 3 and otherwise
        // shows the VIP dialog. Either way, the list dialog closes.
        MaterialAlertDialogBuilder(context)
            .setTitle("播放速度")
            .setSingleChoiceItems(speeds, speeds.indexOfFirst { it.toFloat() == speed }) { di, which ->
                val s = speeds[which].toFloat()
                if (s == 1f || VipFuncManager.isVip(3)) controller?.speed = s else DialogHelper.showVipDialog(context, 3)
                di.dismiss()
            }
            .show()
    }

    /**
     * Formats the AB slider's two float times as one range string.
     */
    private fun showRangeText(textView: TextView, start: Float, end: Float) {
        textView.text =
            TimeUtils.formatHms(start.toLong()) + "   ——   " + TimeUtils.formatHms(end.toLong())
    }

    /**
     * Shows the resource info panel and hides the URL panel. A mediaType 1 resource gets a fixed
     * audio background instead of its cover URL, and the title follows the episode.
     */
    fun setMediaInfo(mediaInfo: GSResourceDetail?, episodeInfo: GSEpisode) {
        this.mediaInfo = mediaInfo
        if (mediaInfo != null) {
            binding.mediaInfoView.visibility = VISIBLE
            binding.mediaInfoView.bindMedia(mediaInfo, episodeInfo)
            setTitle(episodeInfo.showTitle)
            val cover = mediaInfo.coverFileUrl ?: ""
            if (mediaInfo.mediaType == 1) {
                Glide.with(this)
                    .load(R.drawable.bg_type_audio)
                    .into(binding.ivVideoCover)
            } else {
                PlayerUtils.loadImage(binding.ivVideoCover, cover)
            }
            binding.vSubListVertical.setThumbInfoViewVisible(true)
        } else {
            binding.mediaInfoView.visibility = GONE
            binding.ivVideoCover.setImageBitmap(null)
            u5da_2.ג(binding.ivVideoCover, null)
            binding.ivVideoCover.setTag(null)
        }
        binding.mediaUrlInfoView.visibility = GONE
        updateVideoLayout()
    }

    /**
     * The bar's max changes only for a positive duration that differs from the current max, so an
     * unknown length keeps the old max. The thumb stays put during a drag.
     */
    fun updateProgress(position: Long, duration: Long) {
        this.currentPosition = position
        this.duration = duration
        if (duration > 0 && binding.pbProgress.max != duration.toInt()) {
            binding.pbProgress.max = duration.toInt()
            binding.tvTotalTime.text = TimeUtils.formatHms(duration)
        }
        if (!seekBarTouching) {
            binding.pbProgress.progress = position.toInt()
        }
        binding.tvCurTime.text = TimeUtils.formatHms(position)
    }

    /**
     * Pushes the frame to the subtitle view and both lists together, then refreshes the repeat
     * count.
     */
    fun setCurrentSubtitle(subtitle: SubTitleFrame?, repeatNum: Int) {
        currentFrame = subtitle
        singleLoopRepeatNum = repeatNum
        binding.videoSubtitleView.setSubTitle(currentFrame)
        binding.vSubListVertical.setCurrentFrame(currentFrame)
        binding.vSubListHorizontal.setCurrentFrame(currentFrame)
        refreshLoopText()
    }

    val currentTitle: String?
        get() = title

    fun getVideoHeight(): Int {
        return videoH
    }

    fun getVideoWidth(): Int {
        return videoW
    }

    /**
     * Sets both dimensions and lays out again. The single-dimension setters only store a value.
     */
    fun setVideoSize(width: Int, height: Int) {
        videoW = width
        videoH = height
        updateVideoLayout()
    }

    /**
     * Showing the bars also starts the auto-hide countdown, which does nothing outside landscape.
     */
    fun showControls() {
        if (!controlsVisible) {
            controlsVisible = true
            binding.lyTop.visibility = VISIBLE
            binding.lyBottom.visibility = VISIBLE
            binding.tvCtrlTips.visibility = VISIBLE
            updateBottomMargin()
            refreshOpenSubListButton()
            scheduleAutoHide()
        }
    }

    /**
     * The views are shown only on the first call while hidden, and the value is updated on every
     * call.
     */
    fun showMuteVolume(volume: Int) {
        if (!muteShowing) {
            binding.cpvMute.visibility = VISIBLE
            binding.ivMute.visibility = VISIBLE
            muteShowing = !muteShowing
        }
        binding.cpvMute.value = volume.toFloat()
    }

    /**
     * Only landscape toggles. In portrait the bars stay as they are.
     */
    fun toggleControls() {
        if (landscape) {
            if (controlsVisible) {
                hideControls()
            } else {
                showControls()
            }
        }
    }

    /**
     * When the render spinner is visible, any seek animation is cleared instead. Otherwise the
     * icon spins clockwise for forward and counter-clockwise for back, one 800 ms turn repeated
     * until hideSeekingAnim.
     */
    fun showSeekingAnim(forward: Boolean) {
        if (binding.pbWaitRender.visibility == VISIBLE) {
            hideSeekingAnim()
        } else {
            binding.ivSeekingAnim.visibility = VISIBLE
            binding.ivSeekingAnim.setImageResource(
                (if (forward) R.mipmap.player_icon_rotatefwd else R.mipmap.player_icon_rotateback)
            )
            val animation = RotateAnimation(
                if (forward) 0f else 360f,
                if (forward) 360f else 0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            animation.interpolator = LinearInterpolator()
            animation.repeatCount = Animation.INFINITE
            animation.duration = 800
            animation.fillAfter = true
            binding.ivSeekingAnim.startAnimation(animation)
        }
    }

    fun showPausedIcon() {
        binding.ivVideoPaused.visibility = VISIBLE
    }

    fun showWaitRender() {
        binding.pbWaitRender.visibility = VISIBLE
    }

    /**
     * Shows the count only when there is a current frame and the count is nonzero.
     */
    fun refreshLoopText() {
        if (currentFrame == null || singleLoopRepeatNum == 0) {
            binding.videoSubtitleView.setLoopRepeatNum("")
        } else {
            binding.videoSubtitleView.setLoopRepeatNum(singleLoopRepeatNum.toString())
        }
    }

    /**
     * Base margin is 5 dp. In landscape it adds the bottom bar's height while the bars show, or a
     * fixed medium-large margin while they are hidden. Portrait always uses the base.
     */
    fun updateBottomMargin() {
        var margin = dpToPxFromAppContext(5f)
        if (landscape) {
            margin += if (controlsVisible) {
                binding.lyBottom.height
            } else {
                PlayerUtils.getDimenPixelSize(R.dimen.margin_medium_large)
            }
        }
        binding.videoSubtitleView.setBottomMargin(margin)
        val layoutParams = binding.tvBuyTips.layoutParams as RelativeLayout.LayoutParams
        layoutParams.bottomMargin = margin
    }

    /**
     * Landscape fills the whole view. Portrait places the container below the top bar, with a
     * height from the video's aspect ratio or 200 dp while any size is still unknown.
     */
    fun updateVideoLayout() {
        if (landscape) {
            binding.flVideoContainer.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        } else {
            var videoViewHeight: Int
            val realWidth = Math.min(width, height)
            if (realWidth > 0 && videoW > 0) {
                // Fit the video by aspect ratio, capped by the space left between the bars
                videoViewHeight = height - binding.lyTop.height - binding.lyBottom.height
                if (mediaInfo != null) {
                    videoViewHeight *= 2
                    videoViewHeight /= 3
                }
                // For example, with a 1080 by 2200 view and bars of 150 and 250, 1800 px are free,
                // or 1200 px with mediaInfo set. A 1920 by 1080 video needs 1080 × 1080 / 1920 =
                // 607, which fits, so 607 is used.
                val mayHeight = (realWidth * videoH.toFloat() / videoW).toInt()
                if (mayHeight <= videoViewHeight) {
                    videoViewHeight = mayHeight
                }
            } else {
                videoViewHeight = dpToPxFromAppContext(200f)
            }
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, videoViewHeight)
            layoutParams.addRule(BELOW, R.id.lyTop)
            binding.flVideoContainer.layoutParams = layoutParams
        }
    }
}
