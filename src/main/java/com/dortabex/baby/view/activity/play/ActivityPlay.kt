/*
 * Creates or edits one play record. Without a param_play_id extra it starts a new record whose
 * start time is now; otherwise it loads the stored record by that id. All form state lives in
 * PlayViewModel: clicks, date pickers and the gallery picker only call its setters, and its
 * LiveData observers write the times and header photo back into the views. Saving goes through
 * viewModel.saveData. The screen then closes with result 9 after a new save or 11 after an update,
 * or stays open with a toast when the end time is missing or earlier than the start.
 */
package com.dortabex.baby.view.activity.play

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import app.ui.binding.ActivityPlayBinding
import app.gallery.PickerActivity
import app.gallery.requestGalleryPhotos
import app.viewmodel.PlayViewModel
import app.viewmodel.PlayViewModelFactory
import app.common.util.ClickHelper
import app.media.picker.MediaPicker
import app.media.picker.PickSource
import com.bumptech.glide.Glide
import com.joker.android.gallery.picker.MediaFile
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import java.util.Calendar

/**
 * 创建或者编辑游戏记录界面
 */
class ActivityPlay : PickerActivity(), MediaPicker.MediaPickCallback {

    private val viewModel: PlayViewModel by viewModels {
        // 使用 PlayViewModelFactory 创建 PlayViewModel 实例
        PlayViewModelFactory(application, (application as BaseApplication).playRepository)
    }

    private lateinit var viewBinding: ActivityPlayBinding

    private var playId: Long = -1 // 当前编辑的游戏记录的Id， 默认是 -1 标识创建

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPlayBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupToolbar(viewBinding.toolbarLayout.toolbar, R.string.play)

        // readIntent must run before loadData, because loadData branches on the playId it sets.
        readIntent()
        setupViews()
        observeViewModel()
        // After a configuration change the retained view model still holds the user's edits.
        if (lastNonConfigurationInstance == null) loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.menu_save) {
            viewModel.saveData()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun loadData() {
        super.loadData()
        // For a new record only the start time is seeded, with the current moment; the end time is
        // left for the user to pick.
        if (playId == -1L) {
            val nowCd: Calendar = Calendar.getInstance()
            viewModel.setStartTime(nowCd.timeInMillis)
        } else {
            viewModel.loadPlay(playId)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Result 9 reports a newly created record to the caller, while the observer below uses 11
        // for an updated one.
        viewModel.getSaveSuccess().observe(this) {
            Toast.makeText(this, R.string.toast_save_success, Toast.LENGTH_SHORT).show()
            setResult(9)
            finish()
        }

        viewModel.getSaveComplete().observe(this) {
            Toast.makeText(this, R.string.toast_update_success, Toast.LENGTH_SHORT).show()
            setResult(11)
            finish()
        }

        viewModel.getFirstPhotoPath().observe(this) { photoUrl ->
            Glide.with(this)
                .load(photoUrl)
                .into(viewBinding.topImage)
        }

        viewModel.getStartText().observe(this) { startTimeText ->
            viewBinding.layoutStartTime.startTime.text = startTimeText
        }

        viewModel.getEndText().observe(this) { endTimeText ->
            viewBinding.layoutEndTime.endTime.text = endTimeText
        }

        // These two observers only report validation problems; the screen stays open so the user
        // can correct the times.
        viewModel.getEndTimeEmptyError().observe(this) {
            Toast.makeText(this, R.string.error_end_time_null, Toast.LENGTH_SHORT).show()
        }

        viewModel.getTimeOrderError().observe(this) {
            Toast.makeText(this, R.string.error_start_time_over_end_time, Toast.LENGTH_SHORT).show()
        }
    }

    override fun readIntent() {
        super.readIntent()
        val intent = intent
        intent.extras?.let {
            // -1 is both the default of playId and the fallback of getLong, so a missing bundle
            // and a missing key both mean creating a new record.
            playId = it.getLong("param_play_id", -1)
        }
    }

    override fun setupViews() {
        super.setupViews()

        // This activity is the single listener for all four views, and onClick tells them apart by
        // comparing the clicked view with each binding.
        ClickHelper.setOnClickListeners(
            this, arrayOf(
                viewBinding.topImage, viewBinding.addPhoto,
                viewBinding.layoutStartTime.selectStartTime,
                viewBinding.layoutEndTime.selectEndTime
            ), this
        )
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            // Both the header image and the add-photo button open the gallery, and this activity
            // is passed as the callback for the picked files.
            viewBinding.topImage, viewBinding.addPhoto -> {
                requestGalleryPhotos(false, this)
            }
            viewBinding.layoutStartTime.selectStartTime -> {
                // Each picker opens at the time the view model currently holds, and the chosen
                // value goes straight back into the view model.
                showStartDateTimePickerWithListener(object : PickerActivity.DateTimeCallback() {
                    override fun onStartTimeSelected(startTimeMills: Long) {
                        viewModel.setStartTime(startTimeMills)
                    }

                }, R.string.start_time, viewModel.getStartTime())
            }
            viewBinding.layoutEndTime.selectEndTime -> {
                showEndDateTimePicker(object : PickerActivity.DateTimeCallback() {
                    override fun onEndTimeSelected(endTimeMills: Long) {
                        viewModel.setEndTime(endTimeMills)
                    }
                }, R.string.end_time, viewModel.getEndTime())
            }
        }
    }

    override fun onImagesPicked(imageFiles: Array<out MediaFile>, source: PickSource) {
        // The picked array is converted to a list and handed to the view model.
        viewModel.setPhotoList(imageFiles.toList())
    }

    /**
     * Cancelling or failing a pick leaves the current photos as they are.
     */
    override fun onPickCancelled(source: PickSource) {
    }

    override fun onPickError(error: Throwable, source: PickSource) {
    }
}
