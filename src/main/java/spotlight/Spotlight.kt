/*
 * Shows a one-target guide over an activity. start adds a full-window GuideView to the decor view
 * and fades it in. The GuideView fills the window with the background colour, draws the target's
 * ripple around the anchor's centre, and then clears the shape there so the anchor shows through.
 * The target's overlay view sits on top. finish fades the guide out, and only when the fade has
 * ended does it remove the view and notify the listeners. view is the only state shared between
 * start and finish.
 */
package spotlight

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

/**
 * A spotlight guide: dims the whole activity except a cut-out around the target's anchor, with a
 * ripple there and the target's overlay view on top. [start] shows it (fading in), [finish] removes it.
 */
class Spotlight private constructor(
    private val activity: Activity,
    private val target: Target?,
    private val backgroundColor: Int,
    private val duration: Long,
    private val interpolator: TimeInterpolator,
    private val listener: OnSpotlightListener?
) {
    /**
     * view is non-null from start until finish begins.
     */
    private var view: GuideView? = null

    fun start() {
        // A guide that is already showing, or an activity that is closing, makes start do nothing.
        if (view != null || activity.isFinishing) return
        // The guide is added to the decor view so it covers the whole window, not just the content
        // area.
        val decor = activity.window.decorView as ViewGroup
        val guide = GuideView(activity)
        view = guide
        decor.addView(guide, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        guide.alpha = 0f
        guide.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).start()
        listener?.onStarted()
        target?.listener?.onStarted()
    }

    fun finish() {
        val guide = view ?: return
        // view is cleared before the fade, so a second finish does nothing and start can run again
        // at once.
        view = null
        guide.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator).withEndAction {
            guide.ripple.cancel()
            (guide.parent as? ViewGroup)?.removeView(guide)
            // Ending callbacks run only after the fade-out, target first and then the spotlight
            // listener.
            target?.listener?.onEnded()
            listener?.onEnded()
        }.start()
    }

    private inner class GuideView(context: Context) : FrameLayout(context) {
        /**
         * CLEAR mode erases pixels instead of painting them, which makes the cut-out.
         */
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
        private val ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f }
        private val location = IntArray(2)
        private val own = IntArray(2)
        /**
         * Each 1.2 s cycle runs progress from 0 to 1 and repeats forever, redrawing the guide on
         * every frame.
         */
        val ripple: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { invalidate() }
        }

        init {
            // FrameLayout skips onDraw by default, so the dimming would never be painted without
            // this.
            setWillNotDraw(false)
            // In a software layer, CLEAR erases only this view's own pixels, so the activity
            // beneath shows through the hole.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // Being clickable, the guide consumes touches, so the activity under the dimming gets
            // none.
            isClickable = true
            target?.overlay?.let { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
            if (target?.effect != null) ripple.start()
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // onDetachedFromWindow cancels the ripple, so it is restarted when the view is
            // attached again.
            if (target?.effect != null && !ripple.isStarted) ripple.start()
        }

        override fun onDetachedFromWindow() {
            ripple.cancel()
            super.onDetachedFromWindow()
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(backgroundColor)
            val anchor = target?.anchor ?: return
            anchor.getLocationOnScreen(location)
            getLocationOnScreen(own)
            val cx = location[0] - own[0] + anchor.width / 2f
            // These convert the anchor's centre to the guide's coordinates. For example, an anchor
            // at screen (100, 300) sized 200x80, under a guide at (0, 0), gives a centre of (200,
            // 340).
            val cy = location[1] - own[1] + anchor.height / 2f
            target.effect?.draw(canvas, cx, cy, ripple.animatedValue as Float, ripplePaint)
            // The shape is cleared after the ripple is drawn, so any part of the ring inside the
            // cut-out is erased too.
            target.shape?.draw(canvas, cx, cy, clear)
        }
    }

    /** Builder of a spotlight guide on [activity]. */
    class Builder(private val activity: Activity) {
        private var target: Target? = null
        private var color = 0xB3000000.toInt()
        private var duration = 500L
        private var interpolator: TimeInterpolator = DecelerateInterpolator(2f)
        private var listener: OnSpotlightListener? = null

        fun setTarget(value: Target) = apply { target = value }
        fun setBackgroundColor(value: Int) = apply { color = value }
        fun setDuration(value: Long) = apply { duration = value }
        fun setInterpolator(value: TimeInterpolator) = apply { interpolator = value }
        fun setOnSpotlightListener(value: OnSpotlightListener) = apply { listener = value }
        fun build() = Spotlight(activity, target, color, duration, interpolator, listener)
    }
}
