/*
 * Reserves a gap after each list child and paints a filled rectangle into that gap, so the space
 * and the line always line up. getItemOffsets and onDraw both ask hasDivider, which means a child
 * gets both the gap and the line, or neither. setSkipLast and setOffsets only change fields. Those
 * fields are read again on the next layout or draw pass, so the list has to lay out or redraw
 * before a change shows.
 */
package app.photo.storage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider of [size] px in [color] after each row of a list laid out in [orientation]. The line
 * starts startOffset px after the list's start edge and ends endOffset px past its end edge.
 */
class SpacingItemDecoration(
    context: Context,
    private val orientation: Int,
    private val size: Int,
    @ColorInt color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }
    private var skipLast = false
    private var startOffset = 0
    private var endOffset = 0

    fun setSkipLast(skipLast: Boolean) {
        this.skipLast = skipLast
    }

    fun setOffsets(startOffset: Int, endOffset: Int) {
        this.startOffset = startOffset
        this.endOffset = endOffset
    }

    /**
     * With skipLast set and 5 items, position 4 fails 4 < 4, so the last row gets no divider. With
     * no adapter the limit is -1, so no child gets one.
     */
    private fun hasDivider(view: View, parent: RecyclerView): Boolean =
        !skipLast || parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent)) return
        // A vertical list widens the gap below the child. Any other orientation widens it to the
        // right.
        if (orientation == LinearLayoutManager.VERTICAL) outRect.bottom = size else outRect.right = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            if (orientation == LinearLayoutManager.VERTICAL) {
                val left = (parent.paddingLeft + startOffset).toFloat()
                // endOffset pushes past the padded edge. With width 1080, paddingRight 16 and
                // endOffset 8, the line ends at x = 1072.
                val right = (parent.width - parent.paddingRight + endOffset).toFloat()
                // Starts at child.bottom, so it fills exactly the size px that getItemOffsets
                // reserved below the child.
                c.drawRect(left, child.bottom.toFloat(), right, (child.bottom + size).toFloat(), paint)
            } else {
                val top = (parent.paddingTop + startOffset).toFloat()
                val bottom = (parent.height - parent.paddingBottom + endOffset).toFloat()
                c.drawRect(child.right.toFloat(), top, (child.right + size).toFloat(), bottom, paint)
            }
        }
    }
}
