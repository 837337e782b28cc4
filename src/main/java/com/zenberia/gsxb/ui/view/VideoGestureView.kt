/*
 * Turns touch gestures over a video into player actions and on-screen feedback boxes. Touches go
 * from onTouchEvent into VideoGestureDetector, which calls back into gestureCallback. The first
 * scroll of each gesture picks a mode from its direction, start side and hold time, then routes to
 * seekByFraction, adjustSpeed, adjustVolume or adjustBrightness. Seeks are only previewed while
 * dragging and are committed in onGestureEnd, while volume, brightness and speed are applied as
 * the finger moves. Volume and brightness start values are captured once per gesture and offset by
 * the total drag, speed accumulates per-step deltas, and onGestureEnd resets this state and hides
 * every box.
 */
package com.zenberia.gsxb.ui.view

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import app.binding.GestureCoverBinding
import app.gesture.VideoGestureDetector
import app.gesture.GestureAdapter
import app.gesture.GestureCallback
import app.storage.SpeedLimits
import app.subtitle.MediaPlayerControl
import app.util.ActivityStack
import app.util.AppLogger
import app.util.ColorResolver
import app.util.TimeUtils
import app.util.dpToPxFromAppContext
import com.zenberia.gsxb.tv.R
import kotlin.math.abs
import kotlin.math.min

