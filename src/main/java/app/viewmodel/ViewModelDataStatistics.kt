package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.SpUtils
import com.dortabex.baby.R
import app.baby.tracking.model.ActionChartData
import app.baby.tracking.model.ActionSegment
import app.baby.tracking.model.BatheChartData
import app.baby.tracking.model.BatheRecord
import app.baby.tracking.model.DiaperChartData
import app.baby.tracking.model.ModelSortItem
import app.baby.tracking.model.MoodChartData
import app.baby.model.Eat
import app.model.play.ModelPlay
import app.sleep.SleepRecord
import app.data.repository.BatheRepository
import app.data.repository.DiaperRepository
import app.data.repository.EatRepository
import app.data.repository.NoteRepository
import app.data.repository.RepositoryPlay
import app.data.repository.RepositorySleep
import app.photo.storage.DateFormatter
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

class ViewModelDataStatistics(application: Application,
        private val repositorySleep: RepositorySleep,
        private val repositoryEat: EatRepository,
        private val repositoryPlay: RepositoryPlay,
        private val repositoryDiaper: DiaperRepository,
        private val repositoryNote: NoteRepository,
        private val repositoryBathe: BatheRepository) : AndroidViewModel(application) {
    /**
     * Midnight of the first day of the current week, set by initWeek and copied into each chart's
     * start.
     */
    private var weekStart: Long = 0
    /**
     * Each start/end pair spans one day, from one midnight to the next; the get* loops move it day
     * by day through the week being shown.
     */
    private var actionStart: Long = 0
    private var actionEnd: Long = 0
    private var diaperStart: Long = 0
    private var diaperEnd: Long = 0
    private var moodStart: Long = 0
    private var moodEnd: Long = 0
    private var batheStart: Long = 0
    private var batheEnd: Long = 0
    /**
     * One Calendar per chart is used for day arithmetic, so add(DAY_OF_MONTH) follows calendar
     * days rather than fixed 24-hour steps.
     */
    private val actionCalendar = Calendar.getInstance()
    private val diaperCalendar = Calendar.getInstance()
    private val moodCalendar = Calendar.getInstance()
    private val batheCalendar = Calendar.getInstance()
    /**
     * These are written from viewModelScope coroutines, which run on the main dispatcher by
     * default, so assigning value directly is allowed.
     */
    val actionLiveData = MutableLiveData<ActionChartData>()
    val diaperLiveData = MutableLiveData<DiaperChartData>()
    val moodLiveData = MutableLiveData<MoodChartData>()
    val batheLiveData = MutableLiveData<BatheChartData>()

    /**
     * Maps Calendar.DAY_OF_WEEK values (SUNDAY is 1, SATURDAY is 7) to the short weekday strings;
     * any other value gives an empty string.
     */
    private fun getWeekday(dayOfWeek: Int): String {
        return when (dayOfWeek) {
            2 -> getApplication<Application>().getString(R.string.mon)
            3 -> getApplication<Application>().getString(R.string.tue)
            4 -> getApplication<Application>().getString(R.string.wed)
            5 -> getApplication<Application>().getString(R.string.thu)
            6 -> getApplication<Application>().getString(R.string.fri)
            7 -> getApplication<Application>().getString(R.string.sat)
            1 -> getApplication<Application>().getString(R.string.sun)
            else -> ""
        }
    }

    /**
     * Emits seven lists of activity segments, one per day starting at actionStart, each holding
     * that day's eat, sleep and play records in start-time order.
     */
    fun getActionData() {
        viewModelScope.launch {
            actionCalendar.timeInMillis = actionStart
            // Header labels come from the first day and the day six days later, so a week starting
            // on 30 June ends its range label on 6 July, while the year label always comes from
            // the first day.
            val year = actionCalendar[Calendar.YEAR].toString() + getApplication<Application>().getString(R.string.year)
            val dayOfMonthStart = (actionCalendar[Calendar.MONTH] + 1).toString() + getApplication<Application>().getString(R.string.month) +
                    actionCalendar[Calendar.DAY_OF_MONTH].toString()
            actionCalendar.add(Calendar.DAY_OF_MONTH, 6)
            val dayOfMonthEnd = (actionCalendar[Calendar.MONTH] + 1).toString() + getApplication<Application>().getString(R.string.month) +
                    actionCalendar[Calendar.DAY_OF_MONTH].toString()
            // Building the end label moved the calendar six days ahead, so it is reset before the
            // daily loop uses it.
            actionCalendar.timeInMillis = actionStart
            var index: Int
            val dataList: MutableList<List<ActionSegment>> = ArrayList()
            val dailyDataSortList: MutableList<ModelSortItem> = ArrayList()
            var j = 0
            while (true) {
                // index holds the day number before the increment; the loop breaks once j exceeds
                // 6, so exactly seven days (index 0 to 6) are processed.
                index = j++
                val eatList = repositoryEat.getEatsForStatistics(
                        SpUtils.getInstance(getApplication()).getLong("sp_key_baby_id"), actionStart, actionEnd)
                val sleepList = repositorySleep.getSleepListForDataStatistics(
                        SpUtils.getInstance(getApplication()).getLong("sp_key_baby_id"), actionStart, actionEnd)
                val playList = repositoryPlay.getPlayListForDataStatistics(
                        SpUtils.getInstance(getApplication()).getLong("sp_key_baby_id"), actionStart, actionEnd)
                // The list is reused for each day, so it is cleared before that day's eat, sleep
                // and play records are added with their start times as sort keys.
                dailyDataSortList.clear()
                for (model in eatList) {
                    dailyDataSortList.add(ModelSortItem(model, model.timestampStart))
                }
                for (model in sleepList) {
                    dailyDataSortList.add(ModelSortItem(model, model.startTime))
                }
                for (model in playList) {
                    dailyDataSortList.add(ModelSortItem(model, model.startTime))
                }
                // Sorting is skipped for zero or one item, where the order is already final.
                if (dailyDataSortList.size > 1) {
                    dailyDataSortList.sortWith(ActionItemDateComparator())
                }
                val dailyDataList: MutableList<ActionSegment> = ArrayList()
                for (modelSortItem in dailyDataSortList) {
                    val model = modelSortItem.model
                    if (model is Eat) {
                        // Times become decimal hours of the day; a record that began before this
                        // day's midnight is drawn from 0, and one ending after the next midnight
                        // is drawn to 24, so a record crossing midnight is clipped to this day.
                        var start = 0f
                        var end = 24f
                        if (model.timestampStart >= actionStart) {
                            start = DateFormatter.toDecimalHours(model.timestampStart)
                        }
                        if (model.timestampEnd <= actionEnd) {
                            end = DateFormatter.toDecimalHours(model.timestampEnd)
                        }
                        // The third ActionSegment argument differs per record type: 2 for Eat, 9
                        // for SleepRecord and 7 for ModelPlay.
                        dailyDataList.add(ActionSegment(start, end, 2))
                    } else if (model is SleepRecord) {
                        var start = 0f
                        if (model.startTime >= actionStart) {
                            start = DateFormatter.toDecimalHours(model.startTime)
                        }
                        var end = 24f
                        if (model.endTime <= actionEnd) {
                            end = DateFormatter.toDecimalHours(model.endTime)
                        }
                        dailyDataList.add(ActionSegment(start, end, 9))
                    } else if (model is ModelPlay) {
                        var start = 0f
                        if (model.startTime >= actionStart) {
                            start = DateFormatter.toDecimalHours(model.startTime)
                        }
                        var end = 24f
                        if (model.endTime <= actionEnd) {
                            end = DateFormatter.toDecimalHours(model.endTime)
                        }
                        dailyDataList.add(ActionSegment(start, end, 7))
                    }
                }
                dataList.add(dailyDataList)
                // After days 0 to 5 the window moves to the next midnight pair; after day 6 it
                // stays put, leaving actionStart on the week's seventh day, which nextActionWeek
                // and previousActionWeek rely on.
                if (index != 6) {
                    actionCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    actionStart = actionCalendar.timeInMillis
                    actionCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    actionEnd = actionCalendar.timeInMillis
                    // The calendar is reset to the new start so that the next iteration's add
                    // steps from the start, not from the end.
                    actionCalendar.timeInMillis = actionStart
                }
                if (j > 6) {
                    break
                }
            }
            // The x axis uses the clock labels from the array_clock resource, copied into a
            // mutable list.
            val loopArray = getApplication<Application>().resources.getTextArray(R.array.array_clock)
            val weekDataXAxisList: MutableList<CharSequence> = ArrayList(loopArray.toList())
            // Row labels follow the calendar's locale week start: Sunday first when firstDayOfWeek
            // is SUNDAY, otherwise Monday first, matching the first day chosen by initWeek.
            val weekdayResList: List<Int> = if (actionCalendar.firstDayOfWeek == Calendar.SUNDAY) {
                listOf(R.string.sun, R.string.mon, R.string.tue, R.string.wed, R.string.thu, R.string.fri, R.string.sat)
            } else {
                listOf(R.string.mon, R.string.tue, R.string.wed, R.string.thu, R.string.fri, R.string.sat, R.string.sun)
            }
            actionLiveData.value = ActionChartData(year, "$dayOfMonthStart~$dayOfMonthEnd", dataList, weekDataXAxisList, weekdayResList)
        }
    }

    /**
     * Emits one BatheRecord per day for the week starting at batheStart, marking whether the
     * repository returned any bathe for that day; the year and month labels come from the first
     * day only.
     */
    fun getBathe() {
        viewModelScope.launch {
            batheCalendar.timeInMillis = batheStart
            val yearNumber = batheCalendar[Calendar.YEAR]
            val monthNumber = batheCalendar[Calendar.MONTH] + 1
            val year: String = yearNumber.toString() + getApplication<Application>().getString(R.string.year)
            val month: String = monthNumber.toString() + getApplication<Application>().getString(R.string.month)
            var i = 0
            val tempBatheList: MutableList<BatheRecord> = ArrayList()
            while (true) {
                // Weekday and day-of-month labels are read before the calendar is advanced, so
                // they describe the day being queried.
                val index = i++
                val dayOfWeek = getWeekday(batheCalendar[Calendar.DAY_OF_WEEK])
                val dayOfMonth = batheCalendar[Calendar.DAY_OF_MONTH].toString()
                val list = repositoryBathe.getBatheListDesc(
                        SpUtils.getInstance(getApplication()).getLong("sp_key_baby_id"), batheStart, batheEnd)
                tempBatheList.add(BatheRecord(dayOfWeek, dayOfMonth, list.isNotEmpty()))
                // Uses the same stepping as the other loops: six advances across seven days,
                // leaving batheStart on the seventh day for nextBatheWeek and previousBatheWeek.
                if (index != 6) {
                    batheCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    batheStart = batheCalendar.timeInMillis
                    batheCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    batheEnd = batheCalendar.timeInMillis
                    batheCalendar.timeInMillis = batheStart
                }
                if (i > 6) {
                    break
                }
            }
            batheLiveData.value = BatheChartData(year, month, tempBatheList)
        }
    }

    /**
     * Emits the diaper count for each of seven days starting at diaperStart, plus the tick values
     * for the count axis.
     */
    fun getDiaper() {
        viewModelScope.launch {
            // The axis maximum starts at 8, so a week with few changes still gets a scale up to
            // 10.
            var maxDiaperCount = 8
            diaperCalendar.timeInMillis = diaperStart
            val year = diaperCalendar[Calendar.YEAR].toString() + getApplication<Application>().getString(R.string.year)
            val dayOfMonthStart = (diaperCalendar[Calendar.MONTH] + 1).toString() + getApplication<Application>().getString(R.string.month) +
                    diaperCalendar[Calendar.DAY_OF_MONTH].toString()
            diaperCalendar.add(Calendar.DAY_OF_MONTH, 6)
            val dayOfMonthEnd = (diaperCalendar[Calendar.MONTH] + 1).toString() + getApplication<Application>().getString(R.string.month) +
                    diaperCalendar[Calendar.DAY_OF_MONTH].toString()
            diaperCalendar.timeInMillis = diaperStart
            var i = 0
            val diaperCountList: MutableList<Int> = ArrayList()
            while (true) {
                // Each day's count is the size of the list returned for that day's window; the
                // peak raises maxDiaperCount only when it exceeds the current value.
                val index = i++
                val diaperList = repositoryDiaper.getDiaperListBetween(
                        SpUtils.getInstance(getApplication()).getLong("sp_key_baby_id"), diaperStart, diaperEnd)
                val number = diaperList.size
                diaperCountList.add(number)
                if (number > maxDiaperCount) {
                    maxDiaperCount = number
                }
                if (index != 6) {
                    diaperCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    diaperStart = diaperCalendar.timeInMillis
                    diaperCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    diaperEnd = diaperCalendar.timeInMillis
                    diaperCalendar.timeInMillis = diaperStart
                }
                if (i > 6) {
                    break
                }
            }
            // The maximum is raised to the next even number strictly above it and then capped at
            // 20: a peak of 8 gives 10, 9 gives 10, and 25 gives 26, which becomes 20.
            if (maxDiaperCount % 2 == 0) {
                maxDiaperCount += 2
            } else {
                maxDiaperCount += 1
            }
            if (maxDiaperCount > 20) {
                maxDiaperCount = 20
            }
            val diaperDataXAxisList: MutableList<Int> = ArrayList()
            // Even ticks run from 0 through the maximum, e.g. 0, 2, 4, 6, 8, 10 for a maximum of
            // 10; counts above 20 fall beyond the last tick.
            for (j in 0..maxDiaperCount step 2) {
                diaperDataXAxisList.add(j)
            }
            // Uses the same weekday ordering rule as the activity chart, based on the calendar's
            // firstDayOfWeek.
            val weekdayResList: List<Int> = if (diaperCalendar.firstDayOfWeek == Calendar.SUNDAY) {
                listOf(R.string.sun, R.string.mon, R.string.tue, R.string.wed, R.string.thu, R.string.fri, R.string.sat)
            } else {
                listOf(R.string.mon, R.string.tue, R.string.wed, R.string.thu, R.string.fri, R.string.sat, R.string.sun)
            }
            diaperLiveData.value = DiaperChartData(year, "$dayOfMonthStart~$dayOfMonthEnd", diaperCountList, diaperDataXAxisList, weekdayResList)
        }
    }

    /**
     * Emits one value per day for seven days: the mean of the day's note moods divided by 3,
     * rounded to two decimals.
     */
    fun getMood() {
        viewModelScope.launch {
            moodCalendar.timeInMillis = moodStart
            val year = moodCalendar[Calendar.YEAR].toString() + getApplication<Application>().getString(R.string.year)
            val dayOfMonthStart = (moodCalendar[Calendar.MONTH] + 1).toString() + getApplication<Application>().getString(R.string.month) +
                    moodCalendar[Calendar.DAY_OF_MONTH].toString()
            moodCalendar.add(Calendar.DAY_OF_MONTH, 6)
            val dayOfMonthEnd = (moodCalendar[Calendar.MONTH] + 1).toString() + getApplication<Application>().getString(R.string.month) +
                    moodCalendar[Calendar.DAY_OF_MONTH].toString()
            moodCalendar.timeInMillis = moodStart
            var i = 0
            val moodDataList: MutableList<Float> = ArrayList()
            while (true) {
                val index = i++
                val list = repositoryNote.getNoteList(
                        SpUtils.getInstance(getApplication()).getLong("sp_key_baby_id"), moodStart, moodEnd)
                // A day with no notes gets 1/3, which formats to "0.33".
                if (list.isEmpty()) {
                    val aver = 1 / 3.0
                    // The US locale fixes "." as the decimal separator, so the formatted text
                    // parses back with toFloat; "#.##" keeps at most two decimals and drops
                    // trailing zeros.
                    val decimalFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
                    decimalFormat.applyPattern("#.##")
                    val temp = decimalFormat.format(aver)
                    moodDataList.add(temp.toFloat())
                } else {
                    var sum = 0f
                    for (modelMood in list) {
                        sum += modelMood.modelNote.mood.toFloat()
                    }
                    // Example: moods 1 and 2 give a mean of 1.5, which divided by 3 is 0.5 and
                    // formats as "0.5".
                    var aver = sum / list.size
                    aver /= 3f
                    val decimalFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
                    decimalFormat.applyPattern("#.##")
                    val temp = decimalFormat.format(aver)
                    aver = temp.toFloat()
                    moodDataList.add(aver)
                }
                if (index != 6) {
                    moodCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    moodStart = moodCalendar.timeInMillis
                    moodCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    moodEnd = moodCalendar.timeInMillis
                    moodCalendar.timeInMillis = moodStart
                }
                if (i > 6) {
                    break
                }
            }
            // Four drawables label the mood axis, in this order.
            val moodDataXAxisList: List<Int> = listOf(R.drawable.ic_happy, R.drawable.ic_normal, R.drawable.ic_sadness, R.drawable.ic_cry)
            val weekdayResList: List<Int> = if (moodCalendar.firstDayOfWeek == Calendar.SUNDAY) {
                listOf(R.string.sun, R.string.mon, R.string.tue, R.string.wed, R.string.thu, R.string.fri, R.string.sat)
            } else {
                listOf(R.string.mon, R.string.tue, R.string.wed, R.string.thu, R.string.fri, R.string.sat, R.string.sun)
            }
            moodLiveData.value = MoodChartData(year, "$dayOfMonthStart~$dayOfMonthEnd", moodDataList, moodDataXAxisList, weekdayResList)
        }
    }

    /**
     * Sets every chart window to the first day of the current week, from midnight to the next
     * midnight; it must run before any get* or paging call, since the starts are otherwise 0.
     */
    fun initWeek() {
        val calendar = Calendar.getInstance()
        // The time of day is cleared first so that the start falls on midnight.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // Setting DAY_OF_WEEK to firstDayOfWeek moves the date to that day within the current
        // week, e.g. back to Monday when the locale's week starts on Monday.
        calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
        weekStart = calendar.timeInMillis
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        val end = calendar.timeInMillis
        actionCalendar.timeInMillis = weekStart
        actionStart = weekStart
        actionEnd = end
        diaperStart = weekStart
        diaperEnd = end
        moodCalendar.timeInMillis = weekStart
        moodStart = weekStart
        moodEnd = end
        batheCalendar.timeInMillis = weekStart
        batheStart = weekStart
        batheEnd = end
    }

    /**
     * Called after getActionData has left actionStart on the seventh day, so one more day reaches
     * the first day of the next week; the end is the midnight after it.
     */
    fun nextActionWeek() {
        actionCalendar.timeInMillis = actionStart
        actionCalendar.add(Calendar.DAY_OF_MONTH, 1)
        actionStart = actionCalendar.timeInMillis
        actionCalendar.add(Calendar.DAY_OF_MONTH, 1)
        actionEnd = actionCalendar.timeInMillis
        getActionData()
    }

    /**
     * Same one-day step as nextActionWeek, applied to the bathe window.
     */
    fun nextBatheWeek() {
        batheCalendar.timeInMillis = batheStart
        batheCalendar.add(Calendar.DAY_OF_MONTH, 1)
        batheStart = batheCalendar.timeInMillis
        batheCalendar.add(Calendar.DAY_OF_MONTH, 1)
        batheEnd = batheCalendar.timeInMillis
        getBathe()
    }

    /**
     * Same one-day step as nextActionWeek, applied to the diaper window.
     */
    fun nextDiaperWeek() {
        diaperCalendar.timeInMillis = diaperStart
        diaperCalendar.add(Calendar.DAY_OF_MONTH, 1)
        diaperStart = diaperCalendar.timeInMillis
        diaperCalendar.add(Calendar.DAY_OF_MONTH, 1)
        diaperEnd = diaperCalendar.timeInMillis
        getDiaper()
    }

    /**
     * Same one-day step as nextActionWeek, applied to the mood window.
     */
    fun nextMoodWeek() {
        moodCalendar.timeInMillis = moodStart
        moodCalendar.add(Calendar.DAY_OF_MONTH, 1)
        moodStart = moodCalendar.timeInMillis
        moodCalendar.add(Calendar.DAY_OF_MONTH, 1)
        moodEnd = moodCalendar.timeInMillis
        getMood()
    }

    fun previousActionWeek() {
        actionCalendar.timeInMillis = actionStart
        // A loaded week leaves the start on its last day, so 13 days back is the previous week's first day.
        actionCalendar.add(Calendar.DAY_OF_MONTH, -13)
        actionStart = actionCalendar.timeInMillis
        actionCalendar.add(Calendar.DAY_OF_MONTH, 1)
        actionEnd = actionCalendar.timeInMillis
        getActionData()
    }

    /**
     * Same 13-day step back as previousActionWeek, applied to the bathe window.
     */
    fun previousBatheWeek() {
        batheCalendar.timeInMillis = batheStart
        batheCalendar.add(Calendar.DAY_OF_MONTH, -13)
        batheStart = batheCalendar.timeInMillis
        batheCalendar.add(Calendar.DAY_OF_MONTH, 1)
        batheEnd = batheCalendar.timeInMillis
        getBathe()
    }

    /**
     * Same 13-day step back as previousActionWeek, applied to the diaper window.
     */
    fun previousDiaperWeek() {
        diaperCalendar.timeInMillis = diaperStart
        diaperCalendar.add(Calendar.DAY_OF_MONTH, -13)
        diaperStart = diaperCalendar.timeInMillis
        diaperCalendar.add(Calendar.DAY_OF_MONTH, 1)
        diaperEnd = diaperCalendar.timeInMillis
        getDiaper()
    }

    /**
     * Same 13-day step back as previousActionWeek, applied to the mood window.
     */
    fun previousMoodWeek() {
        moodCalendar.timeInMillis = moodStart
        moodCalendar.add(Calendar.DAY_OF_MONTH, -13)
        moodStart = moodCalendar.timeInMillis
        moodCalendar.add(Calendar.DAY_OF_MONTH, 1)
        moodEnd = moodCalendar.timeInMillis
        getMood()
    }

}
