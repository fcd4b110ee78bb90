/*
 * Edits or creates one sleep record with a start time, an end time and an optional photo. The
 * record id comes from the intent extras, and -1 means a new record. A new record is seeded with
 * the current time as its start, while an existing one is loaded by id. The view model owns all
 * state and formatting. This activity forwards picker and gallery choices into it and renders its
 * text, image and error streams. Saving is requested from the menu. The view model then reports
 * either a validation error as a toast, or success as result code 9 for a new record or 11 for an
 * update, after which the screen finishes.
 */
package com.dortabex.baby.view.activity.sleep

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import app.gallery.PickerActivity
import app.gallery.requestGalleryPhotos
import app.ui.binding.SleepBinding
import app.viewmodel.SleepViewModel
import app.viewmodel.SleepViewModelFactory
import com.bumptech.glide.Glide
import com.joker.android.gallery.picker.MediaFile
import app.common.util.ClickHelper
import app.media.picker.MediaPicker
import app.media.picker.PickSource
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import java.util.Calendar

class ActivitySleep : PickerActivity(), MediaPicker.MediaPickCallback {

    private lateinit var binding: SleepBinding

    private val viewModel by viewModels<SleepViewModel> {
        SleepViewModelFactory(
            application,
            (application as BaseApplication).sleepRepository
        )
    }

    /**
     * Sentinel for "new record". It stays -1 when there are no extras or the key is absent.
     */
    private var sleepId: Long = -1L


    /**
     * The boolean is not inspected, so any emission on this stream ends the screen.
     */
    private fun onSaveSuccess(done: Boolean) {
        Toast.makeText(this, R.string.toast_save_success, Toast.LENGTH_SHORT).show()
        // Result code for a newly saved record
        setResult(9)
        finish()
    }

    private fun onUpdateSuccess(done: Boolean) {
        Toast.makeText(this, R.string.toast_update_success, Toast.LENGTH_SHORT).show()
        // Result code for an updated record
        setResult(11)
        finish()
    }

    /**
     * The view model supplies the path after a pick or load, and Glide draws it into the header
     * image.
     */
    private fun onImageLoaded(path: String?) {
        Glide.with(this).load(path).into(binding.topImage)
    }

    private fun showTitle(title: String?) {
        binding.sleepTotalTime.text = title
    }

    private fun showStartTime(time: String?) {
        binding.layoutStartTime.startTime.text = time
    }

    private fun showEndTime(time: String?) {
        binding.layoutEndTime.endTime.text = time
    }

    /**
     * Validation failures arrive from the view model after a save attempt, and the screen stays
     * open so the user can correct the times.
     */
    private fun onEndTimeMissing(error: Boolean) {
        Toast.makeText(this, R.string.error_end_time_null, Toast.LENGTH_SHORT).show()
    }

    private fun onStartAfterEnd(error: Boolean) {
        Toast.makeText(this, R.string.error_start_time_over_end_time, Toast.LENGTH_SHORT).show()
    }


    /**
     * Converts the picker's array to a list for the view model, which then publishes the path
     * shown by the image observer.
     */
    override fun onImagesPicked(imageFiles: Array<out MediaFile>, source: PickSource) {
        viewModel.setPhotoList(imageFiles.toList())
    }

    /**
     * A failed or cancelled pick leaves the current photo as it was.
     */
    override fun onPickError(error: Throwable, source: PickSource) {

    }

    override fun onPickCancelled(source: PickSource) {

    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when {
            // The header image and the add-photo button both open the same gallery request.
            view == binding.topImage || view == binding.addPhoto ->
                requestGalleryPhotos(
                    false,
                    this
                )
            // Each picker is seeded with the view model's current value, so reopening it shows the
            // time already chosen.
            view == binding.layoutStartTime.selectStartTime ->
                showStartDateTimePickerWithListener(
                    object : PickerActivity.DateTimeCallback() {
                        override fun onStartTimeSelected(startTimeMills: Long) {
                            viewModel.setStartTime(startTimeMills)
                        }
                    }, R.string.start_time, viewModel.getStartTime()
                )
            view == binding.layoutEndTime.selectEndTime ->
                showEndDateTimePicker(
                    object : PickerActivity.DateTimeCallback() {
                        override fun onEndTimeSelected(endTimeMills: Long) {
                            viewModel.setEndTime(endTimeMills)
                        }
                    }, R.string.end_time, viewModel.getEndTime()
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SleepBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar, R.string.sleep)
        // Order matters: sleepId must be read from the extras before loadData
        // decides between new and load. Clicks and observers are bound before any data is set.
        readIntent()
        setupViews()
        observeViewModel()
        // After a configuration change the retained view model still holds the user's edits.
        if (lastNonConfigurationInstance == null) {
            loadData()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Saving only asks the view model. Whether the screen closes depends on which success or error
     * stream it then emits on.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            viewModel.saveData()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun loadData() {
        super.loadData()
        // For example, opening with no extras gives -1 and a start time of now, while opening with
        // param_sleep_id 42 loads record 42.
        if (sleepId == -1L) {
            viewModel.setStartTime(Calendar.getInstance().timeInMillis)
        } else {
            viewModel.loadSleepData(sleepId)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Two separate success streams let the caller distinguish an insert from an update by
        // result code.
        viewModel.saveResult.observe(this, { onSaveSuccess(it) })
        viewModel.saveDone.observe(this, { onUpdateSuccess(it) })
        viewModel.photoPath.observe(this, { onImageLoaded(it) })
        viewModel.durationText.observe(this, { showTitle(it) })
        viewModel.startTimeText.observe(this, { showStartTime(it) })
        viewModel.endTimeText.observe(this, { showEndTime(it) })
        viewModel.endTimeError.observe(this, { onEndTimeMissing(it) })
        viewModel.startAfterEndError.observe(this, { onStartAfterEnd(it) })
    }

    override fun readIntent() {
        super.readIntent()
        val extras = intent.extras
        if (extras != null) {
            sleepId = extras.getLong("param_sleep_id", -1L)
        }
    }

    override fun setupViews() {
        super.setupViews()
        // The activity itself is the listener for all four views, and onClick tells them apart by
        // identity.
        ClickHelper.setOnClickListeners(
            this,
            arrayOf(
                binding.topImage,
                binding.addPhoto,
                binding.layoutStartTime.selectStartTime,
                binding.layoutEndTime.selectEndTime
            ), this
        )
    }
}
