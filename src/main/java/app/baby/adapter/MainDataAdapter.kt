/*
 * Shows a mixed list of feeding, diaper, sleep, play, pumping and bathing records in one
 * RecyclerView, choosing a row layout by the runtime class of each element. Data enters through
 * setItems, addItems or removeItem into the shared items list. getItemViewType maps each element
 * to an integer type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the element back and hands it to that holder's bind method. An empty list
 * is drawn as a single placeholder row, so item count, view type and removal all check for
 * emptiness first. Each holder stores its record in the card's tag and reports it to the one
 * shared listener on click or long click.
 */
package app.baby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import app.common.util.SpUtils
import app.baby.model.BreastPump
import app.baby.model.Eat
import app.data.model.bathe.BatheWithPhotos
import app.diaper.ModelDiaperAndPhoto
import app.model.play.ModelPlayAndPhoto
import app.sleep.SleepWithPhotos
import app.ui.binding.BatheListItemBinding
import app.ui.binding.BreastPumpListItemBinding
import app.ui.binding.DiaperListBinding2
import app.ui.binding.EatItemBinding
import app.ui.binding.EmptyItemBinding
import app.ui.binding.ItemPlayListBinding
import app.ui.binding.SleepListItemBinding
import app.photo.storage.DateFormatter
import com.dortabex.baby.R

/**
 * The listener given here is passed to every holder on each bind, so all rows report to the same
 * receiver.
 */
