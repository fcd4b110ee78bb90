/*
 * Shows a list of photo paths in a paged gallery, starting at a chosen position. readIntent fills
 * paths and index from the intent extras before setupViews hands the list to a GalleryAdapter and
 * jumps to index without smooth scrolling, so that call order matters.
 */
package com.dortabex.baby.view.activity

import android.os.Bundle
import app.baby.adapter.GalleryAdapter
import app.gallery.PickerActivity
import app.ui.binding.GalleryActivityBinding
import com.dortabex.baby.R

class ActivityGallery : PickerActivity() {

    private val paths by lazy { ArrayList<String>() }
    private var index = 0
    private lateinit var viewBinding: GalleryActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = GalleryActivityBinding.inflate(layoutInflater).let {
            setContentView(it.root)
            it
        }
        setupToolbar(viewBinding.toolbar.toolbar, R.string.photo)
        readIntent()
        setupViews()
    }

    override fun readIntent() {
        super.readIntent()
        intent.extras?.also {
            // Missing photo extras leave paths empty, and a missing position keeps index at 0.
            it.getStringArrayList("param_gallery_photo")?.let { photos -> paths.addAll(photos) }
            index = it.getInt("param_gallery_position", 0)
        }
    }

    override fun setupViews() {
        super.setupViews()
        GalleryAdapter().also {
            viewBinding.gallery.adapter = it
            it.setPictures(paths)
            viewBinding.gallery.setCurrentItem(index, false)
        }
    }
}
