/*
 * Draws a bold title above the first item of each section in a RecyclerView list, where a section
 * is a run of adjacent positions with the same ID from SectionCallback. getItemOffsets reserves
 * headerHeight above such items and onDraw writes the title into that gap. Both use
 * isFirstInSection, so the reserved space and the drawn text line up. Items whose ID is empty get
 * no header.
 */
package app.photo.storage

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dortabex.baby.R

class SectionHeaderDecoration(
    context: Context,
    private val callback: SectionCallback
) : RecyclerView.ItemDecoration() {
    private val resources: Resources = context.resources
    private val paint: Paint
    private var headerHeight: Int = 0
    private val textPaint: TextPaint

    init {
        paint = Paint()
        paint.color = resources.getColor(R.color.pink, null)
        headerHeight = resources.getDimensionPixelSize(R.dimen.dimen_24)
        textPaint = TextPaint()
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.isAntiAlias = true
        textPaint.textSize = resources.getDimension(R.dimen.font_16)
        textPaint.color = resources.getColor(R.color.font_color_3, null)
        textPaint.textAlign = Paint.Align.LEFT
    }

    /**
     * IDs are compared as strings, so a section ID that reappears after a different one starts a
     * new section.
     */
    private fun isFirstInSection(pos: Int): Boolean {
        return pos == 0 || callback.getSectionId(pos - 1) != callback.getSectionId(pos)
    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Section Header 占位
        parent.adapter?.let {
            (parent.getChildAdapterPosition(view)).let { pos1 ->
                if (pos1 >= 0 && pos1 < it.itemCount) {
                    // 空的 section id 不留标题位置
                    if (callback.getSectionId(pos1).isEmpty())
                        return

                    if (pos1 == 0 || isFirstInSection(pos1)) {
                        outRect.top = headerHeight
                    } else
                        outRect.top = 0
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Titles start dimen_16 inside the list's left padding.
        val left = parent.paddingLeft + resources.getDimension(R.dimen.dimen_16)
        val right = parent.width - parent.paddingRight - resources.getDimension(R.dimen.dimen_16)
        val count = parent.childCount
        // 绘制Section 标题
        if (count <= 0) return

        // Only attached children are visited, so a title is drawn only while its section's first
        // item is on screen, and it scrolls with that item.
        for (i in 0 until count) {
            val v = parent.getChildAt(i)
            val pos1 = parent.getChildAdapterPosition(v)
            // 没有有效的 adapter 位置时跳过
            if (pos1 < 0 || pos1 >= parent.adapter!!.itemCount)
                continue

            // 遇到空的 section id 时停止绘制
            if (callback.getSectionId(pos1).isEmpty())
                // Returning here also skips every later child in this pass.
                return

            val title = callback.getSectionTitle(pos1)

            if (pos1 == 0 || isFirstInSection(pos1)) {
                // The baseline sits dimen_8 above the item's top edge, inside the gap reserved by
                // getItemOffsets.
                c.drawText(
                    title, left, (v.top - resources.getDimension(R.dimen.dimen_8)),
                    textPaint
                )
            }
        }
    }

    /**
     * For each adapter position, supplies the section ID that groups items and the title drawn for
     * that section; an empty ID means no header.
     */
    interface SectionCallback {
        fun getSectionTitle(position: Int): String
        fun getSectionId(position: Int): String
    }
}
