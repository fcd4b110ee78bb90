/*
 * Vertical touch ruler that maps the top edge of a filled bar to an integer scale from 50 to 300
 * and reports it to a listener. The usable track runs from one seventh to six sevenths of the view
 * height. updateMetrics recomputes those limits on every draw. dispatchScale turns barTop into a
 * value by a linear mapping, and setCurrentScale and updateMetrics apply the same mapping in
 * reverse. A touch moves barTop, triggers a redraw and reports the new value. Each draw paints the
 * bar, then the bottle image over the whole view, then the tick marks and labels.
 */
package app.ui.datepicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.dortabex.baby.R
import kotlin.math.abs

class ScaleRulerView(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet) {

    private val strokePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private val barPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private val textPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /**
     * unitHeight is one seventh of the measured height.
     */
    private var unitHeight = 0f
    private var tickSpacing = 0f
    /**
     * Track bounds in pixels: minY is the top (scale 300) and maxY the bottom (scale 50); with
     * height 700, minY is 100 and maxY 600.
     */
    private var minY = 0f
    private var maxY = 0f
    private var barTop = 0f

    /**
     * Splits the height into seven bands, leaving one empty band above and one below the track.
     */
    private val heightDivisor = 7.0f

    private val tickCount = 10
    private val tickLength = 30.0f

    private val minScale = 50
    private val maxScale = 300

    /**
     * Label step per tick; ten ticks of 25 cover 50 to 300.
     */
    private val scaleStep = 25

    /**
     * Kept within minScale..maxScale by dispatchScale and setCurrentScale.
     */
    private var currentScale = 0

    private var listener: OnScaleChangeListener? = null

    private var label: String = ""

    private val textBounds = Rect()


    init {
        context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.Z, 0, 0
        ).recycle()

        initPaints()
    }

    private fun updateMetrics() {
        unitHeight = measuredHeight / heightDivisor.toFloat()
        minY = unitHeight
        maxY = unitHeight * (heightDivisor - 1)

        // barTop is still 0 if no position has been set, or if setCurrentScale ran before
        // measurement when every metric was 0. The first draw then places the bar from
        // currentScale: height 700 and scale 175 give 600 - 125 * 2 = 350.
        if (barTop == 0f) {
            barTop = maxY - (currentScale.coerceIn(minScale, maxScale) - minScale) * ((maxY - minY) / (maxScale - minScale))
        }
    }

    /**
     * 将滚动轴位置换算成当前刻度，并回调监听器
     */
    private fun dispatchScale() {
        // Each scale unit is (maxY - minY) / 250 px, which is 2 px for height 700, so barTop 350
        // gives 250 / 2 + 50 = 175. Touches outside the track are clamped by the checks below.
        currentScale = ((maxY - barTop) / ((maxY - minY) / (maxScale - minScale))).toInt() + minScale
        if (currentScale < minScale) {
            currentScale = minScale
        }
        if (currentScale > maxScale) {
            currentScale = maxScale
        }
        listener?.onScaleChanged(currentScale)
    }

    /**
     * 绘制奶瓶图标
     */
    private fun drawBottleIcon(canvas: Canvas?) {
        val bottleIcon =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_bottle, null)
        if (bottleIcon != null && canvas != null) {
            canvas.drawBitmap(
                bottleIcon.toBitmap(measuredWidth, measuredHeight),
                0f,
                0f,
                null
            )
        }
    }

    /**
     * 绘制滚动轴
     */
    private fun drawBar(canvas: Canvas?) {
        // Stops a touch above or below the track from drawing the bar past its ends; the clamped
        // value is also stored back into barTop.
        if (barTop > maxY) {
            barTop = maxY
        }
        if (barTop < minY) {
            barTop = minY
        }
        canvas?.drawRect(
            0f,
            barTop,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            barPaint
        )
    }

    private fun drawTicks(canvas: Canvas?) {
        tickSpacing = (maxY - minY) / tickCount
        val tickX = measuredWidth / 5f * 3f

        var tickY = maxY
        // Eleven ticks drawn from the bottom upward; the even ones are full length and labelled,
        // reading 50, 100 ... 300.
        for (i in 0..tickCount) {
            var startX = if (i % 2 == 0) tickX else tickX + tickLength / 2
            canvas?.drawLine(startX, tickY, tickX + tickLength, tickY, textPaint)
            if (i % 2 == 0) {
                label = (scaleStep * i + minScale).toString()
                textPaint.getTextBounds(label, 0, label.length, textBounds)
                // The label starts 20 px past the tick's end and is shifted down by half the text
                // height, so it is centred on the tick line.
                canvas?.drawText(label, tickX + tickLength + 20, tickY + abs(textBounds.top) / 2, textPaint)
            }
            tickY -= tickSpacing
        }
    }

    private fun initPaints() {
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = ResourcesCompat.getColor(resources, R.color.gray, null)
        strokePaint.strokeWidth = resources.getDimension(R.dimen.dimen_12)

        barPaint.style = Paint.Style.FILL
        barPaint.color = ResourcesCompat.getColor(resources, R.color.pink, null)

        textPaint.style = Paint.Style.FILL
        textPaint.color = ResourcesCompat.getColor(resources, R.color.font_color_1, null)
        textPaint.strokeCap = Paint.Cap.ROUND
        textPaint.strokeWidth = 4f
        textPaint.textSize = resources.getDimension(R.dimen.font_8)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        updateMetrics()
        drawBar(canvas)
        drawBottleIcon(canvas)
        drawTicks(canvas)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only press and drag move the bar, but every event, including release, redraws and
        // reports the current value, and every event is consumed.
        if (event != null && (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE)) {
            barTop = event.y
        }
        invalidate()
        dispatchScale()
        return true
    }

    /**
     * 外部调用设置当前刻度
     */
    fun setCurrentScale(scale: Int) {
        currentScale = scale
        if (currentScale < minScale) {
            currentScale = minScale
        }
        if (currentScale > maxScale) {
            currentScale = maxScale
        }
        updateMetrics()
        // Uses the unclamped argument; drawBar later pulls an out-of-range barTop back onto the
        // track.
        barTop = maxY - (scale - minScale) * ((maxY - minY) / (maxScale - minScale))
        invalidate()
    }

    /**
     * 设置监听
     */
    fun setOnFeederCallbackListener(onFeederCallbackListener: OnScaleChangeListener) {
        this.listener = onFeederCallbackListener
    }

    interface OnScaleChangeListener {
        fun onScaleChanged(scale: Int)
    }

}
