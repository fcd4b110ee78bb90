/*
 * Shows and edits one breast-pump record. Click listeners cover the connect toggle, the two start
 * buttons, three duration fields and the start-time row, and each click is handed to
 * BreastPumpViewModel. The view model holds the shared state: connectMode, leftState and
 * rightState, the three durations, startTime and recordCount. It exposes LiveData that thirteen
 * observers, each built with this activity, turn back into UI. A missing or -1 id opens a new
 * record stamped with the current time, any other id goes to loadRecord, and saving from the menu
 * reaches saveRecord only when the typed count is non-zero.
 */
package com.dortabex.baby.view.activity

import android.graphics.Paint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import app.lib.common.ViewUtils
import app.baby.core.base.BaseActivity
import app.baby.core.data.repository.AppDependencies
import app.baby.core.databinding.ActivityBreastPumpBinding
import app.baby.core.util.DateTimeFormatUtils
import app.baby.core.view.observer.LeftStateObserver
import app.baby.core.view.observer.LeftStatusObserver
import app.baby.core.view.observer.LeftTimeTextObserver
import app.baby.core.view.observer.LeftTimerObserver
import app.baby.core.view.observer.DurationObserver
import app.baby.core.view.observer.ErrorObserver2
import app.baby.core.view.observer.RecordStatusObserver
import app.baby.core.view.observer.RightTimeTextObserver
import app.baby.core.view.observer.RightTimerObserver
import app.baby.core.view.observer.SaveStateObserver
import app.baby.core.view.observer.SelectedTimeObserver
import app.baby.core.view.observer.StartTimeObserver2
import app.baby.core.view.observer.TotalTimeObserver
import app.baby.core.viewmodel.BreastPumpViewModel
import app.baby.core.viewmodel.BreastPumpViewModelFactory
import java.util.Calendar

/**
 * Activity for breast pump records.
 */

class ActivityBreastPump : BaseActivity() {

    companion object {
        /**
         * Zero used to clear the three durations when the connect mode changes.
         */
        private const val DEFAULT_VALUE = 0
    }

    private lateinit var viewBinding : ActivityBreastPumpBinding
    /**
     * The view model is built lazily on first access through the factory. dependencies.value is
     * cast to AppDependencies, so any other value makes that first access throw.
     */
    private val viewModel : BreastPumpViewModel by viewModels {
        val appDependencies = (application as BaseApplication).dependencies.value

        //在这里看到我们ViewModel的构造方法了吧，两个参数，一个是application，一个是实体仓库
        BreastPumpViewModelFactory(application, appDependencies as AppDependencies)
    }

    /**
     * -1 marks a new record; onCreate replaces it with the id from the launching intent when one
     * is given.
     */
    private var breastPumpId = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityBreastPumpBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupToolbar(viewBinding.toolbarLayout.toolbar, R.string.breast_pump)

        // Read only when extras exist; without the key, getLong returns -1L, which keeps the
        // new-record path below.
        intent.extras?.let {
            breastPumpId = it.getLong("param_breast_pump_id", -1L)
        }

        // 绑定view
        ViewUtils.setOnClickListeners(this, arrayOf(
            viewBinding.ivConnect,
            viewBinding.startLeft,
            viewBinding.startRight,
            viewBinding.timeLeft,
            viewBinding.timeRight,
            viewBinding.timeBoth,
            viewBinding.layoutStartTime.selectStartTime
        ), this)


        //设置Paint标志以使文本带下划线
        viewBinding.timeLeft.paintFlags = Paint.UNDERLINE_TEXT_FLAG //添加下划线
        viewBinding.timeRight.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        viewBinding.timeBoth.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        // 所有的状态的观察
        viewModel.connectModeLiveData.observe(this@ActivityBreastPump, LeftTimerObserver(this@ActivityBreastPump))
        viewModel.leftStateLiveData.observe(this@ActivityBreastPump, LeftStateObserver(this@ActivityBreastPump))
        viewModel.rightStateLiveData.observe(this@ActivityBreastPump, LeftStatusObserver(this@ActivityBreastPump))
        viewModel.leftProgress.observe(this@ActivityBreastPump, RightTimerObserver(this@ActivityBreastPump))
        viewModel.rightProgress.observe(this@ActivityBreastPump, TotalTimeObserver(this@ActivityBreastPump))
        viewModel.leftTimeText.observe(this@ActivityBreastPump, LeftTimeTextObserver(this@ActivityBreastPump))
        viewModel.rightTimeText.observe(this@ActivityBreastPump, RightTimeTextObserver(this@ActivityBreastPump))
        viewModel.bothTimeText.observe(this@ActivityBreastPump, StartTimeObserver2(this@ActivityBreastPump))
        viewModel.recordState.observe(this@ActivityBreastPump, RecordStatusObserver(this@ActivityBreastPump))
        viewModel.startTimeText.observe(this@ActivityBreastPump, SelectedTimeObserver(this@ActivityBreastPump))
        viewModel.countEmpty.observe(this@ActivityBreastPump, DurationObserver(this@ActivityBreastPump))
        viewModel.saveState.observe(this@ActivityBreastPump, SaveStateObserver(this@ActivityBreastPump))
        viewModel.errorState.observe(this@ActivityBreastPump, ErrorObserver2(this@ActivityBreastPump))

