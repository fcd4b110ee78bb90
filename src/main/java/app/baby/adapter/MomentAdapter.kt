/*
 * Shows a feed of notes with photos in a RecyclerView, with placeholder rows for an empty list,
 * loading, end of list and items of an unknown class. Callers fill and trim the single mixed items
 * list through the append, remove and replace methods, and each of those notifies the adapter
 * itself. getItemViewType picks a row type from the class of each item, and onCreateViewHolder
 * inflates the matching layout. NoteHolder lays out the date, baby age, mood, content and a photo
 * grid sized by photo count. It also opens a per-row popup menu that reports edit and delete back
 * through OnMomentEventListener.
 */
package app.baby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.baby.adapter.LoadMoreAdapter.LoadMoreItem
import app.baby.adapter.LoadMoreAdapter.NoMoreItem
import app.model.note.ModelNoteAndPhoto
import app.ui.binding.EmptyItemBinding
import app.ui.binding.ItemNoteBinding
import app.ui.binding.MomentMenuBinding
import app.photo.storage.DateFormatter
import app.photo.storage.GridSpacingDecoration
import app.common.util.SpUtils
import com.dortabex.baby.R

class MomentAdapter(
    private val onMomentEventListener: OnMomentEventListener,
    private val onNineGridPhotoClickListener: NineGridAdapter.OnNineGridPhotoClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids are returned by getItemViewType and matched in onCreateViewHolder, where any
     * id other than the first four gets the error layout.
     */
    private val emptyViewType = 0

    private val loadMoreViewType = 1

    private val noMoreViewType = 2

    private val errorViewType = 3

    private val noteViewType = 4

    /**
     * Holds LoadMoreItem, NoMoreItem and ModelNoteAndPhoto entries side by side, and
     * getItemViewType tells them apart by class.
     */
    private val items = ArrayList<Any>()

    fun appendItems(dataList: List<Any>) {
        this.items.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * An emptied list still reports one row, the empty placeholder, so the count stays at 1 and a
     * single removal notice would not match it. A full refresh is used instead.
     */
    fun removeAt(index: Int) {
        items.removeAt(index)
        if (items.isEmpty()) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(index)
        }
    }

    /**
     * The index is read before removal, because afterwards indexOf can no longer find the item. If
     * data is absent, the index is -1 and remove changes nothing.
     */
    fun removeItem(data: Any) {
        val index = items.indexOf(data)
        items.remove(data)
        if (items.isEmpty()) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(index)
        }
    }

    /**
     * The notified range starts at the position of dataList[0] and spans dataList.size rows, so
     * the given items should sit next to each other in the list. An empty dataList throws at
     * dataList[0].
     */
    fun removeItems(dataList: List<Any>) {
        val index = items.indexOf(dataList[0])
        items.removeAll(dataList)
        notifyItemRangeRemoved(index, dataList.size)
    }

    fun replaceItems(dataList: List<Any>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * An empty list yields one row, which is drawn as the empty placeholder.
     */
    override fun getItemCount(): Int {
        return if (items.isEmpty()) {
            1
        } else {
            items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // This is checked first so that position 0 of an empty list is never used to index
            // items.
            items.isEmpty() -> {
                emptyViewType
            }

            items[position] is LoadMoreItem -> {
                loadMoreViewType
            }

            items[position] is NoMoreItem -> {
                noMoreViewType
            }

            items[position] is ModelNoteAndPhoto -> {
                noteViewType
            }

            else -> {
                errorViewType
            }
        }
    }

    /**
     * Load-more, no-more and error rows show their inflated layouts unchanged and bind nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmptyHolder) {
            holder.bind()
        } else if (holder is LoadMoreHolder) {

        } else if (holder is NoMoreHolder) {

        } else if (holder is ErrorHolder) {

        } else if (holder is NoteHolder) {
            holder.bind(
                items[position] as ModelNoteAndPhoto,
                onMomentEventListener,
                onNineGridPhotoClickListener
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            emptyViewType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
                EmptyHolder(view)
            }

            loadMoreViewType -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_load_more, parent, false)
                LoadMoreHolder(view)
            }

            noMoreViewType -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_no_more, parent, false)
                NoMoreHolder(view)
            }

            noteViewType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_note, parent, false)
                NoteHolder(view)
            }

            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_error, parent, false)
                ErrorHolder(view)
            }
        }
    }

    class EmptyHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = EmptyItemBinding.bind(view)

        fun bind() {
            binding.emptyImage.setImageResource(R.drawable.default_note_list_empth)
        }

    }

    class LoadMoreHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    class NoMoreHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    class ErrorHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * The popup and its content are built once per holder and reused across every note bound to
     * it.
     */
    class NoteHolder(view: View) : RecyclerView.ViewHolder(view) {

        val viewBinding = ItemNoteBinding.bind(view)

        val popWindowContent =
            LayoutInflater.from(view.context).inflate(R.layout.layout_moment_menu, null)
        val popWindowBinding = MomentMenuBinding.bind(popWindowContent)

        val popWindow: PopupWindow? = PopupWindow(
            popWindowContent,
            view.context.resources.getDimensionPixelSize(R.dimen.moment_menu_width),
            view.context.resources.getDimensionPixelSize(R.dimen.moment_menu_height)
        )


        fun bind(
            modelNoteAndPhoto: ModelNoteAndPhoto,
            onMomentEventListener: OnMomentEventListener,
            onNineGridPhotoClickListener: NineGridAdapter.OnNineGridPhotoClickListener
        ) {
            viewBinding.dateText.text =
                DateFormatter.formatDate(modelNoteAndPhoto.modelNote.timestamp)
            // A stored birthday of 0 leaves the age text blank. Otherwise the age is worked out
            // from the birthday and the note's timestamp.
            if (SpUtils.getInstance(this@NoteHolder.itemView.context)
                    .getLong("sp_baby_birthday") == 0L
            ) {
                viewBinding.babyDays.text = ""
            } else {
                viewBinding.babyDays.text = DateFormatter.formatAgeAtDate(
                    itemView.context,
                    SpUtils.getInstance(this@NoteHolder.itemView.context)
                        .getLong("sp_baby_birthday", -1L),
                    modelNoteAndPhoto.modelNote.timestamp
                )
            }
            // importance level 2 marks an important note
            if (modelNoteAndPhoto.modelNote.event == 2) {
                viewBinding.isImportant.setImageResource(R.drawable.ic_important)
            } else {
                viewBinding.isImportant.setImageDrawable(null)
            }

            // Example: a 1080px screen with dimen_16 at 48px gives itemWidth 1080 - 96 = 984.
            val screenWidth = itemView.resources.displayMetrics.widthPixels
            val paddingWidth =
                itemView.resources.getDimensionPixelOffset(R.dimen.dimen_16) * 2
            val itemWidth = screenWidth - paddingWidth


            // gallery height and column count depend on how many photos the note has
            when (modelNoteAndPhoto.modelNotePhotoList.size) {

                1 -> {
                    viewBinding.gallery.updateLayoutParams { height = itemWidth }
                    viewBinding.gallery.layoutManager = GridLayoutManager(viewBinding.root.context, 1)
                }

                2 -> {
                    viewBinding.gallery.updateLayoutParams { height = itemWidth / 2 }
                    viewBinding.gallery.layoutManager = GridLayoutManager(viewBinding.root.context, 2)
                }

                3 -> {
                    viewBinding.gallery.updateLayoutParams { height = itemWidth / 3 }
                    viewBinding.gallery.layoutManager = GridLayoutManager(viewBinding.root.context, 3)
                }

                4 -> {
                    viewBinding.gallery.updateLayoutParams { height = itemWidth }
                    viewBinding.gallery.layoutManager = GridLayoutManager(viewBinding.root.context, 2)
                }

                5, 6 -> {
                    // Two rows of three cells: 984 / 3 = 328, then 328 * 2 = 656. The division
                    // comes first, so the height matches two whole cell heights.
                    viewBinding.gallery.updateLayoutParams { height = itemWidth / 3 * 2 }
                    viewBinding.gallery.layoutManager = GridLayoutManager(viewBinding.root.context, 3)
                }

                7, 8, 9 -> {
                    // Three rows of itemWidth / 3 add up to about itemWidth, even when only seven
                    // or eight cells are filled.
                    viewBinding.gallery.updateLayoutParams { height = itemWidth }
                    viewBinding.gallery.layoutManager = GridLayoutManager(viewBinding.root.context, 3)
                }

                // No photos, or more than nine, wrap one full-width column, so a recycled row
                // keeps none of the previous note's height.
                else -> {
                    viewBinding.gallery.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                    viewBinding.gallery.layoutManager = GridLayoutManager(viewBinding.root.context, 1)
                }
            }

            // The holder is rebound many times, so without this check every bind would stack
            // another spacing decoration on the gallery.
            if (viewBinding.gallery.itemDecorationCount == 0) viewBinding.gallery.addItemDecoration(GridSpacingDecoration())
            // The cell size follows the column count chosen above: half width for two columns, a
            // third for three, and full width for one column (a single photo, none, or more than
            // nine).
            viewBinding.gallery.adapter = NineGridAdapter(
                modelNoteAndPhoto.modelNotePhotoList,
                when (modelNoteAndPhoto.modelNotePhotoList.size) {
                    2, 4 -> {
                        itemWidth / 2
                    }

                    3, in 5..9 -> {
                        itemWidth / 3
                    }

                    else -> {
                        itemWidth
                    }
                },
                onNineGridPhotoClickListener
            )

            // Moods outside 0 to 3 clear both the icon and the text, so a recycled row shows
            // nothing from the previous note.
            when (modelNoteAndPhoto.modelNote.mood) {
                0 -> {
                    viewBinding.mood.setImageResource(R.drawable.ic_happy)
                    viewBinding.moodText.setText(R.string.happy)
                }

                1 -> {
                    viewBinding.mood.setImageResource(R.drawable.ic_normal)
                    viewBinding.moodText.setText(R.string.normal)
                }

                2 -> {
                    viewBinding.mood.setImageResource(R.drawable.ic_sadness)
                    viewBinding.moodText.setText(R.string.sadness)
                }

                3 -> {
                    viewBinding.mood.setImageResource(R.drawable.ic_cry)
                    viewBinding.moodText.setText(R.string.cry)
                }

                else -> {
                    viewBinding.mood.setImageDrawable(null)
                    viewBinding.moodText.text = ""
                }
            }

            viewBinding.content.text = modelNoteAndPhoto.modelNote.content

            // A postTime of 0 falls back to the note's timestamp.
            if (modelNoteAndPhoto.modelNote.postTime == 0L) {
                viewBinding.postDate.text =
                    DateFormatter.formatDateTime(modelNoteAndPhoto.modelNote.timestamp)
            } else {
                viewBinding.postDate.text =
                    DateFormatter.formatDateTime(modelNoteAndPhoto.modelNote.postTime)
            }
            // The click handler reads the note from the tag rather than from the bind parameter,
            // so it acts on whichever note is bound at click time.
            viewBinding.momentMenu.tag = modelNoteAndPhoto
            // The edit and delete handlers are set again on each click, replacing those from any
            // earlier note. Each handler calls the listener and then dismisses the popup.
            viewBinding.momentMenu.setOnClickListener { view: View ->
                (popWindowBinding.edit).setOnClickListener {
                    onMomentEventListener.onMomentEdit(view.tag as ModelNoteAndPhoto)
                    popWindow?.dismiss()
                }
                (popWindowBinding.delete).setOnClickListener {
                    onMomentEventListener.onMomentDelete(view.tag as ModelNoteAndPhoto)
                    popWindow?.dismiss()
                }
                popWindow?.isOutsideTouchable = true
                // x shifts the popup left by its width plus dimen_8, so its right edge sits that
                // gap to the left of the anchor. y starts at the anchor's bottom and moves up by
                // (popup height + anchor height) / 2. This centres the popup vertically on the
                // anchor: its top lands at anchorTop + (anchorH - popupH) / 2.
                popWindow?.showAsDropDown(
                    viewBinding.momentMenu,
                    -(view.context.resources.getDimensionPixelSize(R.dimen.moment_menu_width) + view.context.resources.getDimensionPixelSize(
                        R.dimen.dimen_8
                    )),
                    -(view.context.resources.getDimensionPixelSize(R.dimen.moment_menu_height) + viewBinding.momentMenu.height) / 2
                )
            }

        }

    }

    /**
     * It receives the note taken from the menu anchor's tag when Edit or Delete is tapped in the
     * row popup.
     */
    interface OnMomentEventListener {

        fun onMomentDelete(modelNoteAndPhoto: ModelNoteAndPhoto)

        fun onMomentEdit(modelNoteAndPhoto: ModelNoteAndPhoto)

    }

}
