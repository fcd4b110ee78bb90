/*
 * Draws a seven-column bar chart: day labels along the bottom with a baseline above them, value
 * labels with dashed grid lines up the left side, and one vertical bar per data value. setData
 * replaces all three lists and invalidates the view. onDraw must call its helpers in order.
 * drawXLabels sets baselineY from the label height, drawYAxis spaces the grid upward from that
 * baseline and records the top grid line in topGridY, and drawBars scales bar heights between
 * those two positions. The label and bar helpers both split the width right of leftMargin into
 * seven equal columns.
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
import app.baby.tracking.model.DiaperChartData
import com.dortabex.baby.R
import kotlin.math.abs

class DiaperHistogram(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {
    private var baselineY = 0f // 起始基准线Y坐标
    private val xLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG) //字符串画笔
    private val yLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG) //字符串画笔
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG) // 网格画笔
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG) // 柱画笔
    private val xLabelResIds = ArrayList<Int>() //底部字符串资源集合
    /**
     * These values are expected in ascending order: the first is drawn at the baseline, and the
     * last is taken as the maximum when scaling bars.
     */
    private val yAxisValues = ArrayList<Int>() //左侧Y的真实数据
    /**
     * There is one value per column, counted from the left; a value that is zero or negative
     * leaves its column empty.
     */
    private val barValues = ArrayList<Int>() // 柱的真实数据
    private var leftMargin = 70f // 左边为字符串画word区域起始位置的间隔
    private var topGridY = 0f // 顶部网格位置y
    private val bottomMargin = 50f // 底部网格位置，与字符串画word区域起始位置的间隔
    private val barWidth = 30f // 柱的宽度

    /**
     * The attributes from R.styleable.U0 are obtained and recycled without any of them being read.
     */
    init {
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.U0,
            0, 0
        ).apply {

        }.recycle()
        // 初始化画笔
        initPaints()
    }

    private fun initPaints() {
        //底部字符串
        xLabelPaint.style = Paint.Style.FILL
        xLabelPaint.textSize = resources.getDimension(R.dimen.font_14)
        xLabelPaint.color = ResourcesCompat.getColor(resources, R.color.font_color_5, null)
        //左侧Y坐标字符串
        yLabelPaint.style = Paint.Style.FILL
        yLabelPaint.textSize = resources.getDimension(R.dimen.font_14)
        yLabelPaint.color = ResourcesCompat.getColor(resources, R.color.font_color_5, null)
        //网格
        gridPaint.style = Paint.Style.STROKE
        gridPaint.color = ResourcesCompat.getColor(resources, R.color.chart_color_2, null)
        gridPaint.strokeWidth = 2f
        //网格设置分隔虚线
        gridPaint.pathEffect = DashPathEffect(
            floatArrayOf(10f, 10f),
            0f
        )
        // 柱
        barPaint.style = Paint.Style.FILL
        barPaint.strokeCap = Paint.Cap.ROUND
        barPaint.color = ResourcesCompat.getColor(resources, R.color.chart_color_2, null)
        // strokeWidth sets the bar thickness because each bar is drawn as a line; the round cap
        // rounds both ends of the bar.
        barPaint.strokeWidth = barWidth
    }

    // 绘制底部显示日期
    private fun drawXLabels(canvas: Canvas?) {
        // Once the list is non-empty it needs at least seven ids, since both loops index 0 to 6.
        if (xLabelResIds.isEmpty()) return
        val xWidth: Float = ((measuredWidth - leftMargin) / 7)
        val rect = Rect()
        var height = 0f
        // The first pass finds the tallest ascent among the labels (rect.top is negative above the
        // text baseline), so every label shares one row height.
        for (i in 0..6) {
            val word = context.getString(xLabelResIds[i])
            xLabelPaint.getTextBounds(word, 0, word.length, rect)
            if (abs(rect.top) > height) {
                height = abs(rect.top).toFloat()
            }
        }
        for (i in 0..6) {
            val word = context.getString(xLabelResIds[i])
            xLabelPaint.getTextBounds(word, 0, word.length, rect)
            // 底部X轴,日期起始位置,居中显示
            val dataX = leftMargin + (i + 1) * xWidth - (xWidth - rect.right) / 2 - rect.right
            // For the tallest label (rect.top = -height) this puts the text baseline exactly on
            // the view's bottom edge; shorter labels sit slightly higher.
            val dataY = (measuredHeight - height) + (height - rect.top) / 2
            canvas?.drawText(word, dataX, dataY, xLabelPaint)
            // This runs only for the last label. baselineY lands 20 pixels above the label strip,
            // so a 600-pixel-high view with 30-pixel labels gives 550.
            if (i > 5) {
                //  底部基准线Y值
                baselineY = measuredHeight - height - 20
                //当绘制完成，在字符串下方绘制基准线
                canvas?.drawLine(leftMargin, baselineY, measuredWidth.toFloat(), baselineY, xLabelPaint)
                break
            }
        }
    }

    // 绘制左侧显示值
    private fun drawYAxis(canvas: Canvas?) {
        // Labels are spread evenly from baselineY up to bottomMargin. For example, baselineY 550
        // with five values gives steps of 125, placing labels at 550, 425, 300, 175 and 50.
        val yWidth = (baselineY - bottomMargin) / (yAxisValues.size - 1)
        var currentY = baselineY
        val rect = Rect()

        for ((i, word) in yAxisValues.withIndex()) {
            yLabelPaint.getTextBounds(word.toString(), 0, word.toString().length, rect)
            // The x position centers the label within the left margin.
            canvas?.drawText(word.toString(), (leftMargin - rect.right) / 2, currentY, yLabelPaint)
            // The first label sits on the baseline that drawXLabels already drew, so it gets no
            // grid line. Every other label gets a dashed line through the vertical middle of its
            // text, and the last of these becomes topGridY.
            if (i != 0) {
                canvas?.drawLine(
                    leftMargin,
                    (currentY - abs(rect.top) / 2),
                    measuredWidth.toFloat(),
                    (currentY - abs(rect.top) / 2),
                    gridPaint
                )
                //网格顶部的Y
                topGridY = currentY - abs(rect.top) / 2
            }
            currentY -= yWidth
        }
    }

    // 绘制柱
     private fun drawBars(canvas: Canvas?) {
        if (yAxisValues.isEmpty()) return // 如果Y轴数据为空，就返回
        val maxValue = yAxisValues.last() // Y轴中的最大值
        val width = measuredWidth.toFloat() // View宽
        var nextX = leftMargin //X轴起点
        val xWidth = (width - leftMargin) / 7 // X轴间距
        val yHigh = baselineY // 底部基准线Y值
        // This is pixels per unit, chosen so that the maximum value reaches the top grid line. For
        // example, a baseline of 550, topGridY of 40 and a maximum of 10 give 51 pixels per unit,
        // so a value of 3 draws a bar from 540 up to 387.
        val pxValue = (yHigh - topGridY) / maxValue // 真实值对应像素值
        //  已经拿到了底部基准线Y值和最大值，利用一个循环，根据整点值的个数进行遍历
        for (value in barValues) {
            if (value > 0) {
                // 画竖线（用加上柱宽的一半进行居中）
                canvas?.drawLine(
                    nextX + xWidth / 2,
                    yHigh - 10,
                    nextX + xWidth / 2,
                    yHigh - 10 - (value * pxValue),
                    barPaint
                )
            }
            // nextX advances for every value, including skipped ones, so each value stays centered
            // in its own column.
            nextX += xWidth
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawXLabels(canvas)
        drawYAxis(canvas)
        drawBars(canvas)
    }

    /**
     * The chart keeps its own lists, filled from the given DiaperChartData, and shows new data
     * only after the next setData call.
     */
    fun setData(entityDataStatisticsDiaper: DiaperChartData) {
        xLabelResIds.clear()
        xLabelResIds.addAll(entityDataStatisticsDiaper.xAxis)
        yAxisValues.clear()
        yAxisValues.addAll(entityDataStatisticsDiaper.yAxis)
        barValues.clear()
        barValues.addAll(entityDataStatisticsDiaper.diaperDataList)
        invalidate()
    }
}
