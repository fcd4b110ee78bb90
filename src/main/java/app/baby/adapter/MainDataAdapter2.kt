/*
 * Shows a mixed list of main-screen summaries, one row per eat, diaper, breast pump, health, play
 * or sleep entity. getItemViewType turns each item's class into a number, onCreateViewHolder
 * inflates the layout for that number, and onBindViewHolder casts the item back and fills the row.
 * Every bound row stores its entity as the tag of its detail and add views, and their clicks hand
 * that entity to the single OnMainDataClickListener. Items of any other class get the error layout
 * and are never bound.
 */
package app.baby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.entity.EntityMainBreastPump
import app.main.entity.EntityMainDiaper
import app.main.entity.EntityMainEat
import app.main.entity.EntityMainHealth
import app.main.entity.EntityMainPlay
import app.main.entity.EntityMainSleep
import app.ui.binding.BreastPumpDataItemBinding
import app.ui.binding.DiaperItemBinding2
import app.ui.binding.ItemMainDataEatBinding
import app.ui.binding.ItemMainDataHealthBinding
import app.ui.binding.ItemMainDataPlayBinding
import app.ui.binding.ItemMainDataSleepBinding
import com.dortabex.baby.R

/**
 * The same listener is given to every holder on each bind. Its callbacks receive the row's entity
 * as Any, so the receiver has to check its type.
 */
