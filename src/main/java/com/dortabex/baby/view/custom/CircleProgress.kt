/*
 * Draws a circular progress indicator with three layers: a full gray track ring, a pink arc swept
 * clockwise from twelve o'clock by an angle, and a white dot at the end of the arc. The init block
 * reads colors and stroke widths from XML attributes, and initPaint then copies them into three
 * paints once. setProgress stores the sweep angle and invalidates the view. draw computes one
 * radius and hands it to the track, arc and dot helpers in that order, so each layer paints over
 * the previous one.
 */
package com.dortabex.baby.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.dortabex.baby.R
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class CircleProgress(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    // 暗色轨道颜色和画笔
    private var trackColor =
        ResourcesCompat.getColor(resources, R.color.gray, null) //暗色轨道颜色
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)  //暗色轨道画笔
    private var trackWidth : Float = 0f ////暗色轨道线条宽度

    // 亮色进度条颜色和画笔
    private var progressColor =
        ResourcesCompat.getColor(resources, R.color.pink, null) //亮色进度条颜色
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG) //亮色进度条画笔
    private var progressWidth : Float = 0f // 亮色进度条线条宽度

    // 进度小球颜色和画笔
    private var dotColor =
        ResourcesCompat.getColor(resources, R.color.white, null) // 进度小球颜色
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG) // 进度小球画笔

    // 进度条角度
    private var progress = 0.1f

    /**
     * Attributes are read by index from R.styleable.E. Each color falls back to the same resource
     * color as its field initializer, and the widths fall back to 20 and 40 pixels. initPaint has
     * to run after this block because the paints copy the values read here.
     */
    init {
        // 获取xml自定义属性
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.E,
            0, 0
        ).apply {
            trackColor = getColor(
                0,
                ResourcesCompat.getColor(resources, R.color.gray, null)
            )
            progressColor = getColor(
                3,
                ResourcesCompat.getColor(resources, R.color.pink, null)
            )
            dotColor = getColor(
                2,
                ResourcesCompat.getColor(resources, R.color.white, null)
            )
            trackWidth = getDimension(1,20f)
            progressWidth = getDimension(4,40f)
        }.recycle()
        // 初始化画笔
        initPaint()
    }

    // 初始化画笔
    private fun initPaint() {
        // 暗色轨道线
        trackPaint.color = trackColor
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = trackWidth
        trackPaint.strokeCap = Paint.Cap.ROUND
        // 亮色进度条
        progressPaint.color = progressColor // 得到颜色
        progressPaint.style = Paint.Style.STROKE // 外框
        progressPaint.strokeWidth = progressWidth // 设置宽度
        progressPaint.strokeCap = Paint.Cap.ROUND // 设置线帽样式
        dotPaint.color = dotColor
    }

    /**
     * Overriding draw rather than onDraw means the ring is painted after whatever super.draw
     * renders, including the background.
     */
    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        // Half the progress stroke is subtracted so the thicker arc stays inside the view. For
        // example, a 200x300 view with progressWidth 40 gives a radius of 100 - 20 = 80.
        val radius = (min(width, height) / 2f) - (progressWidth/2)// 半径
        drawTrack(canvas,radius) // 画 暗色轨道
        drawProgressArc(canvas,radius)// 画 亮色进度条
        drawDot(canvas,radius) // 画 进度小球
    }

    private fun drawDot(canvas: Canvas?,radius:Float) {
        // 计算小球中心坐标
        val dotX = (width/2 + radius * cos((progress - 90) * PI / 180)).toFloat()
        // The angle progress - 90 degrees is converted to radians, so the dot sits where the arc
        // ends. Progress 0 puts it at the top, and progress 90 puts it at (centerX + radius,
        // centerY), which is the three o'clock point. Its radius is a third of the progress stroke
        // width.
        val dotY = (height/2 + radius * sin((progress - 90) * PI / 180)).toFloat()
        // 调用canvas类自带绘制圆的方法,参数是圆心坐标,半径和画笔
        canvas?.drawCircle(dotX, dotY, progressWidth / 3 , dotPaint)
    }

    /**
     * 设置圆环的角度
     * @param progress 角度
     */
    fun setProgress(progress: Float) {
        // progress is a sweep in degrees, not a fraction. invalidate schedules the redraw that
        // moves both the arc and the dot.
        this.progress = progress
        invalidate()
    }

    //绘制yp进度圆弧
    private fun drawProgressArc(canvas: Canvas?,radius:Float) {
        //调用canvas类自带绘制圆弧方法,从-90度位置开始,但progress这个角度
        canvas?.drawArc(
            (width/2 - radius),
            (height/2 - radius),
            (width/2 + radius),
            (height/2 + radius),
            -90f,
            progress,
            false,
            progressPaint
        )
    }

    /**
     * The track is a full circle with the same center and radius as the arc and is drawn first, so
     * the arc covers it. trackWidth does not enter the radius calculation.
     */
    private fun drawTrack(canvas: Canvas?,radius:Float) {
        canvas?.drawCircle(
            width / 2f, height / 2f,
            radius,
            trackPaint
        )
    }
}