class VideoGestureView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding: GestureCoverBinding
    private var gestureDetector: VideoGestureDetector
    private var gestureListener: MediaPlayerControl? = null
    /**
     * Brightness at gesture start, from 0 to 1; -1 means not yet read, so adjustBrightness reads
     * the window value on its first call of each gesture.
     */
    private var screenBrightness = -1f
    /**
     * Last speed pushed to the player during a speed drag; adjustSpeed compares tenths against it
     * so the player is updated only when the shown value changes.
     */
    private var initialSeekSpeed = 0f
    /**
     * Set on down and cleared on the first scroll, so it marks that direction, side and long-press
     * mode are still undecided for this gesture.
     */
    private var isGestureActive = false
    private var isRightSide = false
    private var isHorizontalScroll = false
    private var isScrollEnabled = true
    /**
     * Stream volume captured on down; adjustVolume offsets from it rather than from the live
     * volume, so a drag maps to an absolute change since the finger went down.
     */
    private var currentVolume = 0

    private lateinit var audioManager: AudioManager
    private var maxVolume = 0

    /**
     * True while a seek or speed drag is in progress; onGestureEnd acts on the pending target or
     * speed only when it is set, and volume and brightness drags clear it.
     */
    private var isSeeking = false
    /**
     * Speed being built by the current long-press drag; 0 means not started, which makes
     * adjustSpeed seed it from the player.
     */
    private var seekSpeed = 0f
    /**
     * Preview seek position in milliseconds, clamped to 0..duration by seekByFraction and applied
     * on gesture end.
     */
    private var targetPosition = 0

    /**
     * Tint lists are resolved on first use, not at construction.
     */
    private val normalColorLazy = lazy {
        ColorResolver.getColorStateList2(context, R.color.text_color_white_nor)
    }
    private val pressColorLazy = lazy {
        ColorResolver.getColorStateList2(context, R.color.app_yellow)
    }

    private val normalColor get() = normalColorLazy.value
    private val colorPress get() = pressColorLazy.value

    private val gestureCallback = object : GestureCallback {
        // isDown and downTime let the delayed runnable and the first scroll tell whether the
        // finger was held past the long-press timeout.
        var isDown = false
        var downTime = 0L
        var isLongPressActive = false

        // Runs when the finger lifts: hides every box, resets the per-gesture start values, then
        // commits whatever the drag built up.
        override fun onGestureEnd() {
            currentVolume = -1
            screenBrightness = -1f
            setVolumeBoxState(false)
            setBrightnessBoxState(false)
            showHideFastForwardView(false)
            setSpeedState(false)

            isDown = false
            // A plain horizontal drag commits the previewed position once; a long-press drag
            // applies the final speed truncated to one decimal, e.g. 1.37 becomes 1.3.
            if (isSeeking) {
                if (!isLongPressActive) {
                    if (targetPosition >= 0) {
                        gestureListener?.seekTo(targetPosition)
                        targetPosition = 0
                    }
                } else {
                    if (seekSpeed != 0f) {
                        gestureListener?.let {
                            val newSeekSpeed = SpeedLimits.clampSpeed(seekSpeed)
                            it.playbackSpeed = (newSeekSpeed * 10).toInt()/10f
                            AppLogger.error("VideoGesture  on newSeekSpeed $newSeekSpeed")
                        }
                    }
                    seekSpeed = 0.0f
                }
            }
            isSeeking = false
            isLongPressActive = false
        }

        // Starts a gesture: clears speed state, records the down time and current volume, and
        // resets both arrow tints to the normal color.
        override fun onDown(e: MotionEvent?) {
            isSeeking = false
            isGestureActive = true
            isLongPressActive = false
            seekSpeed = 0.0f

            isDown = true
            downTime = System.currentTimeMillis()
            currentVolume = getVolume()

            binding.ivRewind.imageTintList = normalColor
            binding.ivForward.imageTintList = normalColor

            // Holding the finger down past the long-press timeout shows the speed box
            postDelayed({
                // The speed box appears only if the finger is still down and no scroll has begun,
                // since the first scroll clears isGestureActive.
                if(isDown && isGestureActive){
                    showHideFastForwardView(false)
                    setSpeedState(true)
                    val playbackSpeed = currentSpeed
                    binding.tvSpeed.text = "${(playbackSpeed*10).toInt()/10f}x"
                }
            }, ViewConfiguration.getLongPressTimeout().toLong())
        }

        override fun onLongPress(e: MotionEvent?) {
        }

        // The view is split into thirds: with width 900, x below 300 plays, above 600 pauses, and
        // anything between stops.
        override fun onDoubleTap(e: MotionEvent?) {
            if(e== null)return
            if(e.x < width/3){
                gestureListener?.play()
            }else if(e.x > width*2/3){
                gestureListener?.pause()
            }else{
                gestureListener?.stop()
            }
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ) {
            if (!isScrollEnabled) return

            // diffX and diffY span from e1 to e2, while distanceX and distanceY are the per-event
            // step used for the mode choice and speed changes.
            val x1 = e1!!.x
            val y1 = e1.y
            val x2 = e2!!.x
            val y2 = e2.y

            val diffY = y1 - y2
            val diffX = x1 - x2

            // Mode is decided once, on the first scroll: horizontal if that step moved at least as
            // far across as down, right side if it began past the middle, and long-press mode if
            // the finger was held longer than the long-press timeout before moving.
            if (isGestureActive) {
                isHorizontalScroll = abs(distanceX) >= abs(distanceY)
                isRightSide = x1 > width * 0.5f
                isGestureActive = false
                isLongPressActive = (System.currentTimeMillis() - downTime) > ViewConfiguration.getLongPressTimeout()
            }

            if (isHorizontalScroll) {
                if(isLongPressActive){
                    adjustSpeed(-distanceX)
                }else{
                    // -diffX / width is the rightward drag as a fraction of width: from x 100 to
                    // 400 on a 1000 px view gives 0.3.
                    seekByFraction(-diffX / width)
                }
            } else {
                // A vertical drag longer than the view's height is ignored; otherwise diffY /
                // height, positive when moving up, is the fraction passed on.
                if (abs(diffY) > height) return
                if (isRightSide) {
                    adjustVolume(diffY / height)
                } else {
                    adjustBrightness(diffY / height)
                }
            }
        }

        override fun onSingleTapConfirmed(e: MotionEvent?) {
            gestureListener?.onTap()
        }
    }

    /**
     * The binding must exist before the callback touches views, and initAudioManager must run
     * before any down event because audioManager is lateinit. The detector's own long press is
     * off; the delayed runnable in onDown and the hold-time check in onScroll replace it.
     */
    init {
        binding = GestureCoverBinding.inflate(LayoutInflater.from(context), this, true)
        gestureDetector = VideoGestureDetector(context, GestureAdapter(gestureCallback))
        gestureDetector.setLongPressEnabled(false)
        initAudioManager(context)
        setGestureEnable(true)
        setGestureScrollEnable(true)
    }

    private val activity: Activity? get() = ActivityStack.topActivity

    private val currentPosition: Int get() = gestureListener?.currentPosition ?: 0

    private val duration: Int get() = gestureListener?.duration ?: 0

    /**
     * Falls back to 1x when no player is attached.
     */
    private val currentSpeed get() = gestureListener?.playbackSpeed?:1f

    /**
     * Reads the music stream volume, floors it at 0 and caches it in currentVolume.
     */
    private fun getVolume(): Int {
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (currentVolume < 0) currentVolume = 0
        return currentVolume
    }

    private fun setFastForwardProgressTime(time: String) {
        binding.tvFastForwardProgress.text = time
    }

    private fun showHideFastForwardView(isShow: Boolean) {
        binding.lyFastForward.visibility = if (isShow) VISIBLE else GONE
    }

    private fun setFastForwardStepTime(time: String) {
        binding.tvFastForwardStep.text = time
    }

    private fun setSpeedState(isShow: Boolean) {
        binding.lySpeed.visibility = if (isShow) VISIBLE else GONE
    }

    fun setBrightnessBoxState(isShow: Boolean) {
        binding.lyBrightness.visibility = if (isShow) VISIBLE else GONE
    }

    fun setVolumeBoxState(isShow: Boolean) {
        binding.lyVolume.visibility = if (isShow) VISIBLE else GONE
    }

    fun setVolumeText(text: String?) {
        binding.tvVolume.text = text
    }

    fun setVolumeIcon(resId: Int) {
        binding.ivVolume.setImageResource(resId)
    }

    fun setBrightnessText(text: String?) {
        binding.tvBrightness.text = text
    }

    /**
     * Top padding of the overlay switches between the portrait and landscape dimensions; a null
     * config counts as landscape, and the other paddings are kept.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val isPortrait = newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT
        val padding = resources.getDimensionPixelSize(
            if (isPortrait) R.dimen.gesture_view_margin_top_portrait else R.dimen.gesture_view_margin_top_landscape
        )
        binding.rlGestureOverlayLayout.setPadding(
            binding.rlGestureOverlayLayout.paddingLeft,
            padding,
            binding.rlGestureOverlayLayout.paddingRight,
            binding.rlGestureOverlayLayout.paddingBottom
        )
    }

    /**
     * Every touch goes to the detector, and its result decides whether the event is consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return gestureDetector.onTouch(event)
    }

    fun setGestureEnable(isEnable: Boolean) {
        gestureDetector.setGestureEnabled(isEnable)
    }

    fun setGestureScrollEnable(isEnable: Boolean) {
        gestureDetector.setScrollEnabled(isEnable)
    }

    fun initAudioManager(context: Context) {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    fun setGestureListener(listener: MediaPlayerControl?) {
        gestureListener = listener
    }

    /**
     * Brightness is read from the window once per gesture; a value of 0 or less starts from 0.5
     * instead. The new value is start plus deltaY, clamped to 0.01..1, e.g. start 0.5 and a drag
     * up 30% of the height gives 0.8, shown as 80%.
     */
    fun adjustBrightness(deltaY: Float) {
        isSeeking = false
        val activity = activity ?: return

        if (screenBrightness < 0) {
            //初始化screenBrightness
            screenBrightness = activity.window.attributes.screenBrightness

            if (screenBrightness <= 0.00f) {
                screenBrightness = 0.50f
            } else if (screenBrightness < 0.01f) {
                screenBrightness = 0.01f
            }
        }

        setVolumeBoxState(false)
        showHideFastForwardView(false)
        setSpeedState(false)
        setBrightnessBoxState(true)

        val params = activity.window.attributes
        params.screenBrightness = screenBrightness + deltaY

        if (params.screenBrightness > 1) {
            params.screenBrightness = 1f
        } else if (params.screenBrightness < 0.01f) {
            params.screenBrightness = 0.01f
        }

        setBrightnessText("${(params.screenBrightness * 100).toInt()}%")
        activity.window.attributes = params
    }

    fun adjustVolume(deltaVolume: Float) {
        isSeeking = false
        // The offset is deltaVolume as a share of maxVolume, truncated: with maxVolume 15,
        // currentVolume 5 and a drag up half the height, 7.5 becomes 7, giving volume 12, shown as
        // 80%. The result is clamped to 0..maxVolume.
        var newVolume = (deltaVolume * maxVolume).toInt() + currentVolume

        if (newVolume > maxVolume) newVolume = maxVolume
        else if (newVolume < 0) newVolume = 0

        // Flags 0 sets the volume without showing the system volume UI, so only this view's box
        // reports it.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0)

        val currentPercent = (newVolume * 1.0 / maxVolume * 100).toInt()
        var volumeStatusText = "$currentPercent%"

        // 0% shows OFF and the muted icon.
        if (currentPercent == 0) {
            volumeStatusText = "OFF"
        }

        setVolumeIcon(if (currentPercent == 0) R.mipmap.ic_volume_off_white else R.mipmap.ic_volume_high_white)
        setBrightnessBoxState(false)
        showHideFastForwardView(false)
        setSpeedState(false)
        setVolumeBoxState(true)
        setVolumeText(volumeStatusText)
    }

    /**
     * Previews a seek without applying it; ignored while duration is 0 or less.
     */
    fun seekByFraction(deltaPercent: Float) {
        if (duration <= 0) {
            return
        }
        isSeeking = true

        val currentPos = currentPosition
        val total = duration
        // Reach is capped at half the duration, the time left and 60 s: at 100 s of a 600 s video,
        // 60 s times 0.25 gives +15 s; at 590 s only 10 s remain, so a full-width drag right adds
        // at most 10 s.
        var deltaMillis = (min(min(duration / 2, total - currentPos), 60000) * deltaPercent).toInt()

        targetPosition = currentPos + deltaMillis

        if (targetPosition > total) {
            targetPosition = total
        } else if (targetPosition <= 0) {
            targetPosition = 0
            deltaMillis = -currentPos
        }

        // Whole seconds only, so a drag worth under one second leaves the box as it was.
        val deltaSeconds = deltaMillis / 1000
        if (deltaSeconds != 0) {
            showHideFastForwardView(true)
            setSpeedState(false)
            val sb = StringBuilder().apply {
                if (deltaSeconds > 0) append("+")
                append(deltaSeconds)
            }
            setFastForwardStepTime("${sb}s")
            setFastForwardProgressTime("${TimeUtils.formatDuration(targetPosition.toLong())} / ${TimeUtils.formatDuration(total.toLong())}")
        }
    }

    /**
     * Each 80 dp of drag changes the speed by 1.0, so 8 dp moves it by 0.1. The first call of a
     * gesture seeds seekSpeed from the player and shows the speed box.
     */
    fun adjustSpeed(deltaSpeed: Float) {
        if (duration <= 0) {
            return
        }
        isSeeking = true
        if(seekSpeed == 0f){
            seekSpeed = currentSpeed
            initialSeekSpeed = seekSpeed
            showHideFastForwardView(false)
            setSpeedState(true)
            AppLogger.error("VideoGesture  newSpeed init $seekSpeed")
        }

        val deltaXSpeed = deltaSpeed / dpToPxFromAppContext(80f)
        AppLogger.error("VideoGesture  deltaX = $deltaSpeed   $seekSpeed + $deltaXSpeed = ${seekSpeed + deltaXSpeed}")

        seekSpeed += deltaXSpeed
        seekSpeed = SpeedLimits.clampSpeed(seekSpeed)

        var speedDownColor = normalColor
        var speedUpColor = normalColor


        // Player, label and arrow tints are updated only when the tenths digit changes, e.g. 1.0
        // to 1.1, and the arrow in the drag direction is highlighted.
        if((initialSeekSpeed * 10).toInt() != (seekSpeed * 10).toInt()){
            if (deltaXSpeed > 0) {
                speedUpColor = colorPress
            } else if (deltaXSpeed < 0) {
                speedDownColor = colorPress
            }
            binding.ivRewind.imageTintList = speedDownColor
            binding.ivForward.imageTintList = speedUpColor
            gestureListener?.playbackSpeed = (seekSpeed * 10).toInt()/10f
            initialSeekSpeed = seekSpeed
            AppLogger.error("VideoGesture  on newSeekSpeed $initialSeekSpeed")
            binding.tvSpeed.text = "${(seekSpeed * 10).toInt()/10f}x"
        }
    }
}
