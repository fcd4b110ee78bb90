/*
 * Lets the user record one feeding in one of three modes: breast with two separate timers, bottle
 * with milk type, amount and start and end times, or supplement with text, count and start and end
 * times. Clicks and picker callbacks write plain values into EatViewModel fields and LiveData, and
 * observers registered in onCreate copy each LiveData back into the bound views. The save menu
 * item reads the typed amount, content and count from the views, checks the end time for the
 * bottle and supplement modes, and only then calls saveEat. An id other than -1 in the launching
 * intent loads an existing record; otherwise the start times are seeded with the current time.
 */
package com.dortabex.baby.view.activity

import android.graphics.Paint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import app.baby.core.base.BaseActivity
import app.baby.core.base.BaseActivity.DateSelectListener
import app.baby.core.base.BaseActivity.TimePickCallback
import app.baby.core.databinding.ActivityEatBinding
import app.baby.core.util.DateTimeFormatUtils
import app.baby.core.viewmodel.EatViewModel
import app.baby.core.viewmodel.EatViewModelFactory
import app.common.ext.setOnClickListeners
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.view.custom.FeederView
import java.util.Calendar

class ActivityEat : BaseActivity(), FeederView.OnFeederCallback {

    private lateinit var viewBinding: ActivityEatBinding
    /**
     * Id of the record being edited; -1 means a new record, both as the default and when the
     * intent carries no "param_eat_id" extra.
     */
    private var eatId: Long = -1L
    /**
     * The factory casts application to BaseApplication to get the repository, so the app must run
     * with that application class or this lazy init throws on first access.
     */
    private val viewModel: EatViewModel by viewModels {
        EatViewModelFactory(
            application,
            (application as BaseApplication).getRepository()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityEatBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupToolbar(viewBinding.toolbarLayout.toolbar, R.string.eat)
        // The ?: covers a launch with no extras at all, where getLong is never reached.
        eatId = intent.extras?.getLong("param_eat_id", -1L) ?: -1L

        // Every listed view reports to this activity's onClick, which tells them apart by identity
        // in its when block.
        setOnClickListeners(
            this,
            viewBinding.breast,
            viewBinding.bottle,
            viewBinding.supplement,
            viewBinding.layoutBreast.startLeft,
            viewBinding.layoutBreast.startRight,
            viewBinding.layoutBreast.timeLeft,
            viewBinding.layoutBreast.timeRight,
            viewBinding.layoutBreast.layoutStartTime.root,
            viewBinding.layoutBottle.breastMilk,
            viewBinding.layoutBottle.icBreastMilk,
            viewBinding.layoutBottle.formula,
            viewBinding.layoutBottle.icFormula,
            viewBinding.layoutBottle.layoutStartTime.root,
            viewBinding.layoutBottle.layoutEndTime.root,
            viewBinding.layoutSupplement.layoutStartTime.root,
            viewBinding.layoutSupplement.layoutEndTime.root,
            listener = this
        )
        viewBinding.layoutBreast.timeLeft.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        viewBinding.layoutBreast.timeRight.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // The feeder view reports scale changes through onScaleChanged, which writes the amount
        // into the count text that save later parses.
        viewBinding.layoutBottle.feederView.setOnFeederCallbackListener(this)
        viewBinding.layoutBottle.count.setOnClickListener { }
        // Feed type 1 shows the breast panel and 2 the bottle panel; any other value, including
        // the 3 that the supplement button sends, shows the supplement panel, so exactly one panel
        // is visible.
        viewModel.feedTypeLive.observe(this, { input ->
            when (input) {
                1 -> {
                    viewBinding.layoutBreast.root.visibility = View.VISIBLE
                    viewBinding.layoutBottle.root.visibility = View.GONE
                    viewBinding.layoutSupplement.root.visibility = View.GONE
                }
                2 -> {
                    viewBinding.layoutBreast.root.visibility = View.GONE
                    viewBinding.layoutBottle.root.visibility = View.VISIBLE
                    viewBinding.layoutSupplement.root.visibility = View.GONE
                }
                else -> {
                    viewBinding.layoutBreast.root.visibility = View.GONE
                    viewBinding.layoutBottle.root.visibility = View.GONE
                    viewBinding.layoutSupplement.root.visibility = View.VISIBLE
                }
            }
        })
        viewModel.leftDurationText.observe(this, {
            viewBinding.layoutBreast.timeLeft.text = it
        })
        viewModel.leftSwitchLive.observe(this, { left ->
            viewBinding.layoutBreast.startLeft.setImageResource(
                if (left == 1) R.drawable.ic_stop else R.drawable.ic_start
            )
        })
        viewModel.leftProgress.observe(this, {
            viewBinding.layoutBreast.timerLeft.setProgress(it)
        })
        viewModel.rightDurationText.observe(this, {
            viewBinding.layoutBreast.timeRight.text = it
        })
        viewModel.rightSwitchLive.observe(this, { right ->
            viewBinding.layoutBreast.startRight.setImageResource(
                if (right == 1) R.drawable.ic_stop else R.drawable.ic_start
            )
        })
        viewModel.rightProgress.observe(this, {
            viewBinding.layoutBreast.timerRight.setProgress(it)
        })
        viewModel.leftStartTimeText.observe(this, {
            viewBinding.layoutBreast.layoutStartTime.startTime.text = it
        })
        // 1 selects the breast-milk label and icon, 2 selects the formula pair, and any other
        // value leaves all four deselected.
        viewModel.milkTypeLive.observe(this, {
            viewBinding.layoutBottle.breastMilk.isSelected = it == 1
            viewBinding.layoutBottle.icBreastMilk.isSelected = it == 1
            viewBinding.layoutBottle.formula.isSelected = it == 2
            viewBinding.layoutBottle.icFormula.isSelected = it == 2
        })
        viewModel.amountLive.observe(this, {
            viewBinding.layoutBottle.count.text = it.toString()
        })
        viewModel.startTimeLive.observe(this, {
            viewBinding.layoutBottle.layoutStartTime.startTime.text = it
        })
        viewModel.endTimeLive.observe(this, {
            viewBinding.layoutBottle.layoutEndTime.endTime.text = it
        })
        // Shows an inline error once the content passes 400 characters; save also skips such
        // content, so this is the only feedback in that case.
        viewModel.contentLive.observe(this, {
            viewBinding.layoutSupplement.contentParent.error =
                if (it.length > 400) getString(R.string.hint_supplement_invalid) else null
        })
        viewModel.supplementCountLive.observe(this, {
            viewBinding.layoutSupplement.count.setText(it.toString())
        })
        viewModel.supplementStartTimeLive.observe(this, {
            viewBinding.layoutSupplement.layoutStartTime.startTime.text = it
        })
        viewModel.supplementEndTimeLive.observe(this, {
            viewBinding.layoutSupplement.layoutEndTime.endTime.text = it
        })
        // endLive and contentTimeLive are set only by the save checks, and the value itself is
        // ignored; any emission marks the missing end time.
        viewModel.endLive.observe(this, {
            viewBinding.layoutBottle.layoutEndTime.endTime.error = getString(R.string.end_time)
        })
        viewModel.contentTimeLive.observe(this, {
            viewBinding.layoutSupplement.layoutEndTime.endTime.error = getString(R.string.end_time)
        })
        // The view model signals a finished save here, which closes the screen.
        viewModel.saveDoneLive.observe(this, {
            finish()
        })
        viewModel.toastLive.observe(this, {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })
        viewModel.errorLive.observe(this, {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })
        // Puts both breast timers back to zero progress, "00:00" and the start icon without going
        // through the duration or switch LiveData.
        viewModel.resetLive.observe(this, {
            viewBinding.layoutBreast.timerLeft.setProgress(0F)
            viewBinding.layoutBreast.timeLeft.text = "00:00"
            viewBinding.layoutBreast.timerRight.setProgress(0F)
            viewBinding.layoutBreast.timeRight.text = "00:00"
            viewBinding.layoutBreast.startLeft.setImageResource(R.drawable.ic_start)
            viewBinding.layoutBreast.startRight.setImageResource(R.drawable.ic_start)
        })
        // Runs after every observer is registered, so the values set by load reach views that
        // already listen.
        load()
    }

    override fun onClick(v: View?) {
        // The base class gets the click first, and this when block then handles only views it
        // recognises.
        super.onClick(v)
        when (v) {
            viewBinding.breast -> viewModel.setFeedType(1)
            viewBinding.bottle -> viewModel.setFeedType(2)
            viewBinding.supplement -> viewModel.setFeedType(3)
            viewBinding.layoutBreast.startLeft -> {
                // Flips the switch between 0 and 1; the plain field and the LiveData are both
                // written so the icon observer and updateLeft see the same state.
                val left = if (viewModel.leftSwitch == 0) 1 else 0
                viewModel.leftSwitch = left
                viewModel.leftSwitchLive.value = left
                viewModel.updateLeft()
            }
            viewBinding.layoutBreast.startRight -> {
                val right = if (viewModel.rightSwitch == 0) 1 else 0
                viewModel.rightSwitch = right
                viewModel.rightSwitchLive.value = right
                viewModel.updateRight()
            }
            viewBinding.layoutBreast.timeLeft -> {
                // The picker offers 0 to 59 in both fields, so the duration stays between 0 and
                // 3599.
                showTimePicker(R.string.hint_select, 0, 59, 0, 59, object : TimePickCallback {
                    override fun onTimePicked(hour: Int, minute: Int) {
                        // For example, picking 2 and 5 gives duration 125, then f = 2 and s = 5,
                        // shown as "02:05", and a progress of 12.5.
                        val duration = 60 * hour.toLong() + minute
                        viewModel.updateRight()
                        viewModel.leftDuration = duration
                        val f = duration / 60
                        val s = duration % 60
                        viewModel.leftDurationText.value =
                            "${String.format("%02d", f)}:${String.format("%02d", s)}"
                        viewModel.leftProgress.value = viewModel.leftDuration / 10F
                    }
                })
            }
            viewBinding.layoutBreast.timeRight -> {
                showTimePicker(R.string.hint_select, 0, 59, 0, 59, object : TimePickCallback {
                    override fun onTimePicked(hour: Int, minute: Int) {
                        val duration = 60 * hour.toLong() + minute
                        viewModel.updateLeft()
                        viewModel.rightDuration = duration
                        val f = duration / 60
                        val s = duration % 60
                        viewModel.rightDurationText.value =
                            "${String.format("%02d", f)}:${String.format("%02d", s)}"
                        viewModel.rightProgress.value = viewModel.rightDuration / 10F
                    }
                })
            }
            // The picker opens at the current leftStartTime, and only the left start time is
            // changed; the formatted text is updated in the same callback.
            viewBinding.layoutBreast.layoutStartTime.root -> {
                showDateSelect(object : DateSelectListener {
                    override fun onStartTimeChanged(startTime: Long) {
                        viewModel.leftStartTime = startTime
                        viewModel.leftStartTimeText.value =
                            DateTimeFormatUtils.formatDateTime(startTime)
                    }
                }, R.string.start_time, viewModel.leftStartTime)
            }
            // The text and its icon share one handler, so a tap on either picks the same milk
            // type.
            viewBinding.layoutBottle.breastMilk, viewBinding.layoutBottle.icBreastMilk -> {
                viewModel.setMilkType(1)
            }
            viewBinding.layoutBottle.formula, viewBinding.layoutBottle.icFormula -> {
                viewModel.setMilkType(2)
            }
            viewBinding.layoutBottle.layoutStartTime.root -> {
                showDateSelect(object : DateSelectListener {
                    override fun onStartTimeChanged(startTime: Long) {
                        viewModel.startTime = startTime
                        viewModel.startTimeLive.value =
                            DateTimeFormatUtils.formatDateTime(startTime)
                    }
                }, R.string.start_time, viewModel.startTime)
            }
            // The end time goes through setEndTime instead of being assigned here, so the view
            // model decides how it is stored and shown.
            viewBinding.layoutBottle.layoutEndTime.root -> {
                showEndDateSelect(object : DateSelectListener {
                    override fun onEndTimeChanged(endTime: Long) {
                        viewModel.setEndTime(endTime)
                    }
                }, R.string.end_time, viewModel.endTime)
            }
            viewBinding.layoutSupplement.layoutStartTime.root -> {
                showDateSelect(object : DateSelectListener {
                    override fun onStartTimeChanged(startTime: Long) {
                        viewModel.supplementStartTime = startTime
                        viewModel.supplementStartTimeLive.value =
                            DateTimeFormatUtils.formatDateTime(startTime)
                    }
                }, R.string.start_time, viewModel.supplementStartTime)
            }
            viewBinding.layoutSupplement.layoutEndTime.root -> {
                showEndDateSelect(object : DateSelectListener {
                    override fun onEndTimeChanged(endTime: Long) {
                        viewModel.setSupplementEndTime(endTime)
                    }
                }, R.string.end_time, viewModel.supplementEndTime)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        // The save item is inflated before the super call, and the super result decides whether
        // the menu is shown.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            // A blank amount is stored as 0; any other text goes straight to Integer.parseInt.
            val ml = viewBinding.layoutBottle.count.text.toString()
            viewModel.amountMl = if (ml.isBlank()) 0 else Integer.parseInt(ml)
            val content = viewBinding.layoutSupplement.content.text.toString()
            viewModel.content = content
            // Writing contentLive here makes the 400-character error appear on save even if
            // nothing else updated it.
            viewModel.contentLive.value = content
            val count = viewBinding.layoutSupplement.count.text
            viewModel.supplementCount =
                if (count.isBlank()) 0 else Integer.parseInt(count.toString())
            var passed = false
            // Bottle mode needs a nonzero end time and supplement mode needs a nonzero supplement
            // end time; breast mode and any other type pass with no check.
            when (viewModel.feedType) {
                2 -> {
                    if (viewModel.endTime != 0L) {
                        passed = true
                    } else {
                        viewModel.endLive.value = true
                    }
                }
                3 -> {
                    // Content longer than 400 characters is not saved
                    if (viewModel.content.length <= 400) {
                        if (viewModel.supplementEndTime != 0L) {
                            passed = true
                        } else {
                            viewModel.contentTimeLive.value = true
                        }
                    }
                }
                else -> passed = true
            }
            // A failed check only raises the matching error LiveData; nothing is saved and the
            // screen stays open.
            if (passed) {
                viewModel.saveEat()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called by the feeder view with the chosen millilitres, e.g. 120 becomes the text "120".
     */
    override fun onScaleChanged(ml: Int) {
        viewBinding.layoutBottle.count.text = ml.toString()
    }

    private fun load() {
        // A new record starts both breast timers and the bottle start time at the same current
        // instant.
        if (eatId == -1L) {
            val time = Calendar.getInstance().timeInMillis
            viewModel.setLeftTime(time)
            viewModel.setRightTime(time)
            viewModel.setStartTime(time)
        } else {
            // Editing delegates to the view model, whose LiveData then fills the views through the
            // observers above.
            viewModel.loadEat(eatId)
        }
    }

    override fun onDestroy() {
        // The left and right jobs are cancelled before the activity is torn down, so they stop
        // with the screen. A configuration change keeps them running with the view model.
        if (!isChangingConfigurations) {
            viewModel.leftJob.cancel()
            viewModel.rightJob.cancel()
        }
        super.onDestroy()
    }
}
