/*
 * Runs the screen for creating or editing one health record: temperature, event type, date,
 * symptoms, free text and photos. onCreate inflates the binding, reads the record id from the
 * intent, subscribes to the view model's LiveData, wires the views, and loads data only on a fresh
 * start. User input goes from click handlers, pickers and result launchers into ViewModelHealth,
 * and the activity redraws itself from the LiveData it observes. A successful save or update
 * finishes the screen with result code 9 or 11. viewBinding must be assigned before the observers
 * and setupViews touch it.
 */
package com.dortabex.baby.view.activity.health

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.chip.Chip
import com.joker.android.gallery.picker.MediaFile
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.view.activity.ActivityGallery
import com.dortabex.baby.view.activity.ActivitySymptom
import app.baby.adapter.EventSelectAdapter
import app.baby.adapter.PhotoListAdapter
import app.baby.adapter.PhotoListAdapter.OnPhotoListListener
import app.baby.tracking.model.PhotoRecord
import app.gallery.PickerActivity
import app.gallery.requestGalleryPhotos
import app.media.picker.MediaPicker
import app.media.picker.PickSource
import app.ui.binding.HealthBinding
import app.viewmodel.HealthViewModelFactory
import app.viewmodel.ViewModelHealth
import app.common.util.ClickHelper
import app.common.util.SpUtils
import java.util.Calendar

/**
 * Serves as the listener for both the photo grid and the event popup, so adapter callbacks land
 * directly in this class.
 */
