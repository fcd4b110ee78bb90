/*
 * Screen for entering or editing a play record with start and end times and photos, backed by
 * PlayViewModel. onCreate inflates the binding, routes clicks through ViewUtils and subscribes
 * observers to the view model's LiveData. It then either seeds a new record with the current time
 * or asks the view model to load an existing one by id. Clicks open a photo picker or date and
 * time dialogs, whose results are written back into the view model. The save menu item checks the
 * times before calling savePlay.
 */
package com.dortabex.baby.view.activity

import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.google.android.material.appbar.MaterialToolbar
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import common.view.util.ViewUtils
import photo.picker.lib.media.core.ImageFile
import photo.picker.lib.media.core.ImageSource
import photo.picker.lib.media.core.PhotoPicker
import baby.app.main.base.BaseActivity
import baby.app.main.base.PickerLauncher
import baby.app.main.databinding.ActivityPlayBinding
import baby.app.main.util.DateTimeFormatUtils
import baby.app.main.view.observer.EndTimeObserver
import baby.app.main.view.observer.ErrorObserver
import baby.app.main.view.observer.ImageLiveDataObserver
import baby.app.main.view.observer.PathObserver
import baby.app.main.view.observer.PlayObserver
import baby.app.main.view.observer.SaveObserver
import baby.app.main.view.observer.StartTimeObserver
import baby.app.main.viewmodel.PlayViewModel
import baby.app.main.viewmodel.PlayViewModelFactory
import java.io.File
import java.util.Calendar

class ActivityPlay : BaseActivity(), PhotoPicker.Listener {

    /**
     * Built on first access by the factory, which receives the repository from the application
     * object; the cast requires the application to be a BaseApplication.
     */
    private val viewModel by viewModels<PlayViewModel> { PlayViewModelFactory(application, (application as BaseApplication).repository()) }
    /**
     * Stays -1 for a new record; any other value, read from the "param_play_id" extra, triggers
     * loadPlay in onCreate.
     */
    private var playId = -1L
    private lateinit var viewBinding: ActivityPlayBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPlayBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        val toolbar: MaterialToolbar = viewBinding.toolbarLayout.toolbar
        this.setToolbar(toolbar, R.string.play)
        intent.extras?.also {
            playId = it.getLong("param_play_id", -1L)
        }
        val clickItems =
            arrayOf(viewBinding.topImage, viewBinding.addPhoto, viewBinding.layoutStartTime.selectStartTime, viewBinding.layoutEndTime.selectEndTime)
        // All four views send their clicks to onClick below, which tells them apart by identity.
        ViewUtils.setClickListeners(this, clickItems, this@ActivityPlay)

        viewModel.pathLiveData.observe(this, PathObserver(this))
        viewModel.startTimeLiveData.observe(this, StartTimeObserver(this))

        viewModel.imagePathLiveData.observe(this, ImageLiveDataObserver(this))
        viewModel.startTimeText.observe(this, PlayObserver(this))
        viewModel.endTimeText.observe(this, EndTimeObserver(this))
        viewModel.saveEvent.observe(this, SaveObserver(this))
        viewModel.errorEvent.observe(this, ErrorObserver(this))

        // For a new record, the start time is set to now as raw millis plus formatted text, so the
        // start field is filled immediately; the end time keeps whatever the view model holds.
        if (playId == -1L) {
            viewModel.let {
                val currentTime = Calendar.getInstance().timeInMillis
                it.startTime = currentTime
                it.startTimeText.value = DateTimeFormatUtils.formatDateTime(currentTime)
            }

        } else {
            viewModel.loadPlay(playId)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPhotosSelected(photos: Array<ImageFile>, source: ImageSource) {
        val viewModel = viewModel
        // The previous pick is discarded, so photoFiles holds only the current selection.
        viewModel.photoFiles.clear()
        // Copy the picked photos into the app's pictures directory
        val copies = photos.asList().mapIndexed { index, it ->
            val file = File(application.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "img_${Calendar.getInstance().timeInMillis}_$index.jpg")
            // copyTo without overwrite throws if the target exists; the index suffix keeps names
            // distinct within one pick even when the millisecond timestamp repeats, as in
            // img_t_0.jpg and img_t_1.jpg.
            it.file.copyTo(file)
            file
        }
        viewModel.photoFiles.addAll(copies)
        // An empty pick leaves the displayed image unchanged but still clears photoFiles.
        if (viewModel.photoFiles.isNotEmpty()) {
            viewModel.imagePathLiveData.value = viewModel.photoFiles[0].path
        }
    }

    override fun onError(error: Throwable, source: ImageSource) {
    }

    override fun onFinished(source: ImageSource) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            val endTime = viewModel.endTime
            val save: Boolean
            // An end time of 0 means none was chosen, so saveEvent is raised instead of saving.
            // Otherwise a start of 10:00 with an end of 9:00 raises errorEvent, and equal times
            // are accepted.
            if (endTime == 0L) {
                viewModel.saveEvent.value = true
                save = false
            } else {
                save = viewModel.startTime <= endTime
                if (!save) {
                    viewModel.errorEvent.value = true
                }
            }
            if (save) {
                viewModel.savePlay()
            }

        }
        // The super result is returned even when the save item was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == viewBinding.topImage || v == viewBinding.addPhoto) {
            PickerLauncher.launch(this, false, this)
        } else if (v == viewBinding.layoutStartTime.selectStartTime) {
            // The start dialog opens at the current startTime and is not checked against endTime
            // here; the save check catches a start later than the end.
            pickDate(object : BaseActivity.DateSelectListener {
                override fun onDateSelected(value: Long) {
                    viewModel.let {
                        it.startTime = value
                        it.startTimeText.value = DateTimeFormatUtils.formatDateTime(value)
                    }
                }
            }, R.string.start_time, viewModel.startTime)
        } else if (v == viewBinding.layoutEndTime.selectEndTime) {
            pickTime(object : BaseActivity.DateSelectListener {
                // An end before the start is rejected with errorEvent, and endTime and its text
                // keep their earlier values.
                override fun onTimeSelected(value: Long) {
                    viewModel.let {
                        if (it.startTime > value) {
                            it.errorEvent.value = true
                        } else {
                            it.endTime = value
                            it.endTimeText.value = DateTimeFormatUtils.formatDateTime(value)
                        }
                    }
                }
            }, R.string.end_time, viewModel.endTime)
        }
    }

}
