/*
 * Shows a form for creating or editing one diaper record and hands every field to a shared
 * DiaperViewModel. onCreate runs the setup steps in a fixed order: initParams reads the record id,
 * and initData then uses that id to choose between default values and loading the stored record.
 * The type and color adapters, the gallery picker and the date picker all write into the view
 * model. LiveData observers draw each value back onto the screen. Saving, updating or deleting
 * ends the screen with a toast and a result code for the caller.
 */
package com.dortabex.baby.view.activity.diaper

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.baby.adapter.DiaperAdapter
import app.baby.adapter.DiaperColorAdapter
import app.gallery.PickerActivity
import app.gallery.requestGalleryPhotos
import app.baby.tracking.model.ColorOption
import app.baby.tracking.model.DiaperOption
import app.ui.binding.ActivityDiaperBinding
import app.viewmodel.DiaperViewModel
import app.viewmodel.DiaperViewModelFactory
import app.common.util.ClickHelper
import app.media.picker.MediaPicker
import app.media.picker.PickSource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.joker.android.gallery.picker.MediaFile
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import java.util.Calendar

/**
 * 功能描述：大小便记录页面
 */
class ActivityDiaper : PickerActivity(), DiaperAdapter.OnDiaperClickListener, DiaperColorAdapter.OnDiaperColorClickListener{
    /**
     * Assigned in onCreate before any init method runs, because every init step touches the views.
     */
    private lateinit var viewBinding: ActivityDiaperBinding
    /**
     * The factory runs only when the view model is first created, so the same instance, with its
     * edits, survives configuration changes.
     */
    private val viewModel by viewModels<DiaperViewModel> {
        DiaperViewModelFactory(
            application,
            (application as BaseApplication).diaperRepository
        )
    }
    /**
     * Both adapters are built with this activity as their click listener, so selections arrive in
     * onDiaperSelected and onDiaperColorSelected.
     */
    private val diaperTypeAdapter = DiaperAdapter(this)
    private val colorAdapter = DiaperColorAdapter(this)
    /**
     * Stays -1 unless the launching intent carries a record id; -1 means a new record.
     */
    private var diaperId = -1L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityDiaperBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupToolbar(viewBinding.toolbarLayout.toolbar, R.string.diaper)
        // Must run before initData, which branches on the diaperId read here.
        initParams()
        initViews()
        initObservers()
        // After a configuration change the retained view model still holds the user's edits.
        if (lastNonConfigurationInstance == null) initData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            // Nothing is returned here; the outcome reaches the screen only through the savedLive
            // and updatedLive observers.
            viewModel.saveDiaper()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initData() {
        super.initData()
        // A new record starts with type 1, color 1 and the current time.
        if (diaperId == -1L) {
            viewModel.setDiaperType(1)
            viewModel.setColor(1)
            viewModel.setDate(Calendar.getInstance().timeInMillis)
        } else {
            viewModel.loadDiaper(diaperId)
        }
    }

