/*
 * Feeds a RecyclerView from a mixed list of health records (ModelHealthAndPhoto) and the
 * LoadMoreAdapter marker items for loading, end of list and error. getItemViewType maps each entry
 * to one of five view-type constants, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder fills only the empty placeholder and health rows, because the marker rows
 * are static. All content lives in mDataList, which changes only through the add, remove and
 * replace methods, and each of these sends its own notify call. Clicks on a health card go to
 * OnHealthClickListener.
 */
package app.baby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.health.ModelHealthAndPhoto
import app.baby.adapter.LoadMoreAdapter.ErrorItem
import app.baby.adapter.LoadMoreAdapter.LoadMoreItem
import app.baby.adapter.LoadMoreAdapter.NoMoreItem
import app.ui.binding.EmptyItemBinding
import app.ui.binding.ItemHealthListBinding
import app.photo.storage.DateFormatter
import app.common.util.SpUtils
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.dortabex.baby.R

class HealthAdapter(
    private val onHealthClickListener: OnHealthClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds records and marker items in display order; while it is not empty, a position in it
     * equals the adapter position.
     */
    private val mDataList = ArrayList<Any>()

    /**
     * View types are consecutive offsets from zero: empty 0, load more 1, no more 2, error 3,
     * health 4. onCreateViewHolder treats any unmatched type as a health row.
     */
    private val emptyViewType = 0
    private val loadMoreViewType = emptyViewType + 1
    private val noMoreViewType = emptyViewType + 2
    private val errorViewType = emptyViewType + 3
    private val healthViewType = emptyViewType + 4

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = EmptyItemBinding.bind(view)

        fun bindEmpty() {
            binding.emptyImage.setImageResource(R.drawable.default_health_list_empty)
        }
    }

    class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class NoMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ErrorViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class HealthViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemHealthListBinding.bind(view)

        /**
         * Every visible element is reset on each bind, because the holder may be recycled from a
         * row that showed a different record.
         */
        fun bind(data: Any, onHealthClickListener: OnHealthClickListener) {
            if (data is ModelHealthAndPhoto) {
                binding.healthItem.tag = data
                binding.healthItem.setOnClickListener { v ->
                    onHealthClickListener.onHealthClick(v.tag as ModelHealthAndPhoto)
                }
                binding.healthItem.setOnLongClickListener { v ->
                    onHealthClickListener.onHealthLongClick(v.tag as ModelHealthAndPhoto)
                    true
                }
                // A temperature of zero or below counts as no reading. Otherwise the value is
                // formatted with R.string.sf when the temperature preference is 1, and with
                // R.string.sc for 0 or any other value.
                if (data.modelHealth.bodyTemperature > 0) {
                    binding.ivThermometer.visibility = View.VISIBLE
                    binding.temperature.visibility = View.VISIBLE
                    binding.temperature.text = binding.temperature.context.getString(
                        if (SpUtils.getInstance(binding.temperature.context).getInt(
                                "sp_unit_temperature", 0) == 1) {
                            R.string.sf
                        } else {
                            R.string.sc
                        },
                        data.modelHealth.bodyTemperature.toString()
                    )
                } else {
                    binding.ivThermometer.visibility = View.GONE
                    binding.temperature.text = null
                }
                when (data.modelHealth.event) {
                    // DOCTOR = 1;
                    1 -> {
                        binding.ivEvent.setImageResource(R.drawable.ic_doctor)
                        binding.healthItem.setStrokeColor(ResourcesCompat.getColor(binding.healthItem.resources, R.color.event_color_1, null))
                    }
                    // MEDICINE = 2;
                    2 -> {
                        binding.ivEvent.setImageResource(R.drawable.ic_medicine)
                        binding.healthItem.setStrokeColor(ResourcesCompat.getColor(binding.healthItem.resources, R.color.event_color_2, null))
                    }
                    else -> {
                        binding.ivEvent.setImageDrawable(null)
                        binding.healthItem.setStrokeColor(ResourcesCompat.getColor(binding.healthItem.resources, R.color.white, null))
                    }
                }
                binding.content.text = data.modelHealth.content
                // Visibility is reset to visible first because a recycled holder may have hidden
                // it; only the first photo of the list is loaded.
                binding.photo.visibility = View.VISIBLE
                if (data.modelHealthPhotoList.isNullOrEmpty()) {
                    binding.photo.visibility = View.GONE
                } else {
                    Glide.with(binding.photo).load(data.modelHealthPhotoList[0].photoPath).into(binding.photo)
                }
                // Old chips are cleared so they do not pile up across binds; each symptom then
                // gets one non-clickable chip.
                binding.chipGroup.removeAllViews()
                for (modelHealthSymptom in data.modelHealthSymptomList) {
                    val chip = Chip(itemView.context)
                    chip.text = modelHealthSymptom.symptomName
                    chip.isClickable = false
                    chip.setChipBackgroundColorResource(R.color.pink_light)
                    chip.setTextColor(itemView.resources.getColor(R.color.font_color_2, null))
                    binding.chipGroup.addView(chip)
                }
                val date = DateFormatter.formatDateTime(data.modelHealth.timestamp)
                binding.date.text = date
            }
        }
    }

    /**
     * Appends after existing entries and redraws the whole list, which also covers leaving the
     * empty placeholder state.
     */
    fun addData(dataList: List<Any>) {
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    fun removeAt(index: Int) {
        mDataList.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * The index is taken before removal so it can be used for the notification. When the last
     * entry goes, the item count stays at 1 because the placeholder takes its place, so a full
     * refresh is sent instead of a single removal.
     */
    fun removeItem(data: Any) {
        val position = mDataList.indexOf(data)
        mDataList.remove(data)
        if (mDataList.isEmpty()) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(position)
        }
    }

    /**
     * dataList must be non-empty, since its first element locates the range. The removed entries
     * must also sit together in the same order starting there, because the notification covers
     * dataList.size rows from that position. For example, removing two records found at 3 and 4
     * notifies removal of rows 3 to 4.
     */
    fun removeItems(dataList: List<Any>) {
        val position = mDataList.indexOf(dataList[0])
        mDataList.removeAll(dataList)
        notifyItemRangeRemoved(position, dataList.size)
    }

    fun replaceAll(dataList: List<Any>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    // An empty list still shows one row: the empty placeholder
    override fun getItemCount(): Int {
        return if (mDataList.isEmpty()) 1 else mDataList.size
    }

    /**
     * When the list is empty, every position reports the empty type. Otherwise the entry's class
     * decides, and anything that is not a marker item is treated as a health record.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            mDataList.isEmpty() -> {
                emptyViewType
            }
            mDataList[position] is LoadMoreItem -> {
                loadMoreViewType
            }
            mDataList[position] is NoMoreItem -> {
                noMoreViewType
            }
            mDataList[position] is ErrorItem -> {
                errorViewType
            }
            else -> {
                healthViewType
            }
        }
    }

    /**
     * Marker holders need no data, so their branches are empty; a health row gets its list entry
     * and the shared listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptyViewHolder -> {
                holder.bindEmpty()
            }
            is LoadMoreViewHolder -> {
            }
            is NoMoreViewHolder -> {
            }
            is ErrorViewHolder -> {
            }
            is HealthViewHolder -> {
                holder.bind(mDataList[position], onHealthClickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            emptyViewType -> {
                EmptyViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
                )
            }
            loadMoreViewType -> {
                LoadMoreViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_load_more, parent, false)
                )
            }
            noMoreViewType -> {
                NoMoreViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_no_more, parent, false)
                )
            }
            errorViewType -> {
                ErrorViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_error, parent, false)
                )
            }
            else -> {
                HealthViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_health_list, parent, false)
                )
            }
        }
    }

    interface OnHealthClickListener {
        fun onHealthClick(modelHealthAndPhoto: ModelHealthAndPhoto)
        fun onHealthLongClick(modelHealthAndPhoto: ModelHealthAndPhoto)
    }
}
