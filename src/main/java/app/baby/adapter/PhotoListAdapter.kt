/*
 * Shows the photos picked for a note as a grid, ending with an add tile while fewer than six are
 * picked. setPhotos rebuilds the list from PhotoRecord entries and appends an EntityAddPhoto
 * marker when needed. getItemViewType then maps that marker to the add layout. Each holder
 * forwards add, select and delete taps to OnPhotoListListener, passing the PhotoRecord stored in
 * the tapped view's tag.
 */
package app.baby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.baby.tracking.model.EntityAddPhoto
import app.baby.tracking.model.PhotoRecord
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dortabex.baby.R

class PhotoListAdapter(private val onPhotoListListener: OnPhotoListListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val photoViewType = 0

    private val addViewType = 1

    private val items = ArrayList<Any>()

    /**
     * Returns the live list itself, including any trailing EntityAddPhoto marker, so callers see
     * later changes and can change it without the adapter being notified.
     */
    fun getItems(): ArrayList<Any> {
        return items
    }

    /**
     * Returns -1 when no item equals entityPhoto.
     */
    fun indexOfPhoto(entityPhoto: PhotoRecord): Int {
        return items.indexOf(entityPhoto)
    }

    /**
     * Example: 5 photos give 6 items with the add tile last, while 6 or more photos give exactly
     * that many items and no add tile.
     */
    fun setPhotos(photoList: List<PhotoRecord>) {
        items.clear()
        items.addAll(photoList)
        // the add button is shown while fewer than six photos are picked
        if (items.isEmpty() || items.size < 6) {
            items.add(EntityAddPhoto())
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the EntityAddPhoto marker gets the add layout, and every other item is treated as a
        // PhotoRecord.
        return if (items[position] is EntityAddPhoto) {
            addViewType
        } else {
            photoViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddPhotoHolder) {
            holder.bind(onPhotoListListener)
        } else if (holder is PhotoHolder) {
            holder.bind(items[position] as PhotoRecord, onPhotoListListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == addViewType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_select_photo, parent, false)
            AddPhotoHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_grid_photo, parent, false)
            PhotoHolder(view)
        }
    }

    class AddPhotoHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val addPhotoLayout = view.findViewById<ConstraintLayout>(R.id.add_photo)

        fun bind(onPhotoListListener: OnPhotoListListener) {
            addPhotoLayout.setOnClickListener { onPhotoListListener.onAddPhoto() }
        }

    }

    class PhotoHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val photoImage = view.findViewById<ImageView>(R.id.photo)

        private val deleteImage = view.findViewById<ImageView>(R.id.delete_photo)

        /**
         * Glide centre-crops the image and then rounds its corners by dimen_10. The order matters,
         * because rounding before cropping would cut the rounded corners away.
         */
        fun bind(entityPhoto: PhotoRecord, onPhotoListListener: OnPhotoListListener) {
            Glide.with(photoImage)
                .load(entityPhoto.photoPath)
                .apply(
                    RequestOptions
                        .bitmapTransform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(
                                    photoImage.resources.getDimensionPixelSize(R.dimen.dimen_10)
                                )
                            )
                        )
                )
                .into(photoImage)
            // Each listener reads the tag set here, so a recycled holder reports the photo it
            // currently shows.
            photoImage.tag = entityPhoto
            photoImage.setOnClickListener {
                onPhotoListListener.onPhotoSelected(photoImage.tag as PhotoRecord)
            }
            deleteImage.tag = entityPhoto
            deleteImage.setOnClickListener {
                onPhotoListListener.onPhotoDeleted(deleteImage.tag as PhotoRecord)
            }
        }

    }

    /**
     * onAddPhoto fires from the add tile. onPhotoSelected and onPhotoDeleted fire from a photo
     * cell and its delete icon.
     */
    interface OnPhotoListListener {

        fun onAddPhoto()

        fun onPhotoSelected(entityPhoto: PhotoRecord)

        fun onPhotoDeleted(entityPhoto: PhotoRecord)

    }

}