    override fun initObservers() {
        super.initObservers()

        viewModel.diapersLive.observe(this) { diaperTypeAdapter.setItems(it) }
        viewModel.colorsLive.observe(this) { colorAdapter.setItems(it) }
        viewModel.photoPathLive.observe(this) {
            // A blank path skips loading, so the image view keeps whatever it last showed;
            // hasPhotoLive decides visibility separately.
            if (it.isNotBlank()) {
                Glide.with(viewBinding.photo)
                    .load(it)
                    .apply(
                        RequestOptions
                            .bitmapTransform(
                                MultiTransformation(
                                    CenterCrop(), RoundedCorners(resources.getDimensionPixelSize(R.dimen.dimen_10))
                                )
                            )
                    )
                    .into(viewBinding.photo)
            }
        }
        // The photo and its delete button are shown together and the add button is shown in their
        // place otherwise. INVISIBLE keeps the layout space reserved.
        viewModel.hasPhotoLive.observe(this) { hasPhoto ->
            if (hasPhoto) {
                viewBinding.photo.visibility = View.VISIBLE
                viewBinding.deletePhoto.visibility = View.VISIBLE
                viewBinding.addPhoto.visibility = View.INVISIBLE
            } else {
                viewBinding.photo.visibility = View.INVISIBLE
                viewBinding.deletePhoto.visibility = View.INVISIBLE
                viewBinding.addPhoto.visibility = View.VISIBLE
            }
        }
        viewModel.dateLive.observe(this) { viewBinding.date.dateText.text = it }
        // The color grid appears only while pooVisibleLive is true, and it keeps its space when
        // hidden.
        viewModel.pooVisibleLive.observe(this) {
            viewBinding.diaperColorList.visibility = if (it) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

        // Each finishing event sets a distinct result code: 9 after a save, 11 after an update, 10
        // after a delete. ActivityDiaperList reloads for any code other than RESULT_CANCELED.
        viewModel.savedLive.observe(this) {
            Toast.makeText(this, R.string.toast_save_success, Toast.LENGTH_SHORT).show()
            setResult(9)
            finish()
        }
        viewModel.updatedLive.observe(this) {
            Toast.makeText(this, R.string.toast_update_success, Toast.LENGTH_SHORT).show()
            setResult(11)
            finish()
        }
        viewModel.deletedLive.observe(this) {
            Toast.makeText(this, R.string.toast_delete_success, Toast.LENGTH_SHORT).show()
            setResult(10)
            finish()
        }
    }

    override fun initParams() {
        super.initParams()
        // Without extras, or without the key, diaperId stays -1 and the screen opens as a new
        // record.
        if (intent.extras != null) {
            diaperId = intent.extras!!.getLong("param_diaper_id", -1)
        }
    }

    override fun initViews() {
        super.initViews()
        // These views report clicks to onClick below.
        ClickHelper.setOnClickListeners(
            this, arrayOf<View>(viewBinding.photo, viewBinding.deletePhoto,
            viewBinding.addPhoto, viewBinding.date.selectDate), this
        )
        // The type grid has 4 columns and the color grid has 6.
        viewBinding.diaperList.layoutManager = GridLayoutManager(this, 4)
        viewBinding.diaperList.adapter = diaperTypeAdapter
        viewBinding.diaperColorList.layoutManager = GridLayoutManager(this, 6)
        viewBinding.diaperColorList.adapter = colorAdapter

        // The option lists are built only on a fresh start; after a configuration change the
        // retained view model already holds them.
        if (lastNonConfigurationInstance == null) {
            viewModel.initDiapers()
            viewModel.initColors()
        }
    }

    override fun onDiaperSelected(entityDiaper: DiaperOption) {
        viewModel.setDiaperType(entityDiaper.diaperType)
    }

    override fun onDiaperColorSelected(entityDiaperColor: ColorOption) {
        viewModel.setColor(entityDiaperColor.color)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            viewBinding.addPhoto -> {
                requestGalleryPhotos(false, object : MediaPicker.MediaPickCallback {
                    override fun onImagesPicked(imageFiles: Array<out MediaFile>, src: PickSource) {
                        // Only the first picked file is passed to the view model.
                        viewModel.setPhoto(imageFiles[0])
                    }

                    // A failed or cancelled pick leaves the current photo unchanged.
                    override fun onPickError(t: Throwable, src: PickSource) {}
                    override fun onPickCancelled(src: PickSource) {}
                })
            }

            viewBinding.deletePhoto -> viewModel.deletePhoto()
            // The picker opens at the view model's current date, and the chosen time is written
            // back, which refreshes dateLive and the date text.
            viewBinding.date.selectDate -> showStartDateTimePickerWithListener(
                object : PickerActivity.DateTimeCallback() {
                    override fun onStartTimeSelected(startTimeMills: Long) {
                        super.onStartTimeSelected(startTimeMills)
                        viewModel.setDate(startTimeMills)
                    }
                }, R.string.hint_select_date, viewModel.date)
        }
    }
}
