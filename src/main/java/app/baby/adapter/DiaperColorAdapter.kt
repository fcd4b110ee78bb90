/*
 * Shows color options as tappable swatch tiles and reports taps to the listener passed to the
 * constructor. On each bind, the option is stored in the background view's tag and a click handler
 * reads it back, so a tap reports the option the tile shows at that moment. The background marks
 * whether the option is selected, and Glide draws the swatch. The adapter never changes the
 * selection itself, so callers must pass an updated list to setItems before the tiles change.
 */
package app.baby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.baby.tracking.model.ColorOption
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dortabex.baby.R

class DiaperColorAdapter(private val onDiaperColorClickListener: OnDiaperColorClickListener) :
    RecyclerView.Adapter<DiaperColorAdapter.DiaperColorViewHolder>() {
    private val items = ArrayList<ColorOption>()
    override fun onBindViewHolder(holder: DiaperColorViewHolder, position: Int) {
        holder.bind(items[position], onDiaperColorClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiaperColorViewHolder {
        return DiaperColorViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_diaper_color, parent, false)
        )
    }

    fun setItems(diaperList: List<ColorOption>) {
        items.clear()
        items.addAll(diaperList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class DiaperColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val backgroundView = view.findViewById<ImageView>(R.id.background)
        private val colorView = view.findViewById<ImageView>(R.id.color)
        fun bind(entityDiaperColor: ColorOption, onDiaperColorClickListener: OnDiaperColorClickListener) {
            // The click handler reads the option from the tag rather than capturing it, so it
            // matches whatever option was last bound to this recycled tile.
            backgroundView.tag = entityDiaperColor
            backgroundView.setOnClickListener { v: View ->
                onDiaperColorClickListener.onDiaperColorSelected(v.tag as ColorOption)
            }
            // Zero means unselected; any other value gets the selected background, the same
            // drawables the diaper tiles use.
            if (entityDiaperColor.selected == 0) {
                backgroundView.setBackgroundResource(R.drawable.bg_diaper_unselect)
            } else {
                backgroundView.setBackgroundResource(R.drawable.bg_diaper_selected)
            }
            // Glide loads colorRes as a drawable resource and clips it with RoundedCorners of
            // radius 50 pixels; into() on a recycled view replaces any earlier request for that
            // view.
            Glide.with(colorView).load(entityDiaperColor.colorRes).apply(RequestOptions.bitmapTransform(RoundedCorners(50))).into(colorView)
        }

    }

    interface OnDiaperColorClickListener {
        fun onDiaperColorSelected(entityDiaperColor: ColorOption)
    }
}
