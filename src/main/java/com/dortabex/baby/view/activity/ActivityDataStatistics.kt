/*
 * Shows four statistics panels (action, diaper, mood, bathe), each with its own start and end
 * times stored on StatisticsViewModel. onCreate registers an observer on each panel's LiveData,
 * computes midnight of the current week's first day, seeds every panel's start, end and calendar
 * fields from it, and loads all four. The eight previous/next buttons all go to onClick. There
 * each branch shifts only its own panel's window and reloads only that panel, so the panels move
 * independently.
 */
package com.dortabex.baby.view.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.base.ui.BaseActivity
import app.baby.core.adapter.StatisticsAdapter
import app.baby.core.databinding.ActivityDataStatisticsBinding
import app.baby.core.view.observer.ActionObserver
import app.baby.core.view.observer.MoodObserver
import app.baby.core.view.observer.SleepObserver
import app.baby.core.view.observer.WeekObserver
import app.baby.core.viewmodel.StatisticsViewModel
import app.baby.core.viewmodel.StatisticsViewModelFactory
import app.ext.view.ViewUtils
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import java.util.Calendar

class ActivityDataStatistics : BaseActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Built lazily on first access in onCreate, after super.onCreate, so application is already
     * set. The factory only builds a new instance when the store holds none, so after recreation
     * the retained view model is reused and onCreate then resets its windows to the current week.
     */
    private val viewModel by viewModels<StatisticsViewModel> {
        val baseApplication = application as BaseApplication
        StatisticsViewModelFactory(
            application,
            baseApplication.k(),
            baseApplication.f(),
            baseApplication.j(),
            baseApplication.e(),
            baseApplication.i(),
            baseApplication.d()
        )
    }

    private lateinit var viewBinding: ActivityDataStatisticsBinding

    /**
     * One adapter instance for the activity's lifetime, attached to batheList below.
     */
    private val adapter = StatisticsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityDataStatisticsBinding.inflate(layoutInflater)

        setContentView(viewBinding.root)
        setupToolbar(viewBinding.toolbarLayout.toolbar, R.string.data_statistics)
        // Routes taps on all eight previous/next buttons to onClick below, with this activity as
        // the listener.
        ViewUtils.setOnClickListeners(
            this,
            viewBinding.actionPrevious, viewBinding.actionNext,
            viewBinding.diaperPrevious, viewBinding.diaperNext,
            viewBinding.moodPrevious, viewBinding.moodNext,
            viewBinding.bathePrevious, viewBinding.batheNext,
            onClickListener = this
        )

        viewBinding.batheList.apply {
            // Seven columns per row in the bathe list.
            layoutManager = GridLayoutManager(this@ActivityDataStatistics, 7)
            adapter = this@ActivityDataStatistics.adapter
        }

        viewModel.apply {
            // Observers are registered before any load, so the loads below reach them; each is
            // tied to this activity's lifecycle and removed when it is destroyed.
            actionData.observe(this@ActivityDataStatistics, ActionObserver(this@ActivityDataStatistics))
            diaperData.observe(this@ActivityDataStatistics, MoodObserver(this@ActivityDataStatistics))
            moodData.observe(this@ActivityDataStatistics, SleepObserver(this@ActivityDataStatistics))
            batheData.observe(this@ActivityDataStatistics, WeekObserver(this@ActivityDataStatistics))

            // Midnight of the first day of the current week
            val calendar = Calendar.getInstance().also {
                it[Calendar.HOUR_OF_DAY] = 0
                it[Calendar.MINUTE] = 0
                it[Calendar.SECOND] = 0
                it[Calendar.MILLISECOND] = 0
                it[Calendar.DAY_OF_WEEK] = it.firstDayOfWeek
            }
            mStartWeekTime = calendar.timeInMillis
            // Adding one day through the calendar instead of a fixed number of milliseconds keeps
            // the time at midnight across a daylight-saving change, so the end is the next
            // midnight.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            val endWeekTime = calendar.timeInMillis

            actionCalendar.timeInMillis = mStartWeekTime
            actionInterval = mStartWeekTime
            actionWeekEndInterval = endWeekTime
            diaperInterval = mStartWeekTime
            diaperWeekEndInterval = endWeekTime
            moodCalendar.timeInMillis = mStartWeekTime
            // The mood panel keeps its start in moodEndInterval and its end in
            // moodEndWeekEndInterval; onClick reads the same pair.
            moodEndInterval = mStartWeekTime
            moodEndWeekEndInterval = endWeekTime
            // Depends on moodEndInterval having just been set to mStartWeekTime, so this line must
            // stay after that assignment.
            batheCalendar.timeInMillis = moodEndInterval
            batheInterval = mStartWeekTime
            batheWeekEndInterval = endWeekTime

            // Called only after every panel's window has been set above.
            loadActionData()
            loadDiaperData()
            loadMoodData()
            loadBatheData()
        }
    }

    /**
     * A null or unlisted view matches no branch and does nothing. Each branch first resets that
     * panel's calendar from its stored start, so whatever the calendar last held does not matter.
     * It then shifts the calendar by whole days with add, which rolls over month and year ends,
     * stores the new start and end, and reloads only that panel.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            viewBinding.actionPrevious -> {
                viewModel.apply {
                    actionCalendar.timeInMillis = actionInterval
                    actionCalendar.add(Calendar.DAY_OF_MONTH, -13)
                    actionInterval = actionCalendar.timeInMillis
                    actionCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    actionWeekEndInterval = actionCalendar.timeInMillis
                    loadActionData()
                }
            }
            viewBinding.actionNext -> {
                viewModel.apply {
                    actionCalendar.timeInMillis = actionInterval
                    actionCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    actionInterval = actionCalendar.timeInMillis
                    actionCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    actionWeekEndInterval = actionCalendar.timeInMillis
                    loadActionData()
                }
            }
            viewBinding.diaperPrevious -> {
                viewModel.apply {
                    // diaperCalendar is not seeded in onCreate; this reset makes the first shift
                    // start from diaperInterval.
                    diaperCalendar.timeInMillis = diaperInterval
                    diaperCalendar.add(Calendar.DAY_OF_MONTH, -13)
                    diaperInterval = diaperCalendar.timeInMillis
                    diaperCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    diaperWeekEndInterval = diaperCalendar.timeInMillis
                    loadDiaperData()
                }
            }
            viewBinding.diaperNext -> {
                viewModel.apply {
                    diaperCalendar.timeInMillis = diaperInterval
                    diaperCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    diaperInterval = diaperCalendar.timeInMillis
                    diaperCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    diaperWeekEndInterval = diaperCalendar.timeInMillis
                    loadDiaperData()
                }
            }
            viewBinding.moodPrevious -> {
                viewModel.apply {
                    moodCalendar.timeInMillis = moodEndInterval
                    moodCalendar.add(Calendar.DAY_OF_MONTH, -13)
                    moodEndInterval = moodCalendar.timeInMillis
                    moodCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    moodEndWeekEndInterval = moodCalendar.timeInMillis
                    loadMoodData()
                }
            }
            viewBinding.moodNext -> {
                viewModel.apply {
                    moodCalendar.timeInMillis = moodEndInterval
                    moodCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    moodEndInterval = moodCalendar.timeInMillis
                    moodCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    moodEndWeekEndInterval = moodCalendar.timeInMillis
                    loadMoodData()
                }
            }
            viewBinding.bathePrevious -> {
                viewModel.apply {
                    batheCalendar.timeInMillis = batheInterval
                    batheCalendar.add(Calendar.DAY_OF_MONTH, -13)
                    batheInterval = batheCalendar.timeInMillis
                    batheCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    batheWeekEndInterval = batheCalendar.timeInMillis
                    loadBatheData()
                }
            }
            viewBinding.batheNext -> {
                viewModel.apply {
                    batheCalendar.timeInMillis = batheInterval
                    batheCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    batheInterval = batheCalendar.timeInMillis
                    batheCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    batheWeekEndInterval = batheCalendar.timeInMillis
                    loadBatheData()
                }
            }
        }
    }
}
