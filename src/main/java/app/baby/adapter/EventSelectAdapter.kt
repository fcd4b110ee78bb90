/*
 * Feeds event types to a list-style widget through the older BaseAdapter API. It builds rows by
 * hand, reusing convertView when one is passed in and keeping the row's two views in a holder
 * stored in the view's tag. This way each recycled row skips the findViewById lookups.
 */
package app.baby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.baby.tracking.model.EventType
import com.dortabex.baby.R

class EventSelectAdapter : BaseAdapter() {
    private val items = ArrayList<EventType>()

    fun setItems(dataList: List<EventType>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // Row ids come from the data's eventId, so the same event keeps the same id wherever it
        // appears in the list.
        return items[position].eventId.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: EventViewHolder
        var view = convertView
        // No recycled row is available, so a new one is inflated and its holder is created and
        // attached. On later calls, the holder is read back from the tag.
        if (view == null) {
            view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_select_event, parent, false)
            holder = EventViewHolder()
            holder.drawableView = view.findViewById(R.id.event_drawable)
            holder.textView = view.findViewById(R.id.event)
            view.tag = holder
        } else {
            holder = view.tag as EventViewHolder
        }
        // Both views are refilled on every call, because a reused row still shows the event it was
        // last bound to.
        holder.drawableView!!.setImageResource(items[position].eventDrawable)
        holder.textView!!.setText(items[position].event)
        return view!!
    }

    class EventViewHolder {
        var drawableView: ImageView? = null
        var textView: TextView? = null
    }
}
