/*
 * Provides a screen for recording or editing a breast pump session, with left, right or combined
 * timers, a start time and an amount, all held in BreastPumpViewModel. onCreate runs setup in
 * order: it reads the record id from the intent, registers click handlers, attaches LiveData
 * observers, then seeds or loads data. Clicks and menu actions call into the view model, and
 * observers push its state back into icons, labels and the amount field. Save and update
 * completion set distinct result codes and close the screen. The timer is stopped when the screen
 * is destroyed, except during a configuration change.
 */
package com.dortabex.baby.view.activity.pumping

import android.graphics.Paint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import app.common.util.ClickHelper
import app.common.util.SpUtils
import app.gallery.PickerActivity
import app.ui.binding.ActivityBreastPumpBinding
import app.viewmodel.BreastPumpViewModel
import app.viewmodel.BreastPumpViewModelFactory
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import java.util.Calendar

class ActivityBreastPump : PickerActivity() {
    private lateinit var viewBinding: ActivityBreastPumpBinding
    /**
     * Created lazily on first access and kept across configuration changes, built with the
     * application's breastPumpRepository.
     */
    private val viewModel: BreastPumpViewModel by viewModels {
        BreastPumpViewModelFactory(
            application,
            (application as BaseApplication).breastPumpRepository
        )
    }
    /**
     * A value of -1 marks a new record. readIntent sets this field, and initData uses it to choose
     * between seeding a new record and loading an existing one.
     */
    private var id: Long = -1L
    /**
     * Matches the clicked view by reference against the binding's views registered in initViews.
     * Any other view does nothing here beyond what super handles.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when {
            v == viewBinding.ivConnect -> {
                viewModel.resetAll()
            }

            v == viewBinding.startLeft -> {
                viewModel.toggleLeft()
            }

            v == viewBinding.startRight -> {
                viewModel.toggleRight()
            }

            v == viewBinding.timeLeft -> {
                // Both picker wheels run 0 to 59 and start at 0. The left value is multiplied by
                // 60 and added to the right, so choosing 2 and 30 sends 150 to the view model.
                showNumberPickerDialog(
                    R.string.hint_select, 0, 59, 0, 0, 59, 0,
                    object : NumberPickerCallback {
                        override fun onNumbersConfirmed(leftNumber: Int, rightNumber: Int) {
                            val duration = leftNumber * 60L + rightNumber
                            viewModel.updateLeftTime(duration)
                        }
                    })
            }

            v == viewBinding.timeRight -> {
                // Uses the same wheel ranges and conversion as the left picker, but feeds the
                // right-side time.
                showNumberPickerDialog(
                    R.string.hint_select, 0, 59, 0, 0, 59, 0,
                    object : NumberPickerCallback {
                        override fun onNumbersConfirmed(leftNumber: Int, rightNumber: Int) {
                            val duration = leftNumber * 60L + rightNumber
                            viewModel.updateRightTime(duration)
                        }
                    }
                )
            }

            v == viewBinding.timeBoth -> {
                // Uses the same conversion to set the combined time shown in both-sides mode.
                showNumberPickerDialog(
                    R.string.hint_select, 0, 59, 0, 0, 59, 0,
                    object : NumberPickerCallback {
                        override fun onNumbersConfirmed(leftNumber: Int, rightNumber: Int) {
                            val duration = leftNumber * 60L + rightNumber
                            viewModel.updateTotalTime(duration)
                        }
                    }
                )
            }

            v == viewBinding.layoutStartTime.selectStartTime -> {
                // Opens the picker preset to the view model's current start time, and writes the
                // chosen value back to it.
                showStartDateTimePickerWithListener(
                    callback = object : DateTimeCallback() {
                        override fun onStartTimeSelected(startTimeMills: Long) {
                            super.onStartTimeSelected(startTimeMills)
                            viewModel.updateStartTime(startTimeMills)
                        }
                    },
                    titleRes = R.string.start_time,
                    defaultDate = viewModel.startTime
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityBreastPumpBinding.inflate(layoutInflater)
        val rootView = viewBinding.root
        setContentView(rootView)
        setupToolbar(viewBinding.toolbarLayout.toolbar, R.string.breast_pump)
        // readIntent must run before initData, because initData branches on the id that readIntent
        // fills in.
        readIntent()
        initViews()
        observeViewModel()
        initData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Stopped before super so the timer does not keep ticking after the screen is gone. A
        // configuration change keeps it ticking with the view model.
        if (!isChangingConfigurations) {
            viewModel.stopTimer()
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            // A blank amount field is saved as 0, and other text is parsed as an integer, so "120"
            // saves 120. The method still returns super's result, so this item is not reported as
            // consumed here.
            val s = viewBinding.count.text.toString()
            val weight: Int = if (s.isBlank()) {
                0
            } else {
                s.toInt()
            }
            viewModel.saveRecord(weight)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initData() {
        super.initData()
        // A new record starts at the current clock time, while an existing record is fetched by
        // its id.
        if (id == -1L) {
            viewModel.updateStartTime(Calendar.getInstance().timeInMillis)
        } else {
            viewModel.loadRecord(id)
        }

    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.breastSideLive.observe(this) {
            // Side mode 1 shows only the combined time label. Any other value shows the separate
            // left and right labels. INVISIBLE keeps the hidden labels' layout space, so the
            // layout does not shift when the mode changes.
            if (it == 1) {
                //同时
                viewBinding.ivConnect.setImageResource(R.drawable.ic_both)
                viewBinding.timeLeft.visibility = View.INVISIBLE
                viewBinding.timeRight.visibility = View.INVISIBLE
                viewBinding.timeBoth.visibility = View.VISIBLE
            } else {
                //交替
                viewBinding.ivConnect.setImageResource(R.drawable.ic_break)
                viewBinding.timeLeft.visibility = View.VISIBLE
                viewBinding.timeRight.visibility = View.VISIBLE
                viewBinding.timeBoth.visibility = View.INVISIBLE
            }
        }
        viewModel.leftActiveLive.observe(this) {
            // A value of 0 shows the pause icon, and any other value shows the play icon.
            if (it == 0) {
                viewBinding.startLeft.setImageResource(R.drawable.ic_timer_pause)
            } else {
                viewBinding.startLeft.setImageResource(R.drawable.ic_timer_play)
            }
        }
        viewModel.rightActiveLive.observe(this) {
            if (it == 0) {
                viewBinding.startRight.setImageResource(R.drawable.ic_timer_pause)
            } else {
                viewBinding.startRight.setImageResource(R.drawable.ic_timer_play)
            }
        }
        viewModel.leftProgressLive.observe(this) {
            viewBinding.timerLeft.setProgress(it)
        }
        // The right ring is driven by total progress, not by a right-side value.
        viewModel.totalProgressLive.observe(this) {
            viewBinding.timerRight.setProgress(it)
        }
        viewModel.leftTimeText.observe(this) {
            viewBinding.timeLeft.text = it
        }
        viewModel.rightTimeText.observe(this) {
            viewBinding.timeRight.text = it
        }
        viewModel.totalTimeText.observe(this) {
            viewBinding.timeBoth.text = it
        }
        // This writes the amount into the same field that the save action parses.
        viewModel.totalMlLive.observe(this){
            viewBinding.count.setText(it.toString())
        }
        viewModel.startTimeText.observe(this) {
            viewBinding.layoutStartTime.startTime.text = it
        }
        // Each emission shows the toast, and the emitted value is ignored.
        viewModel.noDataLive.observe(this) {
            Toast.makeText(this, R.string.error_breast_count_null, Toast.LENGTH_SHORT).show()
        }
        viewModel.saveDoneLive.observe(this) {
            Toast.makeText(this, R.string.toast_save_success, Toast.LENGTH_SHORT).show()
            // Result code 9 signals a new save and 11 an update. Each path then finishes the
            // screen.
            setResult(9)
            finish()
        }
        viewModel.updateDoneLive.observe(this) {
            Toast.makeText(this, R.string.toast_update_success, Toast.LENGTH_SHORT).show()
            setResult(11)
            finish()
        }
    }

    override fun readIntent() {
        super.readIntent()
        val bundle = intent.extras
        // If the extras are missing or lack the key, id stays at -1 and the screen treats the
        // record as new.
        if (bundle != null) {
            id = bundle.getLong("param_breast_pump_id", -1L)
        }
    }

    override fun initViews() {
        super.initViews()
        // Registers this activity as the click handler for these seven views, which onClick then
        // tells apart.
        ClickHelper.setOnClickListeners(
            this,
            arrayOf<View>(
                viewBinding.ivConnect,
                viewBinding.startLeft,
                viewBinding.startRight,
                viewBinding.timeLeft,
                viewBinding.timeRight,
                viewBinding.timeBoth,
                viewBinding.layoutStartTime.selectStartTime
            ),
            this
        )
        // Assigning the flag replaces all existing paint flags with underline only, rather than
        // adding underline to them.
        viewBinding.timeLeft.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        viewBinding.timeRight.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        viewBinding.timeBoth.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // 0 = ml, 1 = fl oz
        val unit =
            SpUtils.getInstance(this).getInt("sp_unit_fluid_weight", 0)
        // The unit preference defaults to 0 when unset. Any value other than 0 or 1 leaves the
        // unit label as the layout defines it.
        when (unit) {
            0 -> {
                viewBinding.breastUnit.setText(R.string.ml)
            }

            1 -> {
                viewBinding.breastUnit.setText(R.string.fl_oz)
            }
        }
    }
}