class MainDataAdapter(private val listener: OnMainDataClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both callbacks receive the record object itself, read back from the card's tag, typed as
     * Any; the receiver has to check its class to know which kind of row was touched.
     */
    interface OnMainDataClickListener {
        fun onItemClick(data: Any)
        fun onItemLongClick(data: Any)
    }

    /**
     * Public and mutable, but editing it directly sends no change notification; only the methods
     * below notify the RecyclerView.
     */
    val items = arrayListOf<Any>()

    /**
     * The placeholder and unknown-class types use values apart from the record types (2 to 9), so
     * no element class can map to the same number as the empty row.
     */
    private val viewTypeEmpty = 97
    private val viewTypeDefault = 98
    private val viewTypeEat = 2
    private val viewTypeDiaper = 3
    private val viewTypeBreastPump = 4
    private val viewTypePlay = 7
    private val viewTypeBathe = 8
    private val viewTypeSleep = 9

    /**
     * Equality is by equals, and remove drops the first match, the same element indexOf found.
     * Example: removing B from [A, B] reports index 1 and leaves [A].
     */
    fun removeItem(data: Any) {
        // The index has to be read before removal, because afterwards the element is no longer in
        // the list to be found.
        val indexRemove = items.indexOf(data)
        items.remove(data)
        // When the last record goes, the count stays 1 because the placeholder takes its place, so
        // a single removal event would not match the new count; a full refresh avoids that.
        if (items.isEmpty()) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(indexRemove)
        }
    }

    /**
     * Replaces the whole content and redraws every row, including switching between placeholder
     * and real rows.
     */
    fun setItems(dataList: List<Any>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Appends without clearing. A full refresh is used because coming from the placeholder the
     * count does not grow by the number added: an empty list shows 1 row, and adding 3 records
     * gives 3 rows, not 4.
     */
    fun addItems(dataList: List<Any>) {
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    // An empty list still shows one placeholder row
    override fun getItemCount(): Int {
        return if (items.isEmpty()) 1 else items.size
    }

    /**
     * With an empty list the only position asked for is 0, and it gets the placeholder type
     * without indexing into items. The order of the is-checks matters only if one class extends
     * another; any class not listed falls to the default type.
     */
    override fun getItemViewType(position: Int): Int {
        if (items.isEmpty()) return viewTypeEmpty
        return when (items[position]) {
            is Eat -> viewTypeEat
            is ModelDiaperAndPhoto -> viewTypeDiaper
            is SleepWithPhotos -> viewTypeSleep
            is ModelPlayAndPhoto -> viewTypePlay
            is BreastPump -> viewTypeBreastPump
            is BatheWithPhotos -> viewTypeBathe
            else -> viewTypeDefault
        }
    }

    /**
     * The casts hold because the holder type was chosen from the same element's class in
     * getItemViewType. ErrorViewHolder has no branch, so such a row keeps its inflated layout
     * unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptyViewHolder -> {
                holder.showPlaceholder()
            }

            is EatViewHolder -> {
                holder.bindEat(items[position] as Eat, listener)
            }

            is DiaperViewHolder -> {
                holder.bindDiaper(items[position] as ModelDiaperAndPhoto, listener)
            }

            is BreastPumpViewHolder -> {
                holder.bindBreastPump(items[position] as BreastPump, listener)
            }

            is PlayViewHolder -> {
                holder.bindPlay(items[position] as ModelPlayAndPhoto, listener)
            }

            is BatheViewHolder -> {
                holder.bindBathe(items[position] as BatheWithPhotos, listener)
            }

            is SleepViewHolder -> {
                holder.bindSleep(items[position] as SleepWithPhotos, listener)
            }
        }
    }

    /**
     * viewTypeDefault has no branch of its own and reaches the else case, which inflates the error
     * layout; every layout is inflated without attaching to the parent, as RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeEmpty -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
                EmptyViewHolder(v)
            }

            viewTypeEat -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_eat_list, parent, false)
                EatViewHolder(v)
            }

            viewTypeDiaper -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_diaper_list, parent, false)
                DiaperViewHolder(v)
            }

            viewTypeSleep -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_sleep_list, parent, false)
                SleepViewHolder(v)
            }

            viewTypePlay -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_play_list, parent, false)
                PlayViewHolder(v)
            }

            viewTypeBreastPump -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_breast_pump_list, parent, false)
                BreastPumpViewHolder(v)
            }

            viewTypeBathe -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_bathe_list, parent, false)
                BatheViewHolder(v)
            }

            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_error, parent, false)
                ErrorViewHolder(v)
            }
        }
    }

    /**
     * Used only while items is empty; it fills its image with the fixed empty-list drawable.
     */
    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = EmptyItemBinding.bind(view)

        fun showPlaceholder() {
            binding.emptyImage.setImageResource(R.drawable.default_main_list_empty)
        }
    }

    /**
     * Holds no binding and no data; it only displays the error layout.
     */
    class ErrorViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class EatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = EatItemBinding.bind(view)

        /**
         * Tag and listeners are set on every bind because the holder is reused for other records,
         * and the click handlers read whichever record the tag holds at that moment.
         */
        fun bindEat(modelEat: Eat, listener: OnMainDataClickListener) {
            binding.cardView.tag = modelEat
            binding.cardView.setOnClickListener { handleClick(listener, it) }
            binding.cardView.setOnLongClickListener { handleLongClick(listener, it) }

            // kind picks the row style: 1 is breast, 2 is bottle and 3 is solids. Each branch
            // sets the icon, date and content.
            if (modelEat.kind == 1) {
                binding.icon.setImageResource(R.drawable.ic_action_breast)
                binding.date.text = DateFormatter.formatClockTime(modelEat.timestampStart)
                binding.content.text = binding.content.context.getString(
                    R.string.main_data_eat_1,
                    DateFormatter.formatLocalizedMinutesSeconds(binding.content.context, modelEat.timeLeft),
                    DateFormatter.formatLocalizedMinutesSeconds(binding.content.context, modelEat.timeRight)
                )
            }

            if (modelEat.kind == 2) {
                binding.icon.setImageResource(R.drawable.ic_action_bottle)
                binding.date.text = binding.date.context.getString(
                    R.string.main_data_eat_4,
                    DateFormatter.formatClockTime(modelEat.startTimeFeeder),
                    DateFormatter.formatClockTime(modelEat.endTimeFeeder)
                )

                // typeFeeder 1 labels the amount as breast milk and 2 as formula. In both cases
                // the stored preference value 1 selects the fluid-ounce template, and any other
                // value, including the default 0, selects the plain one. The same ml number is
                // passed to either template; only the template changes.
                if (modelEat.typeFeeder == 1) {
                    binding.content.text = binding.content.context.getString(
                        if (SpUtils.getInstance(binding.content.context).getInt("sp_unit_fluid_weight", 0) == 1) R.string.main_data_eat_2_fl_oz
                        else R.string.main_data_eat_2,
                        binding.content.context.getString(R.string.breast_milk),
                        modelEat.ml
                    )
                }

                if (modelEat.typeFeeder == 2) {
                    binding.content.text = binding.content.context.getString(
                        if (SpUtils.getInstance(binding.content.context).getInt("sp_unit_fluid_weight", 0) == 1) R.string.main_data_eat_2_fl_oz
                        else R.string.main_data_eat_2,
                        binding.content.context.getString(R.string.formula),
                        modelEat.ml
                    )
                }
            }

            // Solids read a different preference key, the weight unit rather than the fluid unit,
            // so the two settings can differ: value 1 picks the ounce template for
            // dietarySupplementG.
            if (modelEat.kind == 3) {
                binding.icon.setImageResource(R.drawable.ic_action_solids)
                binding.date.text = binding.date.context.getString(
                    R.string.main_data_eat_4,
                    DateFormatter.formatClockTime(modelEat.startTimeDietarySupplement),
                    DateFormatter.formatClockTime(modelEat.endTimeDietarySupplement)
                )
                binding.content.text = binding.content.context.getString(
                    if (SpUtils.getInstance(binding.content.context).getInt("sp_unit_weight", 0) == 1) R.string.main_data_eat_3_oz
                    else R.string.main_data_eat_3,
                    modelEat.dietarySupplementG
                )
            }
        }

        /**
         * Reads the record from the view's tag rather than from a captured parameter, so the click
         * always reports the record bound last.
         */
        private fun handleClick(listener: OnMainDataClickListener, v: View) {
            listener.onItemClick(v.tag)
        }

        /**
         * Returning true consumes the long press, so a normal click is not also delivered for the
         * same touch.
         */
        private fun handleLongClick(listener: OnMainDataClickListener, v: View): Boolean {
            listener.onItemLongClick(v.tag)
            return true
        }
    }

    class DiaperViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = DiaperListBinding2.bind(view)

        /**
         * Binds the time, a type label, an optional color swatch and the first attached photo, and
         * wires clicks in the same tag-based way as the other holders.
         */
        fun bindDiaper(modelDiaperAndPhoto: ModelDiaperAndPhoto, listener: OnMainDataClickListener) {
            binding.cardView.tag = modelDiaperAndPhoto
            binding.cardView.setOnClickListener { handleClick(listener, it) }
            binding.cardView.setOnLongClickListener { handleLongClick(listener, it) }

            binding.icon.setImageResource(R.drawable.ic_action_diaper)
            binding.date.text = DateFormatter.formatClockTime(modelDiaperAndPhoto.modelDiaper.timestamp)

            // Types 1 and 4 hide the color title and swatch, while 2 and 3 show them. INVISIBLE
            // rather than GONE keeps their space, so rows of every type keep the same layout.
            when (modelDiaperAndPhoto.modelDiaper.diaperType) {
                1 -> {
                    binding.state.text = binding.state.context.getString(R.string.main_data_diaper_1,
                        binding.state.context.getString(R.string.pee))
                    binding.colorTitle.visibility = View.INVISIBLE
                    binding.color.visibility = View.INVISIBLE
                }

                2 -> {
                    binding.state.text = binding.state.context.getString(R.string.main_data_diaper_1,
                        binding.state.context.getString(R.string.poo))
                    binding.colorTitle.visibility = View.VISIBLE
                    binding.color.visibility = View.VISIBLE
                }

                3 -> {
                    binding.state.text = binding.state.context.getString(R.string.main_data_diaper_1,
                        binding.state.context.getString(R.string.mix))
                    binding.colorTitle.visibility = View.VISIBLE
                    binding.color.visibility = View.VISIBLE
                }

                4 -> {
                    binding.state.text = binding.state.context.getString(R.string.main_data_diaper_1,
                        binding.state.context.getString(R.string.clean))
                    binding.colorTitle.visibility = View.INVISIBLE
                    binding.color.visibility = View.INVISIBLE
                }
            }

            // The swatch drawable is set for values 1 to 6 whether or not the swatch is visible;
            // visibility was already decided by the type above.
            when (modelDiaperAndPhoto.modelDiaper.diaperColor) {
                1 -> binding.color.setImageResource(R.drawable.bg_diaper_color_1)
                2 -> binding.color.setImageResource(R.drawable.bg_diaper_color_2)
                3 -> binding.color.setImageResource(R.drawable.bg_diaper_color_3)
                4 -> binding.color.setImageResource(R.drawable.bg_diaper_color_4)
                5 -> binding.color.setImageResource(R.drawable.bg_diaper_color_5)
                6 -> binding.color.setImageResource(R.drawable.bg_diaper_color_6)
            }

            // The image and any load still pending for it are cleared when there are no photos, so
            // a recycled row does not show the photo of the record it showed before.
            if (modelDiaperAndPhoto.modelDiaperPhotoList.isEmpty()) {
                Glide.with(binding.image).clear(binding.image)
            } else {
                // Only the first photo is shown. MultiTransformation applies CenterCrop before
                // RoundedCorners, so the corners are rounded on the cropped bitmap; the radius is
                // the dimen_10 resource converted to pixels.
                Glide.with(binding.image)
                    .load(modelDiaperAndPhoto.modelDiaperPhotoList[0].photoPath)
                    .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(),
                        RoundedCorners(binding.image.resources.getDimensionPixelSize(R.dimen.dimen_10)))))
                    .into(binding.image)
            }
        }

        private fun handleClick(listener: OnMainDataClickListener, v: View) {
            listener.onItemClick(v.tag)
        }

        private fun handleLongClick(listener: OnMainDataClickListener, v: View): Boolean {
            listener.onItemLongClick(v.tag)
            return true
        }
    }

    class SleepViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = SleepListItemBinding.bind(view)

        /**
         * The duration text uses the stored totalTime, while the start and end times only fill the
         * time range.
         */
        fun bindSleep(modelSleepAndPhoto: SleepWithPhotos, listener: OnMainDataClickListener) {
            binding.cardView.tag = modelSleepAndPhoto
            binding.cardView.setOnClickListener { handleClick(listener, it) }
            binding.cardView.setOnLongClickListener { handleLongClick(listener, it) }

            binding.icon.setImageResource(R.drawable.ic_action_sleep)
            binding.dateText.text = binding.dateText.context.getString(R.string.main_data_sleep_2,
                DateFormatter.formatClockTime(modelSleepAndPhoto.sleepRecord.startTime),
                DateFormatter.formatClockTime(modelSleepAndPhoto.sleepRecord.endTime)
            )
            binding.contentText.text = binding.contentText.context.getString(
                R.string.main_data_sleep_1, DateFormatter.formatDuration(
                    binding.contentText.context, modelSleepAndPhoto.sleepRecord.totalTime
                )
            )

            // With no photos, clearing cancels any load still pending for this recycled view and
            // empties it, as in the diaper row.
            if (modelSleepAndPhoto.photos.isEmpty()) {
                Glide.with(binding.image).clear(binding.image)
            } else {
                Glide.with(binding.image)
                    .load(modelSleepAndPhoto.photos[0].photoPath)
                    .apply(RequestOptions.bitmapTransform(
                        MultiTransformation(CenterCrop(), RoundedCorners(binding.image.resources.getDimensionPixelSize(R.dimen.dimen_10)))
                    ))
                    .into(binding.image)
            }
        }

        private fun handleClick(listener: OnMainDataClickListener, v: View) {
            listener.onItemClick(v.tag)
        }

        private fun handleLongClick(listener: OnMainDataClickListener, v: View): Boolean {
            listener.onItemLongClick(v.tag)
            return true
        }
    }

    class PlayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemPlayListBinding.bind(view)

        /**
         * Unlike the sleep row, the duration here is computed as endTime minus startTime, in the
         * unit the record stores. Example: start 1800 and end 5400 pass 3600 to formatDuration.
         */
        fun bindPlay(modelPlayAndPhoto: ModelPlayAndPhoto, listener: OnMainDataClickListener) {
            binding.cardView.tag = modelPlayAndPhoto
            binding.cardView.setOnClickListener { handleClick(listener, it) }
            binding.cardView.setOnLongClickListener { handleLongClick(listener, it) }

            binding.icon.setImageResource(R.drawable.ic_action_play)
            binding.date.text = DateFormatter.formatClockTime(modelPlayAndPhoto.modelPlay.startTime)
            // This range text for start and end is the value the date view keeps when binding
            // finishes.
            binding.date.text = binding.date.context.getString(R.string.main_data_play_2,
                DateFormatter.formatClockTime(modelPlayAndPhoto.modelPlay.startTime),
                DateFormatter.formatClockTime(modelPlayAndPhoto.modelPlay.endTime)
            )
            binding.content.text =
                binding.content.context.getString(R.string.main_data_play_1, DateFormatter.formatDuration(
                    binding.content.context, modelPlayAndPhoto.modelPlay.endTime - modelPlayAndPhoto.modelPlay.startTime
                ))

            // isNullOrEmpty also covers a null photo list, in which case the image is cleared the
            // same way as for an empty list.
            if (modelPlayAndPhoto.modelPlayPhotoList.isNullOrEmpty()) {
                Glide.with(binding.image).clear(binding.image)
            } else {
                Glide.with(binding.image)
                    .load(modelPlayAndPhoto.modelPlayPhotoList[0].photoPath)
                    .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(),
                        RoundedCorners(binding.image.resources.getDimensionPixelSize(R.dimen.dimen_10)))))
                    .into(binding.image)
            }
        }

        private fun handleClick(listener: OnMainDataClickListener, v: View) {
            listener.onItemClick(v.tag)
        }

        private fun handleLongClick(listener: OnMainDataClickListener, v: View): Boolean {
            listener.onItemLongClick(v.tag)
            return true
        }
    }

    class BreastPumpViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = BreastPumpListItemBinding.bind(view)

        /**
         * This holder tags the card view, named card, and shows no photo, only time, durations and
         * amount.
         */
        fun bindBreastPump(modelBreastPump: BreastPump, listener: OnMainDataClickListener) {
            binding.card.tag = modelBreastPump
            binding.card.setOnClickListener { handleClick(listener, it) }
            binding.card.setOnLongClickListener { handleLongClick(listener, it) }

            binding.icon.setImageResource(R.drawable.ic_action_breast_pump)
            binding.dateText.text = DateFormatter.formatClockTime(modelBreastPump.startTime)

            // isBoth equal to 1 means one combined duration, bothTime, is shown. Any other value
            // shows separate left and right durations in a two-argument template.
            if (modelBreastPump.isBoth == 1) {
                binding.contentText.text = binding.contentText.context.getString(R.string.main_data_breast_pump_1,
                    DateFormatter.formatLocalizedMinutesSeconds(binding.contentText.context, modelBreastPump.bothTime)
                )
            } else {
                binding.contentText.text = binding.contentText.context.getString(R.string.main_data_breast_pump_2,
                    DateFormatter.formatLocalizedMinutesSeconds(binding.contentText.context, modelBreastPump.leftTime),
                    DateFormatter.formatLocalizedMinutesSeconds(binding.contentText.context, modelBreastPump.rightTime)
                )
            }

            // The amount template follows the fluid-unit preference: 1 selects fluid ounces,
            // anything else the default template. The ml value is passed unchanged in both cases.
            binding.amountText.text = binding.amountText.context.getString(
                if (SpUtils.getInstance(binding.amountText.context).getInt("sp_unit_fluid_weight", 0) == 1) R.string.main_data_breast_pump_3_fl_oz
                else R.string.main_data_breast_pump_3,
                modelBreastPump.ml
            )
        }

        private fun handleClick(listener: OnMainDataClickListener, v: View) {
            listener.onItemClick(v.tag)
        }

        private fun handleLongClick(listener: OnMainDataClickListener, v: View): Boolean {
            listener.onItemLongClick(v.tag)
            return true
        }
    }

    class BatheViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = BatheListItemBinding.bind(view)

        /**
         * The bathe row shows only the icon, the time of the record and the first photo; it has no
         * content text.
         */
        fun bindBathe(modelBatheAndPhoto: BatheWithPhotos, listener: OnMainDataClickListener) {
            binding.card.tag = modelBatheAndPhoto
            binding.card.setOnClickListener { handleClick(listener, it) }
            binding.card.setOnLongClickListener { handleLongClick(listener, it) }

            binding.icon.setImageResource(R.drawable.ic_action_bathe)
            binding.dateText.text = DateFormatter.formatClockTime(modelBatheAndPhoto.bathe.timestamp)

            // A null or empty photo list clears the image and any pending load, so a recycled row
            // does not keep another record's photo.
            if (modelBatheAndPhoto.photos.isNullOrEmpty()) {
                Glide.with(binding.image).clear(binding.image)
            } else {
                Glide.with(binding.image)
                    .load(modelBatheAndPhoto.photos[0].photoPath)
                    .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(),
                        RoundedCorners(binding.image.resources.getDimensionPixelSize(R.dimen.dimen_10)))))
                    .into(binding.image)
            }
        }

        private fun handleClick(listener: OnMainDataClickListener, v: View) {
            listener.onItemClick(v.tag)
        }

        private fun handleLongClick(listener: OnMainDataClickListener, v: View): Boolean {
            listener.onItemLongClick(v.tag)
            return true
        }
    }
}
