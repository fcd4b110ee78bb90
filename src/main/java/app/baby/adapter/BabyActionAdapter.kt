/*
 * Shows a list of BabyAction rows, each with an icon, a title and a drag handle, taken from the
 * adapter's own dataList. updateData replaces that list and redraws every row. A long press on a
 * row's handle hands that row's holder to the OnStartDragListener given to the constructor, which
 * then decides how the drag proceeds.
 */
package app.baby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.baby.model.BabyAction
import com.dortabex.baby.R

class BabyActionAdapter(private val sortListener: OnStartDragListener) :
    RecyclerView.Adapter<BabyActionAdapter.ActionViewHolder>() {

    interface OnStartDragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }

    /**
     * Rows are read from this list by position. It is public, so a caller who changes it directly
     * must also notify the adapter.
     */
    val dataList: ArrayList<BabyAction> = ArrayList()

    class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val iconView: ImageView = itemView.findViewById(R.id.icon_baby_action)
        private val titleView: TextView = itemView.findViewById(R.id.baby_action_title)
        private val dragHandleView: ImageView = itemView.findViewById(R.id.drag_handle)

        fun bind(modelBabyAction: BabyAction, sortListener: OnStartDragListener) {
            iconView.setImageResource(modelBabyAction.icon)
            titleView.setText(modelBabyAction.title)
            // Long-pressing the handle starts dragging this row
            dragHandleView.setOnLongClickListener { v ->
                sortListener.onStartDrag(this)
                // Returning true marks the long press as consumed, so no other long-click handling
                // runs for the handle.
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_set_baby_action, parent, false)
        return ActionViewHolder(view)
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        holder.bind(dataList[position], sortListener)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun updateData(dataList: List<BabyAction>) {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        // The row count can change, so every row is refreshed.
        this.notifyDataSetChanged()
    }
}