        // A new record starts at the current time, and its formatted text goes to startTimeText;
        // otherwise only the id is passed to loadRecord.
        if (breastPumpId == -1L) {
            viewModel.run {
                startTime = Calendar.getInstance().timeInMillis
                startTimeText.value = DateTimeFormatUtils.formatDateTime(startTime)
            }
        } else {
            viewModel.loadRecord(breastPumpId)
        }
    }


    override fun onClick(view: View) {
        super.onClick(view)
        // Every branch runs inside viewModel.run, so bare names such as connectMode, leftState and
        // abortL resolve to the view model.
        viewModel.run {
            if (view == viewBinding.ivConnect) {
                // Toggle: 1 becomes 0, and 0 or any other value becomes 1.
                val newState = if (connectMode == 1) 0 else 1
                connectMode = newState
                connectModeLiveData.value = newState
                // Switching mode clears every duration, label and progress and calls abortL and
                // abortR, so no side keeps a value entered under the previous mode. Progress is
                // reset to 0.1f rather than 0.
                leftDuration = DEFAULT_VALUE.toLong()
                rightDuration = DEFAULT_VALUE.toLong()
                bothDuration = DEFAULT_VALUE.toLong()
                leftTimeText.value = getApplication<BaseApplication>().getString(R.string.default_time_2)
                rightTimeText.value = getApplication<BaseApplication>().getString(R.string.default_time_2)
                bothTimeText.value = getApplication<BaseApplication>().getString(R.string.default_time_2)
                leftProgress.value = 0.1f
                rightProgress.value = 0.1f
                abortL()
                abortR()
            } else if (view == viewBinding.startLeft) {
                // A left state of 0 makes this click call abortL. Any other state is set to 0, and
                // in mode 1 the right state is set with it so both sides stay in step.
                if (leftState == 0) abortL() else {
                    val mode = connectMode
                    leftState = 0
                    if (mode == 1) {
                        rightState = 0
                        leftStateLiveData.value = 0
                        rightStateLiveData.value = 0
                    } else {
                        leftStateLiveData.value = 0
                    }
                }
            } else if (view == viewBinding.startRight) {
                // Mirrors the left button, except that rightStateLiveData is published after
                // either branch and leftStateLiveData only in mode 1.
                if (rightState == 0) abortR() else {
                    // in connected mode both sides are reset together
                    if (connectMode == 1) {
                        leftState = 0
                        rightState = 0
                        leftStateLiveData.value = 0
                    } else {
                        rightState = 0
                    }
                    rightStateLiveData.value = 0
                }
            } else if (view == viewBinding.timeLeft) {
                // The picker limits both fields to 0..59, and total = hour*60 + minute. The label
                // splits total back with /60 and the remainder: 2 and 30 give total 150, label
                // "02:30" and progress 15.0f. abortL runs before leftDuration is stored.
                showTimePicker(R.string.hint_select, 0, 59, 0, 59, object: TimePickCallback{
                    override fun onTimeSelected(hour: Int, minute: Int) {
                        val total = hour * 60L + minute
                        abortL()
                        leftDuration = total
                        val minutes = total / 60
                        leftTimeText.value = String.format("%02d", minutes) + ':' + String.format("%02d", total - 60 * minutes)
                        leftProgress.value = leftDuration / 10.0f
                    }
                })
            } else if (view == viewBinding.timeRight) {
                // Same arithmetic as the left picker, applied to rightDuration, rightTimeText and
                // rightProgress after abortR.
                showTimePicker(R.string.hint_select, 0, 59, 0, 59, object: TimePickCallback{
                    override fun onTimeSelected(hour: Int, minute: Int) {
                        val total = hour * 60L + minute
                        abortR()
                        rightDuration = total
                        val minutes = total / 60
                        rightTimeText.value = String.format("%02d", minutes) + ':' + String.format("%02d", total - 60 * minutes)
                        rightProgress.value = rightDuration / 10.0f
                    }
                })
            } else if (view == viewBinding.timeBoth) {
                // One picked value drives both progress bars from bothDuration after both sides
                // are aborted; leftDuration and rightDuration keep their values.
                showTimePicker(R.string.hint_select, 0, 59, 0, 59, object: TimePickCallback{
                    override fun onTimeSelected(hour: Int, minute: Int) {
                        val total = hour * 60L + minute
                        abortL()
                        abortR()
                        bothDuration = total
                        val minutes = total / 60
                        bothTimeText.value = String.format("%02d", minutes) + ':' + String.format("%02d", total - 60 * minutes)
                        leftProgress.value = bothDuration / 10.0f
                        rightProgress.value = bothDuration / 10.0f
                    }
                })
            } else if (view == viewBinding.layoutStartTime.selectStartTime) {
                // The picker opens at the view model's current startTime; the chosen time replaces
                // it, and its formatted text is pushed to startTimeText.
                showDatePicker(object : DateSelectListener{
                    override fun onDateSelected(time: Long) {
                        startTime = time
                        startTimeText.value = DateTimeFormatUtils.formatDateTime(time)
                    }
                }, R.string.start_time, viewModel.startTime)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            val inputCount = viewBinding.count.text.toString()
            // Blank input counts as 0.
            val count = if (inputCount.isBlank()) {
                0
            } else {
                inputCount.toInt()
            }
            var needSave = true
            viewModel.run {
                recordCount = count
                // A count of 0, whether typed or from blank input, sets countEmpty for its
                // observer and skips saveRecord. recordCount is stored either way.
                needSave = if (count == 0) {
                    countEmpty.value = true
                    false
                } else {
                    true
                }

                if (needSave) {
                    saveRecord()
                }
            }
        }

        // Every item, save included, also goes to the base class, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        // The save menu is inflated before the base class adds anything, and the base class result
        // decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        viewModel.run {
            // Both timers are cancelled when this activity is destroyed for good, before the base
            // class teardown. A configuration change keeps them for the recreated activity.
            if (!isChangingConfigurations) {
                secondTimer.cancel()
                firstTimer.cancel()
            }
        }
        super.onDestroy()
    }
}
