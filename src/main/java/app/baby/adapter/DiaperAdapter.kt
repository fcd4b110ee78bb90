/*
 * Shows diaper options as tappable tiles and reports taps to the listener passed to the
 * constructor. Each bind stores its option in the background view's tag and sets a click handler
 * that reads the option back from that tag, so a tap reports the option the tile currently shows.
 * The adapter never changes which option is selected; new selection state appears only after the
 * caller passes an updated list to setItems.
 */
package app.baby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.baby.tracking.model.DiaperOption
import com.dortabex.baby.R

class DiaperAdapter(private val onDiaperClickListener: OnDiaperClickListener) :
    RecyclerView.Adapter<DiaperAdapter.DiaperViewHolder>() {
    /**
     * Filled only by setItems, which clears the list first, so it always mirrors the last list
     * passed in.
     */
    private val items = ArrayList<DiaperOption>()
    override fun onBindViewHolder(holder: DiaperViewHolder, position: Int) {
        holder.bind(items[position], onDiaperClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiaperViewHolder {
        return DiaperViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_diaper, parent, false)
        )
    }

    fun setItems(diaperList: List<DiaperOption>) {
        items.clear()
        items.addAll(diaperList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class DiaperViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val backgroundView = view.findViewById<ImageView>(R.id.background)
        private val titleView = view.findViewById<TextView>(R.id.title)
        fun bind(entityDiaper: DiaperOption, onDiaperClickListener: OnDiaperClickListener) {
            backgroundView.tag = entityDiaper
            backgroundView.setOnClickListener { v: View ->
                onDiaperClickListener.onDiaperSelected(v.tag as DiaperOption)
            }
            // Zero means unselected; any other value, such as 1, gets the selected background.
            if (entityDiaper.selected == 0) {
                backgroundView.setBackgroundResource(R.drawable.bg_diaper_unselect)
            } else {
                backgroundView.setBackgroundResource(R.drawable.bg_diaper_selected)
            }
            // titleRes is passed to setText, so the title comes from a string resource id, not
            // from literal text.
            titleView.setText(entityDiaper.titleRes)
        }

    }

    interface OnDiaperClickListener {
        fun onDiaperSelected(entityDiaper: DiaperOption)
    }
}