class ActivityHealth : PickerActivity(), OnPhotoListListener,
    AdapterView.OnItemClickListener {
    private lateinit var viewBinding: HealthBinding
    /**
     * Created lazily by the factory with the application's healthRepository; the cast requires the
     * running application object to be a BaseApplication.
     */
    private val viewModel: ViewModelHealth by viewModels {
        HealthViewModelFactory(
            application,
            (application as BaseApplication).healthRepository
        )
    }
    /**
     * -1 marks a new record; any other value is loaded in loadData.
     */
    private var healthId: Long = -1
    /**
     * Assigned in setupViews, which onCreate runs before any click can reach onClick.
     */
    private lateinit var healthEventList: ListPopupWindow
    private val photoAdapter = PhotoListAdapter(this)
    private val healthEventAdapter = EventSelectAdapter()
    /**
     * Registered while the activity is being constructed, which is before it is started, as the
     * result API requires. If the extra is missing, orEmpty yields an empty list, so the shown
     * symptoms are replaced with none.
     */
    private val symptomLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val symptoms = result.data?.getStringArrayListExtra("symptom").orEmpty()
                viewModel.setSymptoms(symptoms)
            }
        }

    override fun setupViews() {
        super.setupViews()
        // All four rows share this activity as their click listener, and onClick tells them apart
        // by view identity.
        ClickHelper.setOnClickListeners(
            this,
            arrayOf<View>(
                viewBinding.selectTemperature,
                viewBinding.selectEvent,
                viewBinding.selectDate,
                viewBinding.selectSymptom
            ),
            this
        )
        viewBinding.content.requestFocus()
        viewBinding.photoList.apply {
            layoutManager = GridLayoutManager(this@ActivityHealth, 3)
            adapter = photoAdapter
        }
        viewModel.addPhotos(null)
        healthEventList = ListPopupWindow(this, null, R.attr.listPopupWindowStyle).apply {
            anchorView = viewBinding.eventAnchorView
            setAdapter(healthEventAdapter)
            setOnItemClickListener(this@ActivityHealth)
        }
        // A preference value of 1 selects the 96–111 scale, which starts at 98.0. Any other value,
        // including the default 0, selects 36–44, which starts at 37.0.
        if (SpUtils.getInstance(this).getInt("sp_unit_temperature", 0) == 1) {
            viewModel.updateTemperature(98, 0)
        } else {
            viewModel.updateTemperature(37, 0)
        }
        viewModel.setEventType(1)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // After the text is replaced, the cursor moves to the end so that further typing appends
        // to the restored description.
        viewModel.description.observe(this) { description ->
            viewBinding.content.setText(description)
            viewBinding.content.text?.let { text ->
                viewBinding.content.setSelection(text.length)
            }
        }
        // Rebuilds the chips from scratch each time the list changes, but always keeps the group's
        // final child. With 4 children, for example, the first 3 are removed.
        viewModel.symptomList.observe(this) { symptoms ->
            if (viewBinding.symptomGroup.childCount > 1) {
                viewBinding.symptomGroup.removeViews(0, viewBinding.symptomGroup.childCount - 1)
            }
            // Chips are inserted at the front, so iterate in reverse to keep the list order
            symptoms.reversed().forEach { text ->
                val chip = Chip(this).apply {
                    this.text = text
                    tag = text
                    isCheckable = false
                    isClickable = false
                    isCloseIconVisible = true
                    // The tag holds the symptom text, so the view model removes the same entry
                    // that the chip showed.
                    setOnCloseIconClickListener { view ->
                        viewBinding.symptomGroup.removeView(view)
                        viewModel.removeSymptom(view.tag as String)
                    }
                }
                viewBinding.symptomGroup.addView(chip, 0)
            }
        }
        viewModel.photoList.observe(this) { photos ->
            photoAdapter.setPhotos(photos)
        }
        // A blank value shows the selection hint instead of a reading.
        viewModel.temperatureText.observe(this) { temperature ->
            if (temperature.isBlank()) {
                viewBinding.temperature.setHint(R.string.hint_select)
            } else {
                viewBinding.temperature.text = temperature
            }
        }
        viewModel.titleRes.observe(this) { event ->
            viewBinding.event.setText(event)
        }
        viewModel.dateText.observe(this) { title ->
            viewBinding.date.text = title
        }
        viewModel.healthTypes.observe(this) { types ->
            healthEventAdapter.setItems(types)
        }
        viewModel.iconRes.observe(this) { resId ->
            viewBinding.eventDrawable.setImageResource(resId)
        }
        // Result code 9 tells the caller that a new record was stored; the update observer below
        // uses 11.
        viewModel.healthSaved.observe(this) {
            Toast.makeText(this, R.string.toast_save_success, Toast.LENGTH_SHORT).show()
            setResult(9)
            finish()
        }
        viewModel.healthUpdated.observe(this) {
            Toast.makeText(this, R.string.toast_update_success, Toast.LENGTH_SHORT).show()
            setResult(11)
            finish()
        }
        // Both validation errors are shown on the text field's container, and nothing in this
        // class clears them.
        viewModel.emptyContentError.observe(this) {
            viewBinding.contentParent.error = getString(R.string.error_content_null)
        }
        viewModel.contentTooLong.observe(this) {
            viewBinding.contentParent.error = getString(R.string.error_content_over_max)
        }
    }

    /**
     * Without extras, or without the id extra, healthId stays -1 and the screen opens as a new
     * record.
     */
    override fun readIntent() {
        intent.extras?.let { data ->
            healthId = data.getLong("param_health_id", -1)
        }
        // Looks up the app name; the result is not used
        getString(
            this.resources.getIdentifier(
                "app_name",
                "string",
                this.packageName
            )
        )
    }

    /**
     * An existing record is loaded by its id, while a new one is stamped with the current time.
     * Event types are loaded in both cases.
     */
    override fun loadData() {
        super.loadData()
        if (healthId != -1L) {
            viewModel.loadHealth(healthId)
        } else {
            viewModel.setDateMillis(Calendar.getInstance().timeInMillis)
        }
        viewModel.loadHealthTypes()
    }

    /**
     * readIntent must run before loadData so that healthId is known, and the observers are
     * attached before any data is requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = HealthBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupToolbar(viewBinding.toolbarLayout.toolbar, R.string.health)
        readIntent()
        observeViewModel()
        setupViews()
        // After a configuration change the retained view model still holds the user's edits.
        if (lastNonConfigurationInstance == null) loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            viewBinding.selectTemperature -> {
                if (SpUtils.getInstance(this).getInt("sp_unit_temperature", 0) == 1) {
                    // These arguments match the default set in setupViews: 96 to 111 starting at
                    // 98, then 0 to 9 starting at 0. The confirmed pair goes straight to
                    // updateTemperature.
                    showNumberPickerDialog(
                        R.string.hint_select,
                        96,
                        111,
                        98,
                        0,
                        9,
                        0,
                        object : PickerActivity.NumberPickerCallback {
                            override fun onNumbersConfirmed(leftNumber: Int, rightNumber: Int) {
                                viewModel.updateTemperature(leftNumber, rightNumber)
                            }
                        }
                    )
                } else {
                    showNumberPickerDialog(
                        R.string.hint_select,
                        36,
                        44,
                        37,
                        0,
                        9,
                        0,
                        object : PickerActivity.NumberPickerCallback {
                            override fun onNumbersConfirmed(leftNumber: Int, rightNumber: Int) {
                                viewModel.updateTemperature(leftNumber, rightNumber)
                            }
                        }
                    )
                }
            }
            viewBinding.selectEvent -> {
                healthEventList.show()
            }
            viewBinding.selectDate -> {
                // The picker opens at the record's current dateMillis, and the chosen time is
                // written back to the view model.
                showStartDateTimePickerWithListener(
                    object : PickerActivity.DateTimeCallback() {
                        override fun onStartTimeSelected(startTimeMills: Long) {
                            super.onStartTimeSelected(startTimeMills)
                            viewModel.setDateMillis(startTimeMills)
                        }
                    },
                    R.string.hint_select_date,
                    viewModel.dateMillis
                )
            }
            viewBinding.selectSymptom -> {
                // The current symptoms are passed so the symptom screen starts from them; its
                // answer comes back through symptomLauncher.
                val intent = Intent(this, ActivitySymptom::class.java).apply {
                    putExtra("symptom", viewModel.symptoms)
                }
                symptomLauncher.launch(intent)
            }
        }
    }

    /**
     * The adapter's row id, not the position, becomes the event type. The popup is closed first.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        healthEventList.dismiss()
        viewModel.setEventType(id.toInt())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.menu_save) {
            // The view model receives the raw text and decides between an error, a save and an
            // update; any outcome is reported back through the observers above.
            viewModel.saveHealth(viewBinding.content.text.toString())
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPhotoDeleted(entityPhoto: PhotoRecord) {
        viewModel.deletePhoto(entityPhoto)
    }

    override fun onAddPhoto() {
        // Picked files are appended through the view model. Errors and cancellations are ignored,
        // so the grid is left unchanged.
        requestGalleryPhotos(true, object : MediaPicker.MediaPickCallback {
            override fun onImagesPicked(
                imageFiles: Array<out MediaFile>,
                source: PickSource
            ) {
                viewModel.addPhotos(imageFiles.toList())
            }

            override fun onPickError(error: Throwable, source: PickSource) {
            }

            override fun onPickCancelled(source: PickSource) {
            }
        })
    }

    override fun onPhotoSelected(entityPhoto: PhotoRecord) {
        // Only PhotoRecord items are kept, so other adapter entries are not sent to the gallery as
        // paths.
        val photos = photoAdapter.getItems()
            .filterIsInstance<PhotoRecord>()
            .map { it.photoPath }
        val bundle = Bundle().apply {
            putStringArrayList("param_gallery_photo", ArrayList(photos))
            // The start position comes from the adapter's own lookup of the tapped record.
            putInt("param_gallery_position", photoAdapter.indexOfPhoto(entityPhoto))
        }
        Intent().apply {
            putExtras(bundle)
            setClass(this@ActivityHealth, ActivityGallery::class.java)
            startActivity(this)
        }
    }
}
