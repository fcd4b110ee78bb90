/*
 * Shows a fixed list of note photos as equal square cells, each sized to photoWidth and loaded
 * through Glide with center cropping. Each photo view carries its index and the whole list in
 * tags, which the click listener reads back to tell OnNineGridPhotoClickListener which photo was
 * tapped.
 */
package app.baby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.note.ModelNotePhoto
import app.ui.binding.ItemGalleryBinding
import com.bumptech.glide.Glide
import com.dortabex.baby.R

class NineGridAdapter(
    private val dataList: List<ModelNotePhoto>,
    private val photoWidth: Int,
    private val onNineGridPhotoClickListener: OnNineGridPhotoClickListener
) : RecyclerView.Adapter<NineGridAdapter.PhotoViewHolder>() {

    /**
     * Declared inner so that bind can read the adapter's photoWidth, dataList and listener.
     */
    inner class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemGalleryBinding.bind(view)

        fun bind(modelNotePhoto: ModelNotePhoto) {
            // Both the cell and the image are set to photoWidth by photoWidth, overriding the
            // sizes from the inflated layout.
            val layoutParams1 = itemView.layoutParams
            layoutParams1.width = photoWidth
            layoutParams1.height = photoWidth
            itemView.layoutParams = layoutParams1
            val layoutParams = binding.photo.layoutParams
            layoutParams.width = photoWidth
            layoutParams.height = photoWidth
            binding.photo.layoutParams = layoutParams
            Glide.with(binding.photo)
                .load(modelNotePhoto.photoPath)
                .centerCrop()
                .into(binding.photo)
            // The index comes from indexOf, so if the same photo object appears twice, both cells
            // report the first index.
            binding.photo.setTag(R.string.tag_key_1, dataList.indexOf(modelNotePhoto))
            binding.photo.setTag(R.string.tag_key_2, dataList)
            binding.photo.setOnClickListener { v ->
                onNineGridPhotoClickListener.onPhotoClick(v.getTag(R.string.tag_key_1) as Int, v.getTag(R.string.tag_key_2) as List<ModelNotePhoto>)
            }
        }
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bind(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gallery, parent, false)
        return PhotoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    interface OnNineGridPhotoClickListener {
        fun onPhotoClick(position: Int, photoList: List<ModelNotePhoto>)
    }
}
