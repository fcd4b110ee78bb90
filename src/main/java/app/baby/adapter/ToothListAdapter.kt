/*
 * Drives a RecyclerView list that shows a mouth diagram of twenty gum positions, a title row, and
 * then one card per recorded tooth, or an empty-state row when there are no records. A single
 * mixed list holds Int placeholders for the fixed rows and ToothWithPhotos records for the cards.
 * getItemViewType maps each entry to a view type, and onCreateViewHolder picks the layout and
 * holder from that type. Callers push data with updateData and take a record out with removeTooth,
 * which also refreshes the mouth row. Taps on gum positions and cards, and long presses on cards,
 * go back to the OnToothClickListener passed to the constructor.
 */
package app.baby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.photo.storage.DateFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.dortabex.baby.R
import app.tooth.ToothWithPhotos

/**
 * Mouth and title always sit at positions 0 and 1 because init and updateData add them first, and
 * removeTooth relies on that layout.
 */
class ToothListAdapter(private val listener: OnToothClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view types. The mouth, title and empty values are also the Int placeholders
     * stored in dataList, so one value is both the stored entry and its view type. typeMouth also
     * equals the mouth row's position 0.
     */
    private val typeMouth = 0
    private val typeTitle = 1
    private val typeLog = 2
    private val typeEmpty = 3

    // Int entries are placeholders for the mouth, title and empty rows; tooth records fill the rest
    private var dataList: ArrayList<Any> = ArrayList()

    /**
     * Starts in the empty state, so the list shows the mouth, title and empty rows before
     * updateData is first called.
     */
    init {
        dataList.add(typeMouth)
        dataList.add(typeTitle)
        dataList.add(typeEmpty)
    }

    /**
     * Inner so it can read the adapter's dataList and listener. It holds twenty gum images,
     * numbered 1 to 10 with a left and a right image each.
     */
    inner class GumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val gum1L: ImageView = itemView.findViewById(R.id.gum_1_l)
        private val gum1R: ImageView = itemView.findViewById(R.id.gum_1_r)
        private val gum2L: ImageView = itemView.findViewById(R.id.gum_2_l)
        private val gum2R: ImageView = itemView.findViewById(R.id.gum_2_r)
        private val gum3L: ImageView = itemView.findViewById(R.id.gum_3_l)
        private val gum3R: ImageView = itemView.findViewById(R.id.gum_3_r)
        private val gum4L: ImageView = itemView.findViewById(R.id.gum_4_l)
        private val gum4R: ImageView = itemView.findViewById(R.id.gum_4_r)
        private val gum5L: ImageView = itemView.findViewById(R.id.gum_5_l)
        private val gum5R: ImageView = itemView.findViewById(R.id.gum_5_r)
        private val gum6L: ImageView = itemView.findViewById(R.id.gum_6_l)
        private val gum6R: ImageView = itemView.findViewById(R.id.gum_6_r)
        private val gum7L: ImageView = itemView.findViewById(R.id.gum_7_l)
        private val gum7R: ImageView = itemView.findViewById(R.id.gum_7_r)
        private val gum8L: ImageView = itemView.findViewById(R.id.gum_8_l)
        private val gum8R: ImageView = itemView.findViewById(R.id.gum_8_r)
        private val gum9L: ImageView = itemView.findViewById(R.id.gum_9_l)
        private val gum9R: ImageView = itemView.findViewById(R.id.gum_9_r)
        private val gum10L: ImageView = itemView.findViewById(R.id.gum_10_l)
        private val gum10R: ImageView = itemView.findViewById(R.id.gum_10_r)

        /**
         * Every gum is reset to its plain drawable before highlighting, because a rebound holder
         * would otherwise keep highlights for teeth no longer in dataList. removeTooth rebinds
         * position 0 for this reason.
         */
        fun bindTeeth() {
            gum1L.setImageResource(R.drawable.ic_gum_1_l)
            gum1R.setImageResource(R.drawable.ic_gum_1_r)
            gum2L.setImageResource(R.drawable.ic_gum_2_l)
            gum2R.setImageResource(R.drawable.ic_gum_2_r)
            gum3L.setImageResource(R.drawable.ic_gum_3_l)
            gum3R.setImageResource(R.drawable.ic_gum_3_r)
            gum4L.setImageResource(R.drawable.ic_gum_4_l)
            gum4R.setImageResource(R.drawable.ic_gum_4_r)
            gum5L.setImageResource(R.drawable.ic_gum_5_l)
            gum5R.setImageResource(R.drawable.ic_gum_5_r)
            gum6L.setImageResource(R.drawable.ic_gum_6_l)
            gum6R.setImageResource(R.drawable.ic_gum_6_r)
            gum7L.setImageResource(R.drawable.ic_gum_7_l)
            gum7R.setImageResource(R.drawable.ic_gum_7_r)
            gum8L.setImageResource(R.drawable.ic_gum_8_l)
            gum8R.setImageResource(R.drawable.ic_gum_8_r)
            gum9L.setImageResource(R.drawable.ic_gum_9_l)
            gum9R.setImageResource(R.drawable.ic_gum_9_r)
            gum10L.setImageResource(R.drawable.ic_gum_10_l)
            gum10R.setImageResource(R.drawable.ic_gum_10_r)
            // Scans every dataList entry rather than one position, so each recorded tooth is
            // highlighted whether or not its card is on screen. Placeholder Ints are skipped.
            for (item in dataList) {
                if (item is ToothWithPhotos) {
                    // Tooth ids map in pairs: even ids go to the left image and odd ids to the
                    // right, with gum number id / 2 + 1, so id 7 highlights gum4R. An id outside 0
                    // to 19 highlights nothing.
                    when (item.toothRecord.toothId) {
                        0 -> gum1L.setImageResource(R.drawable.ic_gum_1_l_h)
                        1 -> gum1R.setImageResource(R.drawable.ic_gum_1_r_h)
                        2 -> gum2L.setImageResource(R.drawable.ic_gum_2_l_h)
                        3 -> gum2R.setImageResource(R.drawable.ic_gum_2_r_h)
                        4 -> gum3L.setImageResource(R.drawable.ic_gum_3_l_h)
                        5 -> gum3R.setImageResource(R.drawable.ic_gum_3_r_h)
                        6 -> gum4L.setImageResource(R.drawable.ic_gum_4_l_h)
                        7 -> gum4R.setImageResource(R.drawable.ic_gum_4_r_h)
                        8 -> gum5L.setImageResource(R.drawable.ic_gum_5_l_h)
                        9 -> gum5R.setImageResource(R.drawable.ic_gum_5_r_h)
                        10 -> gum6L.setImageResource(R.drawable.ic_gum_6_l_h)
                        11 -> gum6R.setImageResource(R.drawable.ic_gum_6_r_h)
                        12 -> gum7L.setImageResource(R.drawable.ic_gum_7_l_h)
                        13 -> gum7R.setImageResource(R.drawable.ic_gum_7_r_h)
                        14 -> gum8L.setImageResource(R.drawable.ic_gum_8_l_h)
                        15 -> gum8R.setImageResource(R.drawable.ic_gum_8_r_h)
                        16 -> gum9L.setImageResource(R.drawable.ic_gum_9_l_h)
                        17 -> gum9R.setImageResource(R.drawable.ic_gum_9_r_h)
                        18 -> gum10L.setImageResource(R.drawable.ic_gum_10_l_h)
                        19 -> gum10R.setImageResource(R.drawable.ic_gum_10_r_h)
                    }
                }
            }

            // Each gum reports the same id it is highlighted for, so the listener gets 0 to 19 in
            // the toothId numbering, including gums that have no record.
            gum1L.setOnClickListener { listener.onGumClicked(0) }
            gum1R.setOnClickListener { listener.onGumClicked(1) }
            gum2L.setOnClickListener { listener.onGumClicked(2) }
            gum2R.setOnClickListener { listener.onGumClicked(3) }
            gum3L.setOnClickListener { listener.onGumClicked(4) }
            gum3R.setOnClickListener { listener.onGumClicked(5) }
            gum4L.setOnClickListener { listener.onGumClicked(6) }
            gum4R.setOnClickListener { listener.onGumClicked(7) }
            gum5L.setOnClickListener { listener.onGumClicked(8) }
            gum5R.setOnClickListener { listener.onGumClicked(9) }
            gum6L.setOnClickListener { listener.onGumClicked(10) }
            gum6R.setOnClickListener { listener.onGumClicked(11) }
            gum7L.setOnClickListener { listener.onGumClicked(12) }
            gum7R.setOnClickListener { listener.onGumClicked(13) }
            gum8L.setOnClickListener { listener.onGumClicked(14) }
            gum8R.setOnClickListener { listener.onGumClicked(15) }
            gum9L.setOnClickListener { listener.onGumClicked(16) }
            gum9R.setOnClickListener { listener.onGumClicked(17) }
            gum10L.setOnClickListener { listener.onGumClicked(18) }
            gum10R.setOnClickListener { listener.onGumClicked(19) }
        }
    }

    /**
     * Nested rather than inner because it needs no adapter state; the title is a fixed string
     * resource.
     */
    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleText: TextView = itemView.findViewById(R.id.teeth_list_title)

        fun bindTitle() {
            titleText.setText(R.string.teeth_list_title)
        }
    }

    /**
     * Binds one tooth record card: an icon and a localized name from the toothId, the first photo,
     * the date and the note, plus click handlers.
     */
    inner class ToothLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val card: MaterialCardView = itemView.findViewById(R.id.tooth_log)
        private val icon: ImageView = itemView.findViewById(R.id.ic_tooth)
        private val photo: ImageView = itemView.findViewById(R.id.tooth_photo)
        private val nameText: TextView = itemView.findViewById(R.id.tooth_name)
        private val dateText: TextView = itemView.findViewById(R.id.date_text)
        private val noteText: TextView = itemView.findViewById(R.id.note)

        /**
         * Items that are not ToothWithPhotos are ignored, and the holder's views keep whatever
         * they showed before.
         */
        fun bind(item: Any) {
            if (item is ToothWithPhotos) {
                // Each id uses the same highlighted drawable as bindTeeth and builds its name from
                // the tooth_name format with a side string and a tooth type string. For example,
                // id 4 gives left_top with lateral_incisor. An id outside 0 to 19 matches no
                // branch, so the icon and name are not set here.
                when (item.toothRecord.toothId) {
                    0 -> {
                        icon.setImageResource(R.drawable.ic_gum_1_l_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.left_bottom),
                            nameText.context.getString(R.string.central_incisor)
                        )
                    }
                    1 -> {
                        icon.setImageResource(R.drawable.ic_gum_1_r_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.right_bottom),
                            nameText.context.getString(R.string.central_incisor)
                        )
                    }
                    2 -> {
                        icon.setImageResource(R.drawable.ic_gum_2_l_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.left_top),
                            nameText.context.getString(R.string.central_incisor)
                        )
                    }
                    3 -> {
                        icon.setImageResource(R.drawable.ic_gum_2_r_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.right_top),
                            nameText.context.getString(R.string.central_incisor)
                        )
                    }
                    4 -> {
                        icon.setImageResource(R.drawable.ic_gum_3_l_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.left_top),
                            nameText.context.getString(R.string.lateral_incisor)
                        )
                    }
                    5 -> {
                        icon.setImageResource(R.drawable.ic_gum_3_r_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.right_top),
                            nameText.context.getString(R.string.lateral_incisor)
                        )
                    }
                    6 -> {
                        icon.setImageResource(R.drawable.ic_gum_4_l_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.left_bottom),
                            nameText.context.getString(R.string.lateral_incisor)
                        )
                    }
                    7 -> {
                        icon.setImageResource(R.drawable.ic_gum_4_r_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.right_bottom),
                            nameText.context.getString(R.string.lateral_incisor)
                        )
                    }
                    8 -> {
                        icon.setImageResource(R.drawable.ic_gum_5_l_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.left_top),
                            nameText.context.getString(R.string.first_molar)
                        )
                    }
                    9 -> {
                        icon.setImageResource(R.drawable.ic_gum_5_r_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.right_top),
                            nameText.context.getString(R.string.first_molar)
                        )
                    }
                    10 -> {
                        icon.setImageResource(R.drawable.ic_gum_6_l_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.left_bottom),
                            nameText.context.getString(R.string.first_molar)
                        )
                    }
                    11 -> {
                        icon.setImageResource(R.drawable.ic_gum_6_r_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.right_bottom),
                            nameText.context.getString(R.string.first_molar)
                        )
                    }
                    12 -> {
                        icon.setImageResource(R.drawable.ic_gum_7_l_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.left_top),
                            nameText.context.getString(R.string.canine_cuspid)
                        )
                    }
                    13 -> {
                        icon.setImageResource(R.drawable.ic_gum_7_r_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.right_top),
                            nameText.context.getString(R.string.canine_cuspid)
                        )
                    }
                    14 -> {
                        icon.setImageResource(R.drawable.ic_gum_8_l_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.left_bottom),
                            nameText.context.getString(R.string.canine_cuspid)
                        )
                    }
                    15 -> {
                        icon.setImageResource(R.drawable.ic_gum_8_r_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.right_bottom),
                            nameText.context.getString(R.string.canine_cuspid)
                        )
                    }
                    16 -> {
                        icon.setImageResource(R.drawable.ic_gum_9_l_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.left_bottom),
                            nameText.context.getString(R.string.second_molar)
                        )
                    }
                    17 -> {
                        icon.setImageResource(R.drawable.ic_gum_9_r_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.right_bottom),
                            nameText.context.getString(R.string.second_molar)
                        )
                    }
                    18 -> {
                        icon.setImageResource(R.drawable.ic_gum_10_l_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.left_top),
                            nameText.context.getString(R.string.second_molar)
                        )
                    }
                    19 -> {
                        icon.setImageResource(R.drawable.ic_gum_10_r_h)
                        nameText.text = nameText.context.getString(
                            R.string.tooth_name,
                            nameText.context.getString(R.string.right_top),
                            nameText.context.getString(R.string.second_molar)
                        )
                    }
                }
                // Clearing the image and its pending load keeps a recycled holder from showing the
                // photo of the tooth it was bound to before.
                if (item.toothPhotos.isNullOrEmpty()) {
                    Glide.with(photo).clear(photo)
                } else {
                    // Only the first photo is shown. CenterCrop runs before RoundedCorners, so the
                    // corners are cut from the already cropped bitmap, with a radius of dimen_10
                    // converted to pixels.
                    Glide
                        .with(photo)
                        .load(item.toothPhotos!![0].photoPath)
                        .apply(
                            RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(photo.resources.getDimensionPixelSize(R.dimen.dimen_10))))
                        )
                        .into(photo)
                }
                // DateFormatter turns the record's timestamp into the shown text; the note is
                // shown as stored.
                dateText.text = DateFormatter.formatDate(item.toothRecord.timestamp)
                noteText.text = item.toothRecord.note

                // The record travels on the card's tag, so the shared method-reference handlers
                // read whichever item is bound at click time. Each bind overwrites the tag when
                // the holder is recycled.
                card.tag = item
                card.setOnClickListener(::onCardClick)
                card.setOnLongClickListener(::onCardLongClick)
            }
        }

        private fun onCardClick(view: View) {
            // The cast holds because bind sets the tag, and attaches this handler, only for
            // ToothWithPhotos items.
            listener.onToothClicked(view.tag as ToothWithPhotos)
        }

        /**
         * Returning true consumes the long press, so the card's plain click handler does not also
         * fire for the same gesture.
         */
        private fun onCardLongClick(view: View): Boolean {
            listener.onToothLongClicked(view.tag as ToothWithPhotos)
            return true
        }
    }

    /**
     * Needs no binding; its layout is shown exactly as inflated.
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Replaces the whole list. Mouth and title always come first, followed by either the given
     * records or the empty placeholder. notifyDataSetChanged rebinds every row, including the
     * mouth highlights.
     */
    fun updateData(modelToothAndPhotoList: List<ToothWithPhotos>) {
        this.dataList.clear()
        if (modelToothAndPhotoList.isEmpty()) {
            this.dataList.add(typeMouth)
            this.dataList.add(typeTitle)
            this.dataList.add(typeEmpty)
        } else {
            this.dataList.add(typeMouth)
            this.dataList.add(typeTitle)
            // Records keep the caller's order, and positions 2 onward map one to one onto them.
            this.dataList.addAll(modelToothAndPhotoList)
        }
        notifyDataSetChanged()
    }

    /**
     * Removes one record and refreshes the affected rows. For example, with mouth, title and one
     * tooth, the tooth is at position 2; removing it leaves size 2, so the empty placeholder is
     * appended and the list is fully redrawn.
     */
    fun removeTooth(modelToothAndPhoto: ToothWithPhotos) {
        // The position is read before removal, because afterwards the record is no longer in the
        // list to be found.
        val position = dataList.indexOf(modelToothAndPhoto)
        dataList.remove(modelToothAndPhoto)
        notifyItemRemoved(position)
        // typeMouth is 0, which is also the mouth row's position. Rebinding it makes bindTeeth
        // drop the removed tooth's highlight.
        notifyItemChanged(typeMouth)
        // Size 2 means only the mouth and title rows are left.
        if (dataList.size == 2) {
            dataList.add(typeEmpty)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Int entries are matched by value, so the stored 0 and 1 give the mouth and title types. The
     * stored typeEmpty value, like any other entry that is not a tooth record, falls to else.
     */
    override fun getItemViewType(position: Int): Int {
        val item = dataList[position]
        return when (item) {
            typeMouth -> {
                typeMouth
            }
            typeTitle -> {
                typeTitle
            }
            is ToothWithPhotos -> {
                typeLog
            }
            else -> {
                typeEmpty
            }
        }
    }

    /**
     * The mouth holder reads the whole dataList rather than one position, and the empty holder has
     * nothing to bind; only log rows use the entry at position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GumViewHolder) {
            holder.bindTeeth()
        }
        if (holder is TitleViewHolder) {
            holder.bindTitle()
        }
        if (holder is ToothLogViewHolder) {
            val item = dataList[position]
            holder.bind(item)
        }
    }

    /**
     * Any view type other than mouth, title or log inflates the empty-state layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeMouth) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_mouth, parent, false)
            GumViewHolder(v)
        } else if (viewType == typeTitle) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_tooth_list_title, parent, false)
            TitleViewHolder(v)
        } else if (viewType == typeLog) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_tooth_log, parent, false)
            ToothLogViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_tooth_list_empty, parent, false)
            EmptyViewHolder(v)
        }
    }

    /**
     * onGumClicked receives a tooth id from 0 to 19 in the same numbering as toothRecord.toothId,
     * and the other two callbacks receive the record bound to the tapped card.
     */
    interface OnToothClickListener {
        fun onGumClicked(id: Int)
        fun onToothClicked(modelToothAndPhoto: ToothWithPhotos)
        fun onToothLongClicked(modelToothAndPhoto: ToothWithPhotos)
    }
}
