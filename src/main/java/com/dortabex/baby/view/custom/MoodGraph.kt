/*
 * Draws a weekly mood chart: four mood icons stacked down the left, each followed by a dashed line
 * in its mood color, day labels along the bottom, and a line through the values whose segments
 * blend between mood colors. setData replaces the label ids and the values; each value is a
 * fraction from 0 (top row) to 1 (bottom row). onDraw calls drawXLabels first because that step
 * sets baselineY, which both drawMoodIcons and drawMoodLine divide into four equal bands. If no
 * labels are set, drawMoodIcons falls back to a baseline 100 pixels above the bottom. Labels and
 * line points share the same seven columns right of leftMargin.
 */
package com.dortabex.baby.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.dortabex.baby.R
import kotlin.math.abs

class MoodGraph(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {
    // 底部基准线Y坐标
    private var baselineY = 0f
    //图标大小
    private var iconSize = resources.getDimensionPixelSize(R.dimen.dimen_24)
    //汉字字体大小
    private var fontSize = resources.getDimension(R.dimen.font_14)
    //基准线左侧开始的汉字与图标矩阵X
    private var leftMargin = 0f
    //网格画笔
    private var gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    //字符串画笔
    private var textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    //底部字符串资源几何
    private val xAxisTextIds = ArrayList<Int>()
    //底部字符串其实是年龄要画图的数据列表
    private val dataValues = ArrayList<Float>()
    //画心情的折线图
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * leftMargin is assigned after the attributes are read, so it follows any iconSize set in XML.
     * Icons are drawn at x 0, so the labels, grid and line all begin to the right of them.
     */
    init {
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.U0,
            0, 0
        ).apply {
            iconSize =
                getDimensionPixelSize(
                    0,
                    resources.getDimensionPixelSize(R.dimen.dimen_24)
                )

            fontSize = getDimension(1, resources.getDimension(R.dimen.font_14))
        }.recycle()
        //leftMargin基于图标大小确定


        leftMargin = iconSize.toFloat()
        // 初始化画笔
        initPaints()
    }

    /**
     * 画随置顶颜色变化的心情折线
     */
    private fun drawMoodLine(canvas: Canvas?) {
        val viewWidth: Float = measuredWidth.toFloat() //view的宽度
        val xWidth: Float = ((viewWidth - leftMargin) / 7) //计算每格的间距
        var startX = leftMargin + xWidth / 2 // 心情折线的X,从直线网格与汉字中心开始
        val viewHeight: Float = baselineY //可绘制区域的高度
        // yWidth is half of one band, where a band is a quarter of baselineY, so value 0 lands in
        // the middle of the top band. lineHeight spans three bands, reaching the middle of the
        // bottom band. For example, with baselineY 400, value 0 maps to y 50, 1/3 maps to 150 and
        // 1 maps to 350, matching the icon centers.
        val yWidth = (viewHeight / 4) / 2 // 心情折线的Y,列表的每一项背景的高度分别是图标高度2倍的Y半径，所以要/2
        val lineHeight = viewHeight - yWidth - yWidth // 心情折线的加载可画布的画布，需要减去左右两边圆角矩形的半径
        // The loop runs once per pair of adjacent values. With fewer than two values the range is
        // 0..-1 or 0..-2, which is empty, so nothing is drawn.
        val valueSize = dataValues.size - 2 //循环开始与结束的下标
        for (i in 0..valueSize) {
            val startY = yWidth + lineHeight * dataValues[i]
            val stopX = startX + xWidth
            val stopY = yWidth + lineHeight * dataValues[i + 1]
            val startColor =
                ResourcesCompat.getColor(resources, getZone(dataValues[i]), null) // 关键类型映射
            val stopColor = ResourcesCompat.getColor(resources, getZone(dataValues[i + 1]), null)
            // Each segment gets a new gradient running from the start value's zone color to the
            // end value's zone color, and this shader overrides linePaint.color.
            linePaint.shader = LinearGradient(
                startX, startY, stopX, stopY, startColor, stopColor, Shader.TileMode.CLAMP
            ) //设置渐变
            canvas?.drawLine(startX, startY, stopX, stopY, linePaint)
            startX = stopX
        }
    }

    /**
     * 动态汉字匹配颜色
     */
    private fun getZone(percent: Float): Int {
        // Maps a value onto the band colors used in drawMoodIcons. Exactly 0 gives the first
        // color, values up to 0.5 the second, values above 0.5 and below 1 the third, and exactly
        // 1 the fourth. Values outside 0..1 keep the default first color, and 0.3, for example,
        // gives mood_color_2.
        var color = R.color.mood_color_1 // 默认
        if (percent == 0f) {
            color = R.color.mood_color_1
        } else if (percent == 1f) {
            color = R.color.mood_color_4
        } else if (percent > 0 && percent <= .5f) {
            color = R.color.mood_color_2
        } else if (percent > .5f && percent < 1) {
            color = R.color.mood_color_3
        }
        return color
    }

    // 初始化画笔
    private fun initPaints() {
        //左侧水平列表网格
        gridPaint.style = Paint.Style.STROKE
        gridPaint.strokeWidth = 2f
        //设置分隔虚线
        gridPaint.pathEffect = DashPathEffect(
            floatArrayOf(10f, 10f),
            0f
        )

        //底部字符串
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = fontSize
        textPaint.color = ResourcesCompat.getColor(
            resources,
            R.color.font_color_5,
            null
        )

        //画线
        linePaint.style = Paint.Style.STROKE
        // The round caps on a 15-pixel stroke overlap where consecutive segments meet.
        linePaint.strokeWidth = 15f
        linePaint.strokeCap = Paint.Cap.ROUND
        //画线初始默认颜色是第一个状态的颜色，不过可以被渐变覆盖
        linePaint.color = ResourcesCompat.getColor(
            resources,
            R.color.mood_color_1,
            null
        )
    }

    //设置数据
    fun setData(xAxisList: List<Int>, dataList: List<Float>) {
        // The graph keeps its own lists. Once xAxisList is non-empty it must hold at least seven
        // string resource ids, because drawXLabels indexes 0 to 6.
        this.xAxisTextIds.clear()
        this.xAxisTextIds.addAll(xAxisList)
        this.dataValues.clear()
        this.dataValues.addAll(dataList)
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawXLabels(canvas)
        drawMoodIcons(canvas)
        drawMoodLine(canvas)
    }

    // 绘制底部显示日期
    private fun drawXLabels(canvas: Canvas?) {
        if (xAxisTextIds.isEmpty()) return
        val xWidth: Float = ((measuredWidth - leftMargin) / 7)
        val rect = Rect()
        var height = 0f
        for (i in 0..6) {
            val word = context.getString(xAxisTextIds[i])
            textPaint.getTextBounds(word, 0, word.length, rect)
            if (abs(rect.top) > height) {
                height = abs(rect.top).toFloat()
            }
        }
        for (i in 0..6) {
            val word = context.getString(xAxisTextIds[i])
            textPaint.getTextBounds(word, 0, word.length, rect)
            // This centers label i in column i, so its midpoint matches the x position of point i
            // on the mood line.
            val dataX = leftMargin + (i + 1) * xWidth - (xWidth - rect.right) / 2 - rect.right
            val dataY = (measuredHeight - height) + (height - rect.top) / 2
            canvas?.drawText(word, dataX, dataY, textPaint)
            // This runs once, at the last label. The resulting baselineY sets the bottom of the
            // four bands used by the icon and line steps.
            if (i > 5) {
//                底部基准线Y值,当绘制完成，在字符串下方绘制基准线
                baselineY = measuredHeight - height - 20
                canvas?.drawLine(leftMargin, baselineY, measuredWidth.toFloat(), baselineY, textPaint)
                break
            }
        }
    }

    /**
     * 绘制左侧不同心情汉字和background
     */
    private fun drawMoodIcons(canvas: Canvas?) {
        //baselineY由xlabel确定，未确定时使用默认值
        if (baselineY==0f) baselineY = measuredHeight - 100f
        // 获得View的高度,求得可画布范围
        val viewHeight: Float = baselineY
        var yWidth = (viewHeight / 4) // 分成4段，用于放心情汉字和底部背景色
        // Centers the icon vertically in its band; for example, baselineY 400 with a 48-pixel icon
        // gives 26 for the first band.
        var startY = (yWidth - iconSize) / 2 //定一个YwORD起始点
        val count = 3 //心情汉字数
        for (i in 0..count) {
            val iconRes = when (i) {
                0 -> R.drawable.ic_happy
                1 -> R.drawable.ic_normal
                2 -> R.drawable.ic_sadness
                else -> R.drawable.ic_cry
            }
            // The colors follow the same order as getZone, so a line point at a row's height takes
            // that row's color.
            gridPaint.color = when (i) {
                0 -> ResourcesCompat.getColor(resources, R.color.mood_color_1, null)
                1 -> ResourcesCompat.getColor(resources, R.color.mood_color_2, null)
                2 -> ResourcesCompat.getColor(resources, R.color.mood_color_3, null)
                else -> ResourcesCompat.getColor(resources, R.color.mood_color_4, null)
            }

            val drawable = ResourcesCompat.getDrawable(resources, iconRes, null)
            drawable?.let {
                // Each drawable is rendered as an iconSize square bitmap at the left edge of the
                // view.
                canvas?.drawBitmap(it.toBitmap(iconSize, iconSize), 0f, startY, null)
            }
            //在图标中线高度画虚线
            canvas?.drawLine(iconSize.toFloat(), startY + iconSize / 2, measuredWidth.toFloat(), startY + iconSize / 2, gridPaint)
            startY += yWidth
        }
    }
}
