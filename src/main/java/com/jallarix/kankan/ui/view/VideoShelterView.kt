/*
 * Draws an adjustable cover over part of a sibling video view. If the video can supply its current
 * frame, the cover shows that region of the frame, darkened and blurred; otherwise it is a plain
 * black rectangle. The cover is stored as pixel insets from each view edge and mirrored in a
 * shared normalizedRect of fractional insets, which is persisted through AppSettings after every
 * drag. onSizeChanged turns those fractions back into pixels. Touches inside the cover either move
 * it or resize it from a corner. A hint with corner marks appears while dragging and hides after a
 * scheduled delay.
 */
package com.jallarix.kankan.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.Layout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.zenberia.gsxb.tv.R
import com.jallarix.kankan.model.IVideoView
import java.util.concurrent.ScheduledFuture
import kotlin.math.min
import app.media2.TextDrawer
import app.media4.BitmapBlurUtils
import app.notification.AppSettings
import app.util.TaskScheduler
import app.util.dpToPxFromAppContext

class VideoShelterView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val shelterPaint = Paint().apply {
        color = Color.BLACK
        isAntiAlias = true
    }

    private val borderPaint = Paint().apply {
        color = 0xFFAAAAAA.toInt()
        isAntiAlias = true
        strokeWidth = dpToPxFromAppContext(1.5f).toFloat()
    }

    private val hintPaint = TextPaint().apply {
        color = 0xAAFFFFFF.toInt()
        isAntiAlias = true
        textSize = dpToPxFromAppContext(12f).toFloat()
    }

    /**
     * Lengths in pixels: corner mark length, the corner grab zone, and the smallest cover width
     * and height that resizing allows.
     */
    private val cornerLength = dpToPxFromAppContext(15f)
    private val edgeThreshold = dpToPxFromAppContext(30f)
    private val minWidth = dpToPxFromAppContext(80f)
    private val minHeight = dpToPxFromAppContext(40f)

    /**
     * Registered on the video view's ViewTreeObserver, so each pre-draw in that tree redraws this
     * overlay and the blurred snapshot keeps up with the video. Returning true lets the pending
     * draw proceed.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        if (visibility == VISIBLE)
            postInvalidate()
        true
    }

    /**
     * Holds the sibling found in onAttachedToWindow only when it implements IVideoView. It is
     * cleared on detach so the listener is not removed twice.
     */
    private var videoView: View? = null

    /**
     * Insets of the cover from the left, right, top and bottom edges of this view, in pixels; they
     * are not edge coordinates.
     */
    private var shelterLeft = 0
    private var shelterRight = 0
    private var shelterTop = 0
    private var shelterBottom = 0

    /**
     * The previous touch position, used to turn each event into a delta.
     */
    private var lastX = 0
    private var lastY = 0
    private var downTime = 0L

    /**
     * dragMode holds one of the MODE_ constants. It stays MODE_NONE when a gesture starts outside
     * the cover.
     */
    private var dragging = false
    private var dragMode = MODE_NONE

    private var showHint = false
    private var hideFuture: ScheduledFuture<*>? = null

    /**
     * Turns the four insets into edge coordinates. For example, width 1000, shelterLeft 100 and
     * shelterRight 200 give left 100 and right 800.
     */
    private fun getShelterRect(): Rect {
        return Rect(
            shelterLeft,
            shelterTop,
            width - shelterRight,
            height - shelterBottom
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as ViewGroup?)?.findViewById<ViewGroup>(R.id.video_view)?.let {
            // The sibling is looked up by id as a ViewGroup and kept only if it also implements
            // IVideoView. Otherwise no listener is added and onDraw falls back to plain black.
            if (it is IVideoView) {
                videoView = it
                it.viewTreeObserver.addOnPreDrawListener(preDrawListener)
            }
        }
    }

    /**
     * Removes the listener from the same observer it was added to, so a detached overlay stops
     * receiving redraw requests.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        videoView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        videoView = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val rect = getShelterRect()

        // The shorter side of the cover; it limits the corner mark length further down.
        val minSize = rect.width().coerceAtMost(rect.height())
        // A null frame, or having no video view, takes the solid black branch.
        val videoBitmap = (videoView as? IVideoView)?.getCurrentFrame()
        if (videoBitmap != null) {
            val bitmap = Bitmap.createBitmap(
                rect.width(), rect.height(), Bitmap.Config.ARGB_8888
            )
            val bc = Canvas(bitmap)
            // Maps the same fractional insets onto the frame's own size. A 1920x1080 frame with
            // insets 0.1, 0.3, 0.2 and 0.4 (left, top, right, bottom) crops Rect(192, 324, 1536,
            // 648).
            val shelterRect = Rect(
                (videoBitmap.width * normalizedRect.left).toInt(),
                (videoBitmap.height * normalizedRect.top).toInt(),
                (videoBitmap.width - videoBitmap.width * normalizedRect.right).toInt(),
                (videoBitmap.height - videoBitmap.height * normalizedRect.bottom).toInt()
            )
            val videoRect = Rect(0, 0, bitmap.width, bitmap.height)
            bc.drawBitmap(videoBitmap, shelterRect, videoRect, shelterPaint)
            // Covers the cropped frame with a mostly opaque black layer before blurring, so little
            // of the content shows through.
            bc.drawColor(0xE0000000.toInt())
            // Blur the covered part of the frame
            BitmapBlurUtils.blur(bitmap, 24, true)
            canvas.drawBitmap(bitmap, null, rect, shelterPaint)
        } else {
            // This path also draws after a drag changes the rectangle; only the frame source
            // differs.
            canvas.drawRect(rect, shelterPaint)
        }

        if (showHint) {
            // The hint uses a strip at the top of the cover: 6 dp down from the top and 1.3 times
            // the text size tall.
            val hintRect = Rect(rect)
            hintRect.top += dpToPxFromAppContext(6f)
            hintRect.bottom = (hintRect.top + hintPaint.textSize * 1.3).toInt()
            val str = "遮挡区域可拖动，拖动角落可调整大小"
            TextDrawer.drawText(
                canvas, hintRect, str,
                Layout.Alignment.ALIGN_CENTER, hintPaint,
                dpToPxFromAppContext(2f)
            )

            // Each corner mark is at most a third of the shorter side, so the marks cannot meet. A
            // 90 px tall cover caps them at 30 px. Strokes are offset by half the stroke width
            // because lines are centred on their path; without the offset, half of each line would
            // fall outside the cover.
            val len = cornerLength.coerceAtMost(minSize / 3)
            // Horizontal strokes of the top corners
            canvas.drawLine(
                rect.left.toFloat(),
                rect.top + borderPaint.strokeWidth / 2,
                rect.left + len.toFloat(),
                rect.top + borderPaint.strokeWidth / 2,
                borderPaint
            )
            canvas.drawLine(
                rect.right - len.toFloat(),
                rect.top + borderPaint.strokeWidth / 2,
                rect.right.toFloat(),
                rect.top + borderPaint.strokeWidth / 2,
                borderPaint
            )
            // Horizontal strokes of the bottom corners
            canvas.drawLine(
                rect.left.toFloat(),
                rect.bottom - borderPaint.strokeWidth / 2,
                rect.left + len.toFloat(),
                rect.bottom - borderPaint.strokeWidth / 2,
                borderPaint
            )
            canvas.drawLine(
                rect.right - len.toFloat(),
                rect.bottom - borderPaint.strokeWidth / 2,
                rect.right.toFloat(),
                rect.bottom - borderPaint.strokeWidth / 2,
                borderPaint
            )
            // Vertical strokes of the top corners
            canvas.drawLine(
                rect.left + borderPaint.strokeWidth / 2,
                rect.top.toFloat(),
                rect.left + borderPaint.strokeWidth / 2,
                rect.top + len.toFloat(),
                borderPaint
            )
            canvas.drawLine(
                rect.right - borderPaint.strokeWidth / 2,
                rect.top.toFloat(),
                rect.right - borderPaint.strokeWidth / 2,
                rect.top + len.toFloat(),
                borderPaint
            )
            // Vertical strokes of the bottom corners
            canvas.drawLine(
                rect.left + borderPaint.strokeWidth / 2,
                rect.bottom - len.toFloat(),
                rect.left + borderPaint.strokeWidth / 2,
                rect.bottom.toFloat(),
                borderPaint
            )
            canvas.drawLine(
                rect.right - borderPaint.strokeWidth / 2,
                rect.bottom - len.toFloat(),
                rect.right - borderPaint.strokeWidth / 2,
                rect.bottom.toFloat(),
                borderPaint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero-sized layout pass leaves the old pixel insets in place. For w = 1000 and a right
        // fraction of 0.2, shelterRight becomes 200.
        if (w > 0 && h > 0) {
            shelterLeft = (w * normalizedRect.left).toInt()
            shelterRight = (w * normalizedRect.right).toInt()
            shelterTop = (h * normalizedRect.top).toInt()
            shelterBottom = (h * normalizedRect.bottom).toInt()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        // The delta is taken against the previous event before lastX and lastY are updated. On
        // ACTION_DOWN it is meaningless, but that branch does not use it.
        val dx = x - lastX
        val dy = y - lastY
        lastX = x
        lastY = y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragMode = MODE_NONE
                downTime = System.currentTimeMillis()
                val rect = getShelterRect()
                // Only a press inside the cover starts a drag. Every press first sets MODE_MOVE,
                // which is replaced only when the press is close to a corner.
                if (rect.contains(x, y)) {
                    dragging = true
                    // Set the drag mode to move first
                    dragMode = MODE_MOVE
                    showHint = true
                    postInvalidate()
                    cancelScheduledHide()
                    // Check drag mode
                    val leftDiff = x - rect.left
                    val rightDiff = rect.right - x
                    val topDiff = y - rect.top
                    val bottomDiff = rect.bottom - y

                    // The grab zone is 30 dp, capped at 40% of each side so a small cover can
                    // still be moved. With edgeThreshold 90 px on a 300x200 cover, thresholdX is
                    // 90 and thresholdY is 80. A press 20 px from the left and 50 px from the top
                    // then selects MODE_LEFT_TOP.
                    val thresholdX = edgeThreshold.coerceAtMost((rect.width() * 0.4).toInt())
                    val thresholdY = edgeThreshold.coerceAtMost((rect.height() * 0.4).toInt())

                    if (min(leftDiff, rightDiff) < thresholdX
                        && min(topDiff, bottomDiff) < thresholdY
                    ) {
                        // Near a corner
                        if (leftDiff < rightDiff) {
                            // Left
                            if (topDiff < bottomDiff) {
                                // Top
                                if (leftDiff < thresholdX && topDiff < thresholdY) {
                                    dragMode = MODE_LEFT_TOP
                                }
                            } else {
                                // Bottom
                                if (leftDiff < thresholdX && bottomDiff < thresholdY) {
                                    dragMode = MODE_LEFT_BOTTOM
                                }
                            }
                        } else {
                            // Right
                            if (topDiff < bottomDiff) {
                                // Top
                                if (rightDiff < thresholdX && topDiff < thresholdY) {
                                    dragMode = MODE_RIGHT_TOP
                                }
                            } else {
                                // Bottom
                                if (rightDiff < thresholdX && bottomDiff < thresholdY) {
                                    dragMode = MODE_RIGHT_BOTTOM
                                }
                            }
                        }
                    }
                } else {
                    // A press outside leaves dragMode at MODE_NONE, so this gesture is not
                    // consumed. It also starts the timer if a hint is still showing.
                    dragging = false
                    if (showHint) {
                        scheduleHide()
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    dragBy(dx, dy)
                }
                // MODE_NONE is -1 and every other mode is 0 or more, so only gestures that began
                // inside the cover are consumed.
                return dragMode >= 0
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A press shorter than the tap timeout is treated as a tap, and the final delta is
                // ignored. Either way the hint is set to hide later.
                if (dragging) {
                    dragging = false
                    // If this gesture is not a simple click
                    if (System.currentTimeMillis() - downTime > ViewConfiguration.getTapTimeout()) {
                        dragBy(dx, dy)
                    }
                    scheduleHide()
                }
            }
        }
        return dragMode >= 0
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Each time the view becomes visible, the hint shows briefly and any stale drag state is
        // cleared.
        if (visibility == VISIBLE) {
            // Reset dragging state
            dragging = false
            showHint = true
            scheduleHide()
        }
    }

    /**
     * Each nonzero delta moves one edge, clamped to the view bounds and to minWidth or minHeight.
     * With width 1000, shelterRight 200, minWidth 240 and shelterLeft 100, dl = 700 would give l =
     * 800. That leaves a width of 0, so l becomes 1000 - 200 - 240 = 560.
     */
    private fun resizeBy(dl: Int, dr: Int, dt: Int, db: Int) {
        var l: Int
        var r: Int
        var t: Int
        var b: Int

        if (dl != 0) {
            l = shelterLeft + dl
            if (l < 0) {
                l = 0
            } else if (width - l - shelterRight < minWidth) {
                l = width - shelterRight - minWidth
            }
            shelterLeft = l
        }

        if (dr != 0) {
            r = shelterRight - dr
            // The test is true exactly when dr exceeds shelterRight, that is, when the right edge
            // would pass the view's right side. The inset is then pinned to 0.
            if (width - shelterRight + dr > width) {
                r = 0
            } else if (width - shelterLeft - r < minWidth) {
                r = width - shelterLeft - minWidth
            }
            shelterRight = r
        }

        if (dt != 0) {
            t = shelterTop + dt
            if (t < 0) {
                t = 0
            } else if (height - t - shelterBottom < minHeight) {
                t = height - shelterBottom - minHeight
            }
            shelterTop = t
        }

        if (db != 0) {
            b = shelterBottom - db
            if (height - shelterBottom + db > height) {
                b = 0
            } else if (height - shelterTop - b < minHeight) {
                b = height - shelterTop - minHeight
            }
            shelterBottom = b
        }

        updateNormalizedRect()
    }

    /**
     * A new schedule replaces any pending one, so only the latest request hides the hint, after a
     * delay of 2500.
     */
    private fun scheduleHide() {
        cancelScheduledHide()
        hideFuture = TaskScheduler.schedule({ this.hideHintIfIdle() }, 2500)
    }

    private fun cancelScheduledHide() {
        hideFuture?.let {
            TaskScheduler.cancelTask(it, true)
            hideFuture = null
        }
    }

    private fun hideHintIfIdle() {
        // If a new drag is already under way when the task runs, the hint stays. postInvalidate is
        // used because the task may not run on the UI thread.
        if (!dragging) {
            showHint = false
            postInvalidate()
        }
    }

    /**
     * Shifts the left and right insets, and the top and bottom ones, by opposite amounts, so the
     * size stays fixed. Each delta is trimmed so the cover stops at the view edge. With rect.left
     * 10 and dx -25, dx becomes -10 and the cover ends flush at 0.
     */
    private fun moveBy(dx: Int, dy: Int) {
        var dx = dx
        var dy = dy
        val rect = getShelterRect()
        if (dx < 0) {
            dx = if (rect.left + dx < 0) -rect.left else dx
            shelterLeft += dx
            shelterRight -= dx
        } else if (dx > 0) {
            dx = if (rect.right + dx > width) width - rect.right else dx
            shelterLeft += dx
            shelterRight -= dx
        }
        if (dy < 0) {
            if (rect.top + dy < 0) {
                dy = -rect.top
            }
            shelterTop += dy
            shelterBottom -= dy
        } else if (dy > 0) {
            if (rect.bottom + dy > height) {
                dy = height - rect.bottom
            }
            shelterTop += dy
            shelterBottom -= dy
        }

        updateNormalizedRect()
    }

    /**
     * Corner modes pass only the deltas of the two edges that meet at that corner. MODE_NONE does
     * nothing.
     */
    private fun dragBy(dx: Int, dy: Int) {
        when (dragMode) {
            MODE_MOVE -> moveBy(dx, dy)
            MODE_LEFT_TOP -> resizeBy(dx, 0, dy, 0)
            MODE_RIGHT_TOP -> resizeBy(0, dx, dy, 0)
            MODE_LEFT_BOTTOM -> resizeBy(dx, 0, 0, dy)
            MODE_RIGHT_BOTTOM -> resizeBy(0, dx, 0, dy)
        }
    }

    /**
     * Converts the pixel insets into fractions of the view size, writes them into the shared
     * normalizedRect, persists them, and triggers a redraw.
     */
    private fun updateNormalizedRect() {
        val w = width.toFloat()
        val h = height.toFloat()
        normalizedRect.left = shelterLeft / w
        normalizedRect.right = shelterRight / w
        normalizedRect.top = shelterTop / h
        normalizedRect.bottom = shelterBottom / h
        AppSettings.setShelterPaddingRatio(normalizedRect)

        postInvalidate()
    }

    companion object {
        private const val MODE_NONE = -1
        private const val MODE_MOVE = 0
        private const val MODE_LEFT_TOP = 1
        private const val MODE_RIGHT_TOP = 2
        private const val MODE_LEFT_BOTTOM = 3
        private const val MODE_RIGHT_BOTTOM = 4

        /**
         * Shared by every instance and read from AppSettings when the class is first used. Its
         * left, top, right and bottom fields are fractional insets from their own edges, and
         * onSizeChanged and onDraw both read them.
         */
        @JvmField
        var normalizedRect: RectF = AppSettings.getShelterPaddingRatio()
    }
}
