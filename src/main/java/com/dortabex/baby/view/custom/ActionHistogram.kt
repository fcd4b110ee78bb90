/*
 * Draws a seven-column chart of vertical segments over a labelled, dashed y grid. setData replaces
 * the x labels (string resource ids), the y labels and the per-column segment groups, then
 * invalidates. onDraw must run its steps in order: drawXAxis sets baselineY, drawYAxis uses it and
 * sets lastGridY, and drawBars maps each segment's start and end onto the span between those two
 * heights.
 */
package com.dortabex.baby.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.baby.tracking.model.ActionChartData
import app.baby.tracking.model.ActionSegment
import com.dortabex.baby.R
import kotlin.math.abs

class ActionHistogram(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)    // 定义文字时间轴Paint
    private val yLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG)  // 定义左侧数轴Paint
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)    // 定义网格Paint
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)    // 定义柱状图Paint
    private var leftMargin = LEFT_MARGIN        // 为左侧数值显示预留的空间
    /**
     * Recomputed by drawXAxis on each draw that has x labels.
     */
    private var baselineY = 0f                              // x轴所在的高度
    private val topMargin = TOP_MARGIN          // y轴顶部预留的空间
    private val xPointTextList = ArrayList<Int>()
    private val yPointTextList = ArrayList<CharSequence>()
    /**
     * Set by drawYAxis to the topmost grid line; drawBars treats it as the top of a 24-unit scale.
     */
    private var lastGridY = 0f           // 最后一根网格线的高度，柱的最高高度，y轴顶部
    private val barStrokeWidth = BAR_STROKE_WIDTH
    // 柱状图数据
    private val barGroups = ArrayList<List<ActionSegment>>()

    init {
        val styles = context.theme.obtainStyledAttributes(attrs, R.styleable.U0, 0, 0)
        styles.recycle()
        initPaints()
    }

    private fun drawBars(canvas: Canvas?) {
        val measuredWidth = 1f * measuredWidth
        // Example: baselineY 550 and lastGridY 70 give yUnit 20, so a segment from 3 to 5 runs
        // from y 490 to 450, both then lifted by 10 px.
        val yUnit = (baselineY - lastGridY) / 24
        val xUnit = (measuredWidth - leftMargin) / 7
        // 初始时的x，从一个单元格的中间开始
        var x = xUnit / 2 + leftMargin

        for (group in barGroups) {
            for (item in group) {
                // Types other than 2, 7 and 9 keep whatever colour barPaint last had.
                when(item.type) {
                    2 -> barPaint.setColor(ResourcesCompat.getColor(resources, R.color.chart_color_1, null))
                    7 -> barPaint.setColor(ResourcesCompat.getColor(resources, R.color.chart_color_3, null))
                    9 -> barPaint.setColor(ResourcesCompat.getColor(resources, R.color.chart_color_4, null))
                }
                // 绘制垂直线条
                if (canvas == null) continue
                val startY: Float = baselineY - item.startTime * yUnit
                val stopY = baselineY - item.endTime * yUnit
                // With the round cap and 30 px stroke, each end reaches 15 px past its computed y.
                canvas.drawLine(x, startY - 10, x, stopY - 10, barPaint)
            }
            // 每次循环后向右移动一个单位距离
            x += xUnit
        }
    }

    // 绘制x轴的文本和时间轴
    private fun drawXAxis(canvas: Canvas?) {
        if (xPointTextList.isEmpty()) return

        val measuredWidth = 1f * measuredWidth
        val measuredHeight = 1f * measuredHeight
        val xUnit = (measuredWidth - leftMargin) / 7
        var rect = Rect()   // 矩形，用于确定文本占用的实际空间
        var maxHeight = 0f
        // 遍历文本内容，找到最大的高度
        for (index in 0..6) {
            val text = context.getString(xPointTextList[index])
            textPaint.getTextBounds(text, 0, text.length, rect)
            if (abs(rect.top) > maxHeight)
                maxHeight = 1f * abs(rect.top)
        }

        // 遍历文本内容，垂直居中绘制文本
        for (index in 0..6) {
            val text: String = context.getString(xPointTextList[index])
            textPaint.getTextBounds(text, 0, text.length, rect)
            // 设置文本的水平和垂直位置
            val startX = leftMargin + (index + 1) * xUnit - ((xUnit - rect.right) / 2 + rect.right)
            // With height 600, maxHeight 30 and ascent 30 the baseline lands at 600; a label with
            // a 20 px ascent lands at 595.
            val startY = measuredHeight - maxHeight + (maxHeight - rect.top) / 2
            // 绘制文本，使其水平居中
            canvas?.drawText(text, startX, startY, textPaint)
        }

        // 绘制x轴的水平线条
        baselineY = measuredHeight - maxHeight - 20
        // baselineY sits 20 px above the tallest label's top; with height 600 and maxHeight 30 it
        // is 550.
        val lineY = baselineY
        canvas?.drawLine(leftMargin, lineY, measuredWidth, lineY, textPaint)
    }

    // 绘制y轴的文本和网格线
    private fun drawYAxis(canvas: Canvas?) {
        // 从下至上绘制网格线和文本
        val yUnit = (baselineY - topMargin) / (yPointTextList.size - 1)
        // Labels are spaced evenly from baselineY up to topMargin, bottom first: baselineY 550,
        // topMargin 50 and six labels give a step of 100.
        var y = baselineY
        var rect = Rect()   // 矩形，用于确定文本占用的实际空间
        yPointTextList.forEachIndexed { index, item ->
            val text = item.toString()
            // 获取文本的Rect
            yLabelPaint.getTextBounds(text, 0,text.length, rect)
            // 绘制y轴文本
            var startX = (leftMargin-rect.right)/2
            canvas?.drawText(text, startX, y, yLabelPaint)

            // The first label sits on the x axis and gets no grid line; other lines are raised by
            // half the label's ascent to pass through its middle.
            if (index != 0) {
                // 绘制y轴网格线
                canvas?.drawLine(leftMargin, y - abs(rect.top) / 2, 1f * measuredWidth, y - abs(rect.top) / 2, gridPaint)
                // After the loop this holds the topmost line's height, which drawBars reads.
                lastGridY = y - abs(rect.top) / 2
            }

            y -= yUnit
        }
    }

    // 初始化画笔
    private fun initPaints() {
        // 默认x轴绘制画笔
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = resources.getDimension(R.dimen.font_14)
        textPaint.color = ResourcesCompat.getColor(resources, R.color.font_color_5, null)
        // 默认y轴绘制画笔
        yLabelPaint.style = Paint.Style.FILL
        yLabelPaint.textSize = resources.getDimension(R.dimen.font_12)
        yLabelPaint.color = ResourcesCompat.getColor(resources, R.color.font_color_5, null)
        // 默认网格画笔
        gridPaint.style = Paint.Style.STROKE
        gridPaint.color = ResourcesCompat.getColor(resources, R.color.purple, null)
        gridPaint.strokeWidth = 2f
        // 设置点划线
        gridPaint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        // 柱状图画笔
        barPaint.style = Paint.Style.FILL
        barPaint.strokeCap = Paint.Cap.ROUND
        barPaint.color = ResourcesCompat.getColor(resources, R.color.purple, null)
        barPaint.strokeWidth = barStrokeWidth
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // 先绘制x轴，再绘制y轴，最后绘制柱状图区域
        drawXAxis(canvas)
        drawYAxis(canvas)
        drawBars(canvas)
    }
    // 设置文本内容
    fun setData(entityDataStatisticsAction: ActionChartData) {
        // 更新文本和数据
        xPointTextList.clear()
        xPointTextList.addAll(entityDataStatisticsAction.xAxis)
        yPointTextList.clear()
        yPointTextList.addAll(entityDataStatisticsAction.yAxis)
        barGroups.clear()
        barGroups.addAll(entityDataStatisticsAction.actionDataList)
        // Only schedules a redraw; baselineY and lastGridY are recomputed during the next onDraw.
        invalidate()
    }

    companion object {
        private const val LEFT_MARGIN = 100.0f      // y轴左侧预留的空间，用于绘制文本和数值
        private const val TOP_MARGIN = 50.0f        // y轴顶部预留的空间
        private const val BAR_STROKE_WIDTH = 30.0f // 默认柱笔宽度
    }

}
