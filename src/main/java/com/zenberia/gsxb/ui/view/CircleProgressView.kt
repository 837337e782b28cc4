package com.zenberia.gsxb.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class CircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : View(context, attrs) {
    private lateinit var backgroundPaint: Paint
    private lateinit var progressPaint: Paint
    private lateinit var squarePaint: Paint
    private var progressColor = Color.WHITE
    private var backgroundColor = Color.LTGRAY
    private var squareColor = Color.RED
    private var strokeWidth = 0f

    /**
     * Canvas angles run clockwise from 3 o'clock, so -90 starts the arc at 12 o'clock.
     */
    private var startAngle = -90f
    /**
     * Sweep angle passed to drawArc, from 0 to 360 during one run.
     */
    private var progress = 0f // 当前进度角度

    private var duration: Long = 10_000L // 总时长（毫秒）
    private var animator: ValueAnimator? = null
    private var running = false // 控制是否进行动画效果
    private var onFinishListener: OnFinishListener? = null

    init {
        // Colors and stroke width are read only here, so later changes need new paints.
        val typedArray = context.obtainStyledAttributes(attrs, com.zenberia.gsxb.tv.R.styleable.CircleProgressView)
        progressColor = typedArray.getColor(com.zenberia.gsxb.tv.R.styleable.CircleProgressView_progressColor, Color.WHITE)
        backgroundColor = typedArray.getColor(com.zenberia.gsxb.tv.R.styleable.CircleProgressView_backgroundColor, Color.LTGRAY)
        squareColor = typedArray.getColor(com.zenberia.gsxb.tv.R.styleable.CircleProgressView_squareColor, Color.RED)
        strokeWidth = typedArray.getDimension(com.zenberia.gsxb.tv.R.styleable.CircleProgressView_strokeWidth, 0f)
        typedArray.recycle()

        initPaints()
    }

    private fun initPaints() {
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }
        backgroundPaint.color = backgroundColor
        backgroundPaint.strokeWidth = strokeWidth

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }
        progressPaint.color = progressColor
        progressPaint.strokeWidth = strokeWidth

        squarePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        squarePaint.color = squareColor
    }

    fun isRunning(): Boolean = running

    fun setRunning(running: Boolean) {
        this.running = running
    }

    /**
     * 设置播放结束监听器
     */
    fun setOnFinishListener(listener: OnFinishListener) {
        this.onFinishListener = listener
    }

    /**
     * 开始动画（当前时长）
     */
    fun start() {
        setRunning(true);
        progress = 0f
        animator?.cancel()

        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            // The qualifier is needed because inside apply a bare duration is the animator's own
            // property.
            duration = this@CircleProgressView.duration
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }

            addListener(object : Animator.AnimatorListener{
                private var cancelled = false

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                // After a full run the ring is reset to empty before the listener is told.
                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled) return
                    setRunning(false)
                    progress = 0f;
                    invalidate()
                    onFinishListener?.onFinish()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        animator?.start()
    }

    /**
     * 开始动画（自定义时长）
     */
    fun startWithDuration(durationMs: Long) {
        // The new duration is kept for later plain start() calls.
        this.duration = durationMs
        start()
    }

    /**
     * 停止动画
     */
    fun stop() {
        setRunning(false);
        progress = 0f
        animator?.cancel()
        animator = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val size = min(width, height)
        // Subtracting the stroke keeps it inside the view: for 200x300 with stroke 20, size is
        // 200, radius 90, and the outer edge lands at 100.
        val radius = (size - strokeWidth) / 2f
        // Half the side of the square, so the side is three strokes: stroke 20 gives a 60px square
        // with 20px corners.
        val squareLength = strokeWidth * 1.5f

        // 画背景圆
        canvas.drawCircle(cx, cy, radius, backgroundPaint)

        // 画进度圆弧
        if (running) {
            val rect = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
            canvas.drawArc(rect, startAngle, progress, false, progressPaint)
        }

        // 画正方形
        if (strokeWidth > 0) {
            val rectF = RectF(cx - squareLength, cy - squareLength, cx + squareLength, cy + squareLength)
            canvas.drawRoundRect(rectF, strokeWidth, strokeWidth, squarePaint)
        }
    }

    // 定义一个回调接口
    interface OnFinishListener {
        fun onFinish()
    }
}
