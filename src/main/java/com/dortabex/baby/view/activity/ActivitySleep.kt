/*
 * Screen for creating or editing one sleep record. It reads a record id from the launching intent,
 * binds the view model's LiveData to the layout, and routes clicks to an image picker or to date
 * pickers. Each chosen time is written to the view model as millis plus formatted text, and then
 * updateTotalTime is called so the shown total stays in step. Saving from the menu goes ahead only
 * once an end time is set and it is not before the start.
 */
package com.dortabex.baby.view.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.common.BaseActivity
import com.dortabex.baby.common.PickerLauncher
import com.dortabex.baby.databinding.SleepActivityBinding
import com.dortabex.baby.utils.DateTimeFormatUtils
import com.dortabex.baby.viewmodel.SleepViewModel
import com.dortabex.baby.viewmodel.SleepViewModelFactory
import e.d.a.f.a.e
import e.d.a.f.a.h
import e.d.a.f.a.i
import java.util.Calendar

class ActivitySleep : BaseActivity(), e.b {
    /**
     * The factory passes the repository from BaseApplication, so the cast throws a
     * ClassCastException if the application is any other class.
     */
    val viewModel by viewModels<SleepViewModel> {
        SleepViewModelFactory(
            application,
            (application as BaseApplication).getRepository()
        )
    }

    lateinit var viewBinding: SleepActivityBinding

    // -1 means a new sleep record is being created
    var sleepId: Long = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before any listener or observer below
        // touches its views.
        viewBinding = SleepActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupToolbar(viewBinding.toolbarLayout.toolbar, R.string.sleep)

        intent.extras?.apply {
            sleepId = getLong("param_sleep_id", -1L)
        }

        // All four views share this activity as their click listener, and onClick tells them apart
        // by view identity.
        viewBinding.topImage.setOnClickListener(this)
        viewBinding.addPhoto.setOnClickListener(this)
        viewBinding.layoutStartTime.selectStartTime.setOnClickListener(this)
        viewBinding.layoutEndTime.selectEndTime.setOnClickListener(this)

        // Only the first photo URI is shown, and an empty list gives setImageURI a null.
        viewModel.photos.observe(this, Observer {
            viewBinding.topImage.setImageURI(it.firstOrNull())
        })
        viewModel.totalTimeText.observe(this, Observer {
            viewBinding.sleepTotalTime.text = it
        })
        viewModel.photoError.observe(this, Observer {
            Toast.makeText(this, R.string.photo_error, Toast.LENGTH_SHORT).show()
        })
        viewModel.loading.observe(this, Observer {
            viewBinding.addPhoto.isEnabled = !it
        })
        viewModel.startTimeText.observe(this, Observer {
            viewBinding.layoutStartTime.startTime.text = it
        })
        viewModel.endTimeText.observe(this, Observer {
            viewBinding.layoutEndTime.endTime.text = it
        })
        viewModel.endEmptyError.observe(this, Observer {
            Toast.makeText(this, R.string.end_time_empty_error, Toast.LENGTH_SHORT).show()
        })
        viewModel.startAfterEndError.observe(this, Observer {
            Toast.makeText(this, R.string.start_after_end_error, Toast.LENGTH_SHORT).show()
        })

        // For a new record only the start time is filled, with the current time, so the end stays
        // at the view model's own value until the user picks one.
        if (sleepId == -1L) {
            val now = Calendar.getInstance().timeInMillis
            viewModel.startTime = now
            viewModel.startTimeText.value = DateTimeFormatUtils.formatDateTime(now)
            viewModel.updateTotalTime()
        } else {
            viewModel.loadSleep(sleepId)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            val endTime = viewModel.endTime
            var canSave = false
            // An end time of 0 counts as not chosen. For example, start 09:00 with end 08:30
            // raises startAfterEndError, while equal times are allowed.
            if (endTime == 0L) {
                viewModel.endEmptyError.value = true
            } else if (viewModel.startTime <= endTime) {
                canSave = true
            } else {
                viewModel.startAfterEndError.value = true
            }
            if (canSave) {
                viewModel.saveSleep()
            }
        }
        // Reached for every item, including after a save attempt.
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view) {
            viewBinding.topImage, viewBinding.addPhoto -> {
                PickerLauncher.openPicker(this, false, this)
            }

            viewBinding.layoutStartTime.selectStartTime -> {
                // The picker opens at the current start time. The start is not checked against the
                // end here, so a start after the end is only caught when saving.
                this.showDatePicker(object : BaseActivity.DateSelectListener {
                    override fun onDateSelected(time: Long) {
                        viewModel.startTime = time
                        viewModel.startTimeText.value = DateTimeFormatUtils.formatDateTime(time)
                        viewModel.updateTotalTime()
                    }

                }, R.string.start_time, viewModel.startTime)
            }

            viewBinding.layoutEndTime.selectEndTime -> {
                this.showDateLimitPicker(object : BaseActivity.DateSelectListener {
                    override fun onDateLimitSelected(time: Long) {
                        // A rejected end time leaves the previous end time and its text unchanged.
                        if (viewModel.startTime > time) {
                            viewModel.startAfterEndError.value = true
                        } else {
                            viewModel.endTime = time
                            viewModel.endTimeText.value = DateTimeFormatUtils.formatDateTime(time)
                            viewModel.updateTotalTime()
                        }
                    }

                }, R.string.end_time, viewModel.endTime)
            }
        }
    }

    override fun k(error: Throwable, source: i) {
    }

    override fun r(source: i) {
    }

    /**
     * The array is forwarded as a list to savePhotos. The results come back to the screen through
     * the photos observer.
     */
    override fun b(imageFiles: Array<out h>, source: i) {
        viewModel.savePhotos(imageFiles.asList())
    }
}
