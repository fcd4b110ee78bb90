/*
 * Adds horizontal and row spacing between grid items and picks the column count from the adapter's
 * total item count. The left and right insets are split so that every column loses the same width.
 */
package app.photo.storage

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 按条目总数（1 到 6）决定列数的网格间距
 */
class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    private val spacing = 6

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        if (position >= 0) {
            val count = parent.adapter?.itemCount
            // 其他数量时列数为 0
            val spanCount = when (count) {
                1 -> 1
                2, 4 -> 2
                3, 5, 6 -> 3
                else -> 0
            }
            // With spacing 6 and 3 columns, columns 0, 1 and 2 get left 0, 2, 4 and right 4, 2, 0,
            // so each item loses 4 px and every gap between neighbours is 6 px.
            val column = position % spanCount
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Only rows after the first get a top gap.
            if (position >= spanCount) {
                outRect.top = spacing
            }
        } else {
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
    }
}
