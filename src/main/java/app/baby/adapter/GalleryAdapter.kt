/*
 * Shows pictures in a grid or list by loading each path string into an ImageView with Glide.
 * setPictures replaces the whole list and redraws every row.
 */
package app.baby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortabex.baby.R

class GalleryAdapter : RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {
    private val pictures = ArrayList<String>()
    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        holder.bind(pictures[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        return GalleryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_gallery, parent, false)
        )
    }

    fun setPictures(pictureList: ArrayList<String>) {
        pictures.clear()
        // Copies the entries, so later changes to the caller's list do not reach the adapter until
        // setPictures is called again.
        pictures.addAll(pictureList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return pictures.size
    }

    class GalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val photoView = view.findViewById<ImageView>(R.id.photo)
        fun bind(picturePath: String) {
            // The string goes to Glide's load as is, so it can be any path or uri string that
            // Glide accepts.
            Glide.with(photoView).load(picturePath).into(photoView)
        }

    }
}
