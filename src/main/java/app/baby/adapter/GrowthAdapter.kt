/*
 * Binds growth records into rows of a list adapter built on LoadMoreAdapter, supplying the row and
 * empty-placeholder layouts and filling each row from a GrowthEntity. Unit labels are read from
 * SpUtils preferences on every bind, and the measurements are shown as stored, with no conversion.
 * Taps and long taps on the row card go to the OnGrowthClickListener, which receives the entity
 * held in the card's tag.
 */
package app.baby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.baby.model.GrowthEntity
import app.photo.storage.DateFormatter
import app.common.util.SpUtils
import com.google.android.material.card.MaterialCardView
import com.dortabex.baby.R

class GrowthAdapter(private val onGrowthClickListener: OnGrowthClickListener) : LoadMoreAdapter() {

    override fun bindItemView(data: Any, view: View) {
        // Any item that is not a GrowthEntity is left unbound, so the view keeps whatever it
        // showed before.
        if (data is GrowthEntity) {
            view.findViewById<TextView>(R.id.date_text).text = DateFormatter.formatDate(data.timestamp)
            // Age is computed from the stored birthday to the record's timestamp; -1 is passed
            // when no birthday has been saved.
            view.findViewById<TextView>(R.id.baby_days).text = DateFormatter.formatAgeAtDate(view.context,
                SpUtils.getInstance(view.context).getLong("sp_baby_birthday", -1L), data.timestamp)
            // 1 selects imperial units
            if (SpUtils.getInstance(view.context).getInt("sp_unit_length", 0) == 1) {
                view.findViewById<TextView>(R.id.height_unit).setText(R.string.inch)
                view.findViewById<TextView>(R.id.head_unit).setText(R.string.inch)
                view.findViewById<TextView>(R.id.foot_unit).setText(R.string.inch)
            } else {
                view.findViewById<TextView>(R.id.height_unit).setText(R.string.cm)
                view.findViewById<TextView>(R.id.head_unit).setText(R.string.cm)
                view.findViewById<TextView>(R.id.foot_unit).setText(R.string.cm)
            }
            // Weight follows its own preference: 1 gives pounds, and 0 or any other value gives
            // kilograms.
            if (SpUtils.getInstance(view.context).getInt("sp_unit_weight", 0) == 1) {
                view.findViewById<TextView>(R.id.weight_unit).setText(R.string.lbs)
            } else {
                view.findViewById<TextView>(R.id.weight_unit).setText(R.string.kg)
            }
            view.findViewById<TextView>(R.id.baby_height).text = data.height.toString()
            view.findViewById<TextView>(R.id.baby_weight).text = data.weight.toString()
            view.findViewById<TextView>(R.id.baby_head).text = data.headCircumference.toString()
            view.findViewById<TextView>(R.id.baby_foot).text = data.lengthOfFoot.toString()
            // The entity is stored on the card so the listeners read the row's current item from
            // the view at click time; rebinding a recycled view replaces the tag.
            view.findViewById<MaterialCardView>(R.id.growth_item).tag = data
            view.findViewById<MaterialCardView>(R.id.growth_item).setOnClickListener { v ->
                onGrowthClickListener.onGrowthClick(v.tag as GrowthEntity)
            }
            view.findViewById<MaterialCardView>(R.id.growth_item).setOnLongClickListener { v ->
                onGrowthClickListener.onGrowthLongClick(v.tag as GrowthEntity)
                // Returning true consumes the long press so it does not also trigger the plain
                // click.
                true
            }
        }
    }

    override fun bindEmptyView(view: View) {
        view.findViewById<ImageView>(R.id.empty_image).setImageResource(R.drawable.default_growth_list_empty)
    }

    override fun createItemView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_growth, parent, false)
    }

    override fun createEmptyView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
    }

    interface OnGrowthClickListener {
        fun onGrowthLongClick(modelGrowth: GrowthEntity)
        fun onGrowthClick(modelGrowth: GrowthEntity)
    }
}