class MainDataAdapter2(val listener: OnMainDataClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the item_error layout for items of an unknown class. onBindViewHolder has no branch
     * for it, so the row shows only what the layout itself contains.
     */
    class ErrorViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class EatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemMainDataEatBinding.bind(view)

        fun bind(entityMainEat: EntityMainEat, listener: OnMainDataClickListener) {


            // The entity is kept on the view as its tag and read back in the click, so after
            // recycling the click reports whichever entity was bound last, not one from an earlier
            // row.
            binding.toDetailList.tag = entityMainEat
            binding.toDetailList.setOnClickListener {
                listener.onItemClick(it.tag)
            }
            binding.addButton.tag = entityMainEat
            // The add button carries the same entity, so onAddClick and onItemClick receive the
            // same object for a given row.
            binding.addButton.setOnClickListener {
                listener.onAddClick(it.tag)
            }

            binding.iconBabyAction.setImageResource(entityMainEat.icon)
            binding.babyActionTitle.setText(entityMainEat.title)
            // The entity's generic description, caption and tag fields carry the breast, bottle
            // and solid values here. This tag is an entity field, unrelated to the View tag set
            // above.
            binding.breast.text = entityMainEat.description
            binding.bottle.text = entityMainEat.caption
            binding.solid.text = entityMainEat.tag

            // Every row type except diaper fills lastTime from extra; the diaper row uses note
            // instead.
            binding.lastTime.text = entityMainEat.extra
        }
    }

    class DiaperViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = DiaperItemBinding2.bind(view)
        fun bind(entityMainDiaper: EntityMainDiaper, listener: OnMainDataClickListener) {

            binding.toDetailList.tag = entityMainDiaper
            binding.toDetailList.setOnClickListener {
                listener.onItemClick(it.tag)
            }
            binding.addButton.tag = entityMainDiaper
            binding.addButton.setOnClickListener {
                listener.onAddClick(it.tag)
            }
            binding.iconBabyAction.setImageResource(entityMainDiaper.icon)
            binding.babyActionTitle.setText(entityMainDiaper.title)

            // diaperType 1 to 4 maps to pee, poo, mix and clean; any other value, including 0, shows
            // "-".
            binding.state.text = when (entityMainDiaper.diaperType) {
                1 -> itemView.context.getString(R.string.pee)
                2 -> itemView.context.getString(R.string.poo)
                3 -> itemView.context.getString(R.string.mix)
                4 -> itemView.context.getString(R.string.clean)
                else -> '-'.toString()
            }

            // Unknown colour codes show a dash instead of a colour swatch
            binding.colorNull.visibility = View.INVISIBLE
            // diaperColor 1 to 6 picks a colour swatch. Holders are recycled, so the dash is hidden
            // first; otherwise a row that once showed "-" would keep it over a swatch.
            when (entityMainDiaper.diaperColor) {
                // Each swatch replaces whatever image the recycled view held before.
                1 -> binding.color.setImageResource(R.drawable.bg_diaper_color_1)
                2 -> binding.color.setImageResource(R.drawable.bg_diaper_color_2)
                3 -> binding.color.setImageResource(R.drawable.bg_diaper_color_3)
                4 -> binding.color.setImageResource(R.drawable.bg_diaper_color_4)
                5 -> binding.color.setImageResource(R.drawable.bg_diaper_color_5)
                6 -> binding.color.setImageResource(R.drawable.bg_diaper_color_6)
                else -> {
                    // Clearing the image stops a recycled row from showing an old swatch next to
                    // the dash. Example: diaperColor 0 gives no image and a visible "-".
                    binding.color.setImageDrawable(null)
                    binding.colorNull.visibility = View.VISIBLE
                    binding.colorNull.text = '-'.toString()
                }
            }

            binding.lastTime.text = entityMainDiaper.note
        }
    }

    class BreastPumpViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = BreastPumpDataItemBinding.bind(view)
        fun bind(entityMainBreastPump: EntityMainBreastPump, listener: OnMainDataClickListener) {

            binding.toDetailList.tag = entityMainBreastPump
            binding.toDetailList.setOnClickListener {
                listener.onItemClick(it.tag)
            }
            binding.add.tag = entityMainBreastPump
            binding.add.setOnClickListener {
                listener.onAddClick(it.tag)
            }
            binding.iconBabyAction.setImageResource(entityMainBreastPump.icon)
            binding.babyActionTitle.setText(entityMainBreastPump.title)
            // Left, right and total come from description, caption and tag, in that order.
            binding.left.text = entityMainBreastPump.description
            binding.right.text = entityMainBreastPump.caption
            binding.total.text = entityMainBreastPump.tag

            binding.lastTime.text = entityMainBreastPump.extra
        }
    }

    class HealthViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemMainDataHealthBinding.bind(view)
        fun bind(entityMainHealth: EntityMainHealth, listener: OnMainDataClickListener) {

            binding.toDetailList.tag = entityMainHealth
            binding.toDetailList.setOnClickListener {
                listener.onItemClick(it.tag)
            }
            binding.addButton.tag = entityMainHealth
            binding.addButton.setOnClickListener {
                listener.onAddClick(it.tag)
            }
            binding.iconBabyAction.setImageResource(entityMainHealth.icon)
            binding.babyActionTitle.setText(entityMainHealth.title)
            // Health rows show only two values, with description as temperature and caption as
            // event.
            binding.temperature.text = entityMainHealth.description
            binding.event.text = entityMainHealth.caption

            binding.lastTime.text = entityMainHealth.extra
        }
    }

    class PlayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemMainDataPlayBinding.bind(view)
        fun bind(entityMainPlay: EntityMainPlay, listener: OnMainDataClickListener) {

            binding.toDetailList.tag = entityMainPlay
            binding.toDetailList.setOnClickListener {
                listener.onItemClick(it.tag)
            }
            binding.addButton.tag = entityMainPlay
            binding.addButton.setOnClickListener {
                listener.onAddClick(it.tag)
            }

            binding.iconBabyAction.setImageResource(entityMainPlay.icon)
            binding.babyActionTitle.setText(entityMainPlay.title)
            // Play and sleep rows share the same field mapping: description as start time, caption
            // as end time and tag as total.
            binding.startTime.text = entityMainPlay.description
            binding.endTime.text = entityMainPlay.caption
            binding.total.text = entityMainPlay.tag

            binding.lastTime.text = entityMainPlay.extra
        }
    }

    class SleepViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemMainDataSleepBinding.bind(view)

        fun bind(entityMainSleep: EntityMainSleep, listener: OnMainDataClickListener) {

            binding.toDetailList.tag = entityMainSleep
            binding.toDetailList.setOnClickListener {
                listener.onItemClick(it.tag)
            }
            binding.addButton.tag = entityMainSleep
            binding.addButton.setOnClickListener {
                listener.onAddClick(it.tag)
            }
            binding.iconBabyAction.setImageResource(entityMainSleep.icon)
            binding.babyActionTitle.setText(entityMainSleep.title)
            binding.startTime.text = entityMainSleep.description
            binding.endTime.text = entityMainSleep.caption
            binding.total.text = entityMainSleep.tag

            binding.lastTime.text = entityMainSleep.extra
        }
    }

    interface OnMainDataClickListener {
        fun onItemClick(data: Any)
        fun onAddClick(data: Any)
    }


    /**
     * Holds entities of mixed classes, and the class at each position alone decides that row's
     * view type and binding.
     */
    private var items = ArrayList<Any>()

    /**
     * Either branch leaves items holding the same elements as dataList, in the same order; for
     * example, with items [A, B], setItems([C]) gives [C]. The elements are copied into the
     * adapter's own list, so later changes to the caller's list show only after another setItems.
     */
    fun setItems(dataList: ArrayList<Any>) {
        if (items.isEmpty()) {
            this.items.addAll(dataList)
        } else {
            this.items.clear()
            this.items.addAll(dataList)
        }
        // Every row is redrawn, since both the count and the class at each position can change.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // View types: 2 eat, 3 diaper, 4 breast pump, 5 health, 7 play, 9 sleep, -1 unknown
    override fun getItemViewType(position: Int): Int {
        val data = items[position]
        // These numbers must match the cases in onCreateViewHolder. Example: an EntityMainPlay
        // item gives 7, which inflates item_main_data_play into a PlayViewHolder.
        return when (data) {
            is EntityMainEat -> 2
            is EntityMainDiaper -> 3
            is EntityMainSleep -> 9
            is EntityMainPlay -> 7
            is EntityMainBreastPump -> 4
            is EntityMainHealth -> 5
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The holder's class was picked from the item's view type, so each cast matches the item
        // at this position. An ErrorViewHolder matches no branch and is left unbound.
        when (holder) {
            is BreastPumpViewHolder -> holder.bind(
                items[position] as EntityMainBreastPump,
                listener
            )

            is DiaperViewHolder -> holder.bind(items[position] as EntityMainDiaper, listener)
            is EatViewHolder -> holder.bind(items[position] as EntityMainEat, listener)
            is PlayViewHolder -> holder.bind(items[position] as EntityMainPlay, listener)
            is HealthViewHolder -> holder.bind(items[position] as EntityMainHealth, listener)
            is SleepViewHolder -> holder.bind(items[position] as EntityMainSleep, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each code pairs with one class in getItemViewType. Code -1 and any other unmatched code
        // fall through to item_error, so a new entity class needs a case in both methods.
        return when (viewType) {
            2 -> EatViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_main_data_eat, parent, false))
            3 -> DiaperViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_main_data_diaper, parent, false))
            4 -> BreastPumpViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_main_data_breast_pump, parent, false))
            5 -> HealthViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_main_data_health, parent, false))
            7 -> PlayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_main_data_play, parent, false))
            9 -> SleepViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_main_data_sleep, parent, false))
            else -> ErrorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_error, parent, false))
        }

    }
}
