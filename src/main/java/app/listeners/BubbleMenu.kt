/*
 * Wraps an optional inflated layout in a padded FrameLayout whose BubbleDrawable background draws
 * the rounded body and the arrow. The container is shown in a PopupWindow set up from the Builder.
 * show measures the container, works out the drop-down offsets from placement and alignment, aims
 * the arrow, and calls showAsDropDown. The companion handlers prefer an explicit listener over the
 * menu's own and then dismiss as the Builder says.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.annotation.LayoutRes

/**
 * A bubble-shaped popup menu shown under (or above) an anchor view, with an optional arrow
 * pointing at it. Built with [Builder]; its views are reached through [contentView].
 */
class BubbleMenu private constructor(private val b: Builder) {
    private val density = b.context.resources.displayMetrics.density
    /**
     * The arrow is 8 dp tall, converted to pixels, or 0 when the arrow is off; 0 also removes the
     * arrow padding and stops the arrow being drawn.
     */
    private val arrowSize = if (b.showArrow) (8 * density).toInt() else 0
    private val container = FrameLayout(b.context)
    private val popup: PopupWindow

    /** The inflated menu layout. */
    val contentView: View?

    var onClickListener: View.OnClickListener? = null
    var onOverlayClickListener: View.OnClickListener? = null
    var onDismissListener: PopupWindow.OnDismissListener? = null

    init {
        contentView = if (b.layoutRes != 0) LayoutInflater.from(b.context).inflate(b.layoutRes, container, false) else null
        contentView?.let { container.addView(it) }
        val pad = (4 * density).toInt()
        // Extra padding on the arrow's side keeps the content off the arrow and matches the strip
        // that BubbleDrawable cuts from its body.
        val top = if (b.placement == Placement.BOTTOM) arrowSize else 0
        val bottom = if (b.placement == Placement.TOP) arrowSize else 0
        container.setPadding(pad, pad + top, pad, pad + bottom)
        container.background = BubbleDrawable()
        container.elevation = if (b.shadow) b.elevation else 0f
        container.setOnClickListener(BalloonClickListener(null, this))
        popup = PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, b.focusable)
        popup.isOutsideTouchable = b.dismissOnTouchOutside
        popup.isClippingEnabled = b.clippingEnabled
        popup.elevation = b.elevation
        // An animation style of 0 turns off the popup's enter and exit animation.
        if (!b.animated) popup.animationStyle = 0
        popup.setOnDismissListener(BalloonDismissListener(this, null))
    }

    val isShowing: Boolean
        get() = popup.isShowing

    /** Shows the bubble at [anchor]; nothing happens when the anchor activity is finishing. */
    fun show(anchor: View) {
        val activity = b.anchorActivity
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
        // A detached anchor has no window to show the popup on, so nothing is shown.
        if (!anchor.isAttachedToWindow) return
        // Measured with unspecified specs so the bubble's natural size is known before any offset
        // is worked out.
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val w = container.measuredWidth
        val h = container.measuredHeight
        // showAsDropDown puts the popup's left edge at the anchor's left; centring shifts it by
        // half the width difference. With an anchor 100 px wide and a bubble 60 px wide, x is 20.
        val x = if (b.alignment == Alignment.ALIGN_ANCHOR) (anchor.width - w) / 2 else 0
        // Below the anchor, only the gap is added. Above it, the popup is lifted by the anchor
        // height, the bubble height and the gap. With an anchor 40 px high, a bubble 80 px high
        // and a 4 dp gap at density 2, y is -128, leaving 8 px between bubble and anchor.
        val y = if (b.placement == Placement.BOTTOM) (b.offset * density).toInt() else -(anchor.height + h + (b.offset * density).toInt())
        (container.background as BubbleDrawable).arrowX = if (b.alignment == Alignment.ALIGN_ANCHOR) w / 2f else anchor.width / 2f
        // Just before this, the arrow is aimed at the anchor's centre in bubble coordinates: 30 px
        // in the centred example above, or 50 px when the left edges line up.
        popup.showAsDropDown(anchor, x, y)
    }

    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }

    /** Rounded bubble with the arrow on the anchor's side. */
    private inner class BubbleDrawable : Drawable() {
        var arrowX = 0f
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = b.backgroundColor }

        override fun draw(canvas: Canvas) {
            val r = RectF(bounds)
            val down = b.placement == Placement.BOTTOM
            if (down) r.top += arrowSize else r.bottom -= arrowSize
            val radius = if (b.shape == BubbleShape.CIRCULAR) r.height() / 2 else 6 * density
            canvas.drawRoundRect(r, radius, radius, paint)
            if (arrowSize > 0) {
                // The arrow's centre is kept at least a corner radius plus an arrow half-width
                // from each end; when the body is too narrow for that range, the arrow sits in the
                // middle. At density 2, a 60 px rectangle gives the range 28 to 32, so an arrowX
                // of 50 is drawn at 32.
                val ax = if (radius + arrowSize <= r.right - radius - arrowSize) arrowX.coerceIn(radius + arrowSize, r.right - radius - arrowSize) else r.centerX()
                val path = Path()
                if (down) {
                    path.moveTo(ax - arrowSize, r.top); path.lineTo(ax, r.top - arrowSize); path.lineTo(ax + arrowSize, r.top)
                } else {
                    path.moveTo(ax - arrowSize, r.bottom); path.lineTo(ax, r.bottom + arrowSize); path.lineTo(ax + arrowSize, r.bottom)
                }
                path.close()
                canvas.drawPath(path, paint)
            }
        }

        override fun setAlpha(alpha: Int) { paint.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }

    /**
     * Defaults: no layout, not focusable, placed below the anchor and centred on it, a white
     * rectangle with arrow and shadow, animated, clipped, closing on outside taps but not on
     * clicks.
     */
    class Builder(val context: Context) {
        internal var layoutRes = 0
        internal var focusable = false
        internal var offset = 0
        internal var placement = Placement.BOTTOM
        internal var alignment = Alignment.ALIGN_ANCHOR
        internal var elevation = 0f
        internal var backgroundColor = Color.WHITE
        internal var shape = BubbleShape.RECTANGLE
        internal var anchorActivity: Activity? = null
        internal var dismissOnTouchOutside = true
        internal var showArrow = true
        internal var shadow = true
        internal var animated = true
        internal var clippingEnabled = true
        internal var dismissWhenClicked = false

        fun setLayoutRes(@LayoutRes res: Int) = apply { layoutRes = res }
        fun setFocusable(value: Boolean) = apply { focusable = value }
        /** Gap between anchor and bubble, in dp. */
        fun setOffset(dp: Int) = apply { offset = dp }
        fun setPlacement(value: Placement) = apply { placement = value }
        fun setAlignment(value: Alignment) = apply { alignment = value }
        fun setElevation(value: Float) = apply { elevation = value }
        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setShape(value: BubbleShape) = apply { shape = value }
        fun setAnchorActivity(activity: Activity?) = apply { anchorActivity = activity }
        fun setDismissOnTouchOutside(value: Boolean) = apply { dismissOnTouchOutside = value }
        fun setShowArrow(value: Boolean) = apply { showArrow = value }
        fun setShadow(value: Boolean) = apply { shadow = value }
        fun setAnimated(value: Boolean) = apply { animated = value }
        fun setClippingEnabled(value: Boolean) = apply { clippingEnabled = value }
        fun setDismissWhenClicked(value: Boolean) = apply { dismissWhenClicked = value }
        fun build() = BubbleMenu(this)
    }

    companion object {
        /** A tap on the bubble: the owner's click listener (or [listener]), then dismiss if so built. */
        @JvmStatic
        fun handleClick(listener: View.OnClickListener?, owner: BubbleMenu, view: View) {
            (listener ?: owner.onClickListener)?.onClick(view)
            // The listener runs before the dismiss, so it sees the menu still showing.
            if (owner.b.dismissWhenClicked) owner.dismiss()
        }

        /** A tap outside the bubble: the overlay listener, then dismiss if the bubble closes on outside taps. */
        @JvmStatic
        fun handleAltClick(listener: View.OnClickListener?, owner: BubbleMenu, view: View) {
            (listener ?: owner.onOverlayClickListener)?.onClick(view)
            if (owner.b.dismissOnTouchOutside) owner.dismiss()
        }

        /** The popup closed. */
        @JvmStatic
        fun handleDismiss(owner: BubbleMenu, listener: PopupWindow.OnDismissListener?) {
            (listener ?: owner.onDismissListener)?.onDismiss()
        }
    }
}
