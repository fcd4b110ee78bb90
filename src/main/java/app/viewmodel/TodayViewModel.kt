/*
 * Builds and refreshes the "today" summary cards for the currently selected baby. initMenuItems
 * reads the saved action schedule, creates one entity per recognised action id in menuItems, then
 * calls loadMainData, which queries each repository for the window from dayStartMillis to
 * dayEndMillis and writes display strings onto the entities. A Timer set up at construction fires
 * at each minute boundary and runs updateMenuItems, which only reformats the stored "time since"
 * fields without querying. Every publish pushes the same menuItems instance through mainLiveData,
 * so loadMainData shows nothing until initMenuItems has filled the list.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.repository.BabyActionRepository
import app.data.repository.BabyInfoRepository
import app.data.repository.DiaperRepository
import app.data.repository.EatRepository
import app.data.repository.RepositoryBreastPump
import app.data.repository.RepositoryHealth
import app.data.repository.RepositoryPlay
import app.data.repository.RepositorySleep
import app.main.entity.EntityMainBreastPump
import app.main.entity.EntityMainDiaper
import app.main.entity.EntityMainEat
import app.main.entity.EntityMainHealth
import app.main.entity.EntityMainPlay
import app.main.entity.EntityMainSleep
import app.photo.storage.DateFormatter
import app.common.util.SpUtils
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

class TodayViewModel(
    application: Application,
    private val repositoryBabyInfo: BabyInfoRepository,
    private val repositoryBabyAction: BabyActionRepository,
    private val repositoryEat: EatRepository,
    private val repositoryDiaper: DiaperRepository,
    private val repositorySleep: RepositorySleep,
    private val repositoryPlay: RepositoryPlay,
    private val repositoryBreastPump: RepositoryBreastPump,
    private val repositoryHealth: RepositoryHealth
) : AndroidViewModel(application) {

    /**
     * Always receives the menuItems instance itself, never a copy; setValue notifies observers
     * even though the reference does not change.
     */
    val mainLiveData = MutableLiveData<ArrayList<Any>>()
    /**
     * Holds a mix of EntityMain* objects, one per recognised schedule entry, in the order the
     * schedule query returns them; initMenuItems fills it and the other methods mutate its
     * elements in place.
     */
    private val menuItems = ArrayList<Any>()
    /**
     * Only setDayBounds uses this instance; startTimer works on its own local Calendar, so the two
     * never disturb each other.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Keeps the scheduled task so cancelTimer can stop it without cancelling the whole Timer.
     */
    private var timerTask : TimerTask ?= null
    private var timer = Timer()
    /**
     * Start and end of the local calendar day, written by setDayBounds and used as the range for
     * every "today" query in loadMainData.
     */
    private var dayStartMillis: Long = 0
    private var dayEndMillis: Long = 0

    /**
     * The day bounds are computed at construction and again at the start of each loadMainData
     * run. The timer does not recompute them.
     */
    init {
        setDayBounds()
        // The first refresh therefore happens at the next whole minute after the ViewModel is
        // created, even before initMenuItems has filled the list.
        startTimer()
    }

    private fun setDayBounds() {
        //今天的起止时间
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        dayStartMillis = calendar.timeInMillis
        // The end is 23:59:59.000 on the same date as the start, so both bounds share the device
        // time zone's idea of "today".
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 0)
        dayEndMillis = calendar.timeInMillis
    }

    /**
     * Aligns refreshes to minute boundaries. For example, at 10:15:42.300 the target is
     * 10:16:00.000, so the first delay is 17,700 ms and later runs follow every 60,000 ms. At
     * exactly 10:15:00.000 the delay is a full 60,000 ms. Calendar.add rolls 23:59 over to 00:00
     * of the next day.
     */
    fun startTimer() {
        //启动定时器，每分钟执行一次
        //获取当前时间
        val calendar = Calendar.getInstance()
        val currentTimeInMillis = calendar.timeInMillis
        //设置分钟 + 1 ，并且秒与毫秒数都置为0
        calendar.add(Calendar.MINUTE, 1)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        //刷新界面的任务
        val task = object : TimerTask() {
            override fun run() {
                // run executes on the Timer's own background thread; launching in viewModelScope
                // moves updateMenuItems onto the main dispatcher, where setting LiveData.value is
                // allowed.
                viewModelScope.launch {
                    //刷新界面数据
                    updateMenuItems()
                }
            }
        }
        timerTask = task
        // A Timer that onCleared has already cancelled throws IllegalStateException here, so this
        // must not be called after the ViewModel is cleared.
        timer.schedule(task, calendar.timeInMillis - currentTimeInMillis, 60 * 1000L)
    }

    /**
     * Stops only the current task; the Timer thread stays alive, so startTimer can later schedule
     * a fresh task on it.
     */
    fun cancelTimer(){
        timerTask?.cancel()
        timerTask = null
    }

    /**
     * Cancelling the Timer discards every task scheduled on it and ends its thread.
     */
    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    /**
     * The result's order becomes the card order, because initMenuItems appends entries in the
     * order they arrive.
     */
    private suspend fun querySchedules() =
        // 查询 Schedule 以获取排序信息
        repositoryBabyAction.getBabyActionList()

    /**
     * Runs as its own coroutine, so calling it right after initMenuItems from outside could
     * iterate before the list is filled; initMenuItems avoids this by calling it only after
     * populating menuItems.
     */
    fun loadMainData(){
        viewModelScope.launch {
            setDayBounds()
            for (item in menuItems) {
                val sp = SpUtils.getInstance(getApplication())
                // The baby id is read from preferences for each item, and every repository query
                // below is filtered by it.
                val babyId = sp.getLong("sp_key_baby_id")
                when(item){
                    is EntityMainEat -> {
                        //description 显示今天已喂养母乳总时间，由左右两侧时间相加
                        //caption 显示今天已喂养瓶喂奶量
                        //tag显示今天固体奶量
                        //extra 上次哺乳时间
                        val breastTotal = repositoryEat.getBreastTimeTotals(babyId = babyId, startTime = dayStartMillis, endTime = dayEndMillis)!!
                        // Left and right totals are added before formatting. For example, sumLeft
                        // 300 and sumRight 420 give 720, which goes to
                        // formatLocalizedMinutesSeconds; a sum of 0 shows "-".
                        item.description = if ((breastTotal.sumLeft + breastTotal.sumRight) == 0L) "-" else DateFormatter
                            .formatLocalizedMinutesSeconds(
                                getApplication(),
                                breastTotal.sumLeft + breastTotal.sumRight
                            )
                        // The !! on the breast total above requires a non-null result; a null
                        // would end this whole coroutine with NullPointerException. Here, and for
                        // the supplement total, a null is treated as 0.
                        val bottleTotal = repositoryEat.getTotalMl(babyId = babyId, startTime = dayStartMillis, endTime = dayEndMillis) ?: 0
                        // The stored number is inserted unchanged into either string; the
                        // preference chooses only which unit label surrounds it, with 1 meaning
                        // fluid ounces and anything else millilitres.
                        item.caption = if (bottleTotal == 0) "-" else  if (sp.getInt("sp_unit_fluid_weight", 0) == 1) {
                            getApplication<BaseApplication>().getString(
                                R.string.s_fl_oz,
                                bottleTotal.toString()
                            )
                        } else {
                            getApplication<BaseApplication>().getString(R.string.sml, bottleTotal.toString())
                        }
                        val solidTotal = repositoryEat.getTotalSupplement(babyId = babyId, startTime = dayStartMillis, endTime = dayEndMillis) ?: 0
                        item.tag = if (solidTotal == 0) "-" else if (sp.getInt("sp_unit_weight", 0) == 1) {
                            getApplication<BaseApplication>().getString(
                                R.string.soz,
                                solidTotal.toString()
                            )
                        } else {
                            getApplication<BaseApplication>().getString(R.string.sg, solidTotal.toString())
                        }
                        // duration holds the end timestamp of the most recent feed of any day, or
                        // 0 when there is none; updateMenuItems later reformats extra from this
                        // value each minute.
                        val latestTime = repositoryEat.getLatestEatEndTime(babyId)
                        item.duration = latestTime ?: 0L
                        item.extra = DateFormatter.formatTimeSince(getApplication(), item.duration)
                    }

                    is EntityMainDiaper -> {
                        //今日尿湿、脏的次数
                        //上次换尿布时间，显示格式通过 formatTimeSince 处理，item.note 赋值
                        val latestTodayRecord = repositoryDiaper.getLatestDiaperBetween(babyId = babyId, startTime = dayStartMillis, endTime = dayEndMillis)
                        // diaperType and diaperColor come from the single latest diaper record of
                        // today, not from a sum over today's records.
                        if (latestTodayRecord == null){
                            // Type and colour fall back to 0 when no diaper was logged today.
                            item.diaperType = 0
                            item.diaperColor = 0
                        } else {
                            item.diaperType = latestTodayRecord.diaperType
                            item.diaperColor = latestTodayRecord.diaperColor
                        }
                        // Unlike the type and colour, this looks at the latest diaper of any day.
                        // updateMenuItems reformats note from timestamp every minute without
                        // checking for 0, so the blank note set below lasts only until the next
                        // tick.
                        val lastDiaper = repositoryDiaper.getLatestDiaper(babyId)
                        if ( lastDiaper != null) {
                            item.timestamp = lastDiaper.timestamp
                            item.note = DateFormatter.formatTimeSince(getApplication(), lastDiaper.timestamp)
                        } else {
                            item.timestamp = 0
                            item.note = ""
                        }
                    }

                    is EntityMainSleep -> {
                        //description 显示今日上次sleep的开始时间
                        //caption 显示今日上次sleep的结束时间
                        //tag 显示今天睡眠总时间，通过formatDuration显示为小时分钟秒
                        //extra 显示距上次睡眠结束的时间
                        val lastSleepRecordToday = repositorySleep.getLatestSleep(babyId = babyId, startTime = dayStartMillis, endTime = dayEndMillis)
                        if (lastSleepRecordToday != null){
                            item.description = DateFormatter.formatClockTime(lastSleepRecordToday.startTime)
                            item.caption = DateFormatter.formatClockTime(lastSleepRecordToday.endTime)
                        }else{
                            item.description = "-"
                            item.caption = "-"
                        }
                        val totalSleepToday = repositorySleep.getSleepTotalTime(babyId = babyId, startTime = dayStartMillis, endTime =dayEndMillis) ?: 0L
                        item.tag = if (totalSleepToday == 0L) "-" else DateFormatter.formatDuration(getApplication(), totalSleepToday)
                        // 获取上次睡眠结束时间
                        val lastSleepRecord = repositorySleep.getLatestSleep(babyId)
                        // duration and extra come from the latest sleep of any day, so they can
                        // describe a sleep that ended yesterday even when today's clock-time
                        // fields show "-".
                        if (lastSleepRecord != null){
                            item.duration = lastSleepRecord.endTime
                            item.extra = DateFormatter.formatTimeSince(getApplication(), lastSleepRecord.endTime)
                        }else{
                            item.duration = 0L
                            item.extra = ""
                        }
                    }

                    is EntityMainPlay -> {
                        //description 显示今日上次play的开始时间
                        //caption 显示今日上次play的结束时间
                        //tag 显示今日play总时间，通过formatDuration显示为小时分钟秒
                        //extra 显示距上次play结束的时间
                        val lastPlayToday = repositoryPlay.getLatestPlay(babyId = babyId, startTime = dayStartMillis, endTime = dayEndMillis)
                        // The duration and extra set in this branch are overwritten further down
                        // by the latest play of any day.
                        if (lastPlayToday == null){
                            item.description = "-"
                            item.caption = "-"
                            item.duration = 0L
                            item.extra = ""
                        } else {
                            item.description = DateFormatter.formatClockTime(lastPlayToday.startTime)
                            item.caption = DateFormatter.formatClockTime(lastPlayToday.endTime)
                            item.duration = lastPlayToday.endTime
                            item.extra = DateFormatter.formatTimeSince(getApplication(), lastPlayToday.endTime)
                        }
                        // The total sums endTime minus startTime over today's records. For
                        // example, records spanning 1000–1600 and 2000–2300 give 600 + 300 = 900.
                        // A null list gives 0, which shows as "-".
                        val totalTodayPlay = repositoryPlay.getPlayListForDataStatistics(babyId = babyId, startTime = dayStartMillis, endTime = dayEndMillis)?.fold(0L) { sum, value ->
                            sum + (value.endTime - value.startTime)
                        } ?: 0L
                        item.tag = if (totalTodayPlay == 0L) "-" else DateFormatter.formatDuration(getApplication(), totalTodayPlay)

                        // 获取上次play结束时间
                        val lastPlayRecord = repositoryPlay.getLatestPlay(babyId)
                        // This is the final value of duration and extra for the play card, and
                        // updateMenuItems reuses duration each minute.
                        if (lastPlayRecord == null){
                            item.duration = 0L
                            item.extra = ""
                        } else {
                            item.duration = lastPlayRecord.endTime
                            item.extra = DateFormatter.formatTimeSince(getApplication(), lastPlayRecord.endTime)
                        }
                    }

                    is EntityMainBreastPump -> {
                        //description、caption 显示今日上次挤奶的左、右侧时长，双侧时均显示双侧时长
                        //tag 显示今日泵出总奶量
                        //extra 显示距上次挤奶的时间
                        val lastPumpToday = repositoryBreastPump.getLatestBreastPump(babyId = babyId, start = dayStartMillis, end = dayEndMillis)
                        // When isBoth is 1, both columns show the same bothTime. Otherwise the
                        // left and right times are shown separately.
                        if ( lastPumpToday == null){
                            item.description = "-"
                            item.caption = "-"
                        }else if (lastPumpToday.isBoth == 1) {
                            //上次挤奶为双侧
                            val both = DateFormatter
                                .formatLocalizedMinutesSeconds(getApplication(), lastPumpToday.bothTime)
                            item.description = both
                            item.caption = both
                        } else {
                            //上次挤奶为分侧，分别显示左侧、右侧时长
                            val left = DateFormatter
                                .formatLocalizedMinutesSeconds(getApplication(), lastPumpToday.leftTime)
                            item.description = left

                            val right = DateFormatter
                                .formatLocalizedMinutesSeconds(getApplication(), lastPumpToday.rightTime)
                            item.caption = right
                        }
                        //获得今日泵出总奶量
                        val totalBreastToday = repositoryBreastPump.getBreastTotal(babyId = babyId, start = dayStartMillis, end = dayEndMillis) ?: 0
                        // Same unit rule as the bottle total: the number is not converted, and
                        // only the label follows the fluid-unit preference.
                        item.tag = if (totalBreastToday == 0) "-"
                        else if (sp.getInt(
                                "sp_unit_fluid_weight",
                                0
                            ) == 1
                        ) {
                            getApplication<BaseApplication>().getString(
                                R.string.s_fl_oz,
                                totalBreastToday.toString()
                            )
                        } else {
                            getApplication<BaseApplication>().getString(
                                R.string.sml,
                                totalBreastToday.toString()
                            )
                        }

                        //上次挤奶时间
                        val latestTimeBreastTimePump = repositoryBreastPump.getLatestBreastPump(babyId)
                        // The "time since" comes from the latest pump of any day, using its
                        // endTime.
                        if (latestTimeBreastTimePump == null){
                            item.duration = 0L
                            item.extra = ""
                        } else {
                            item.duration = latestTimeBreastTimePump.endTime
                            item.extra = DateFormatter.formatTimeSince(getApplication(), latestTimeBreastTimePump.endTime)
                        }
                    }

                    is EntityMainHealth -> {
                        //description 今日上次体温，caption 今日上次健康事件
                        val lastHealthToday = repositoryHealth.getLatestHealth(babyId = babyId, start=dayStartMillis, end = dayEndMillis)
                        if (lastHealthToday == null){
                            item.description = "-"
                            item.caption = "-"
                        } else {
                            //sp_unit_temperature 为1时用 R.string.sf 显示华氏度，否则用 R.string.sc 显示摄氏度
                            item.description = if (lastHealthToday.bodyTemperature == 0.0F) "-"
                            else if (sp.getInt(
                                        "sp_unit_temperature",
                                        0
                                    ) == 1
                            ) {
                                getApplication<BaseApplication>().getString(
                                    R.string.sf,
                                    lastHealthToday.bodyTemperature.toString()
                                )
                            } else {
                                getApplication<BaseApplication>().getString(
                                    R.string.sc,
                                    lastHealthToday.bodyTemperature.toString()
                                )
                            }
                            // Event codes 1, 2 and 3 map to doctor, medicine and other. Any other
                            // value, including 0, shows "-". A bodyTemperature of exactly 0.0 is
                            // treated as not recorded, and any other value is printed with
                            // Float.toString, for example 36.8 becomes "36.8".
                            item.caption = when (lastHealthToday.event) {
                                1 -> getApplication<BaseApplication>().getString(R.string.doctor)
                                2 -> getApplication<BaseApplication>().getString(R.string.medicine)
                                3 -> getApplication<BaseApplication>().getString(R.string.other)
                                else -> "-"
                            }
                        }
                        //上次健康记录时间
                        val latestHealth = repositoryHealth.getLatestHealth(babyId)
                        // For health cards, duration stores the record timestamp rather than an
                        // end time, and updateMenuItems reformats extra from it.
                        if (latestHealth == null){
                            item.duration = 0L
                            item.extra = ""
                        } else {
                            item.duration = latestHealth.timestamp
                            item.extra = DateFormatter.formatTimeSince(getApplication(), latestHealth.timestamp)
                        }
                    }
                }

                // The list is published after each item is processed, so observers see it several
                // times per load; with an empty list nothing is published.
                mainLiveData.value = menuItems
            }
        }
    }

    /**
     * Only the elapsed-time strings change here; totals and clock times keep the values from the
     * last loadMainData until it runs again.
     */
    private fun updateMenuItems() {
        for (item in menuItems) {
            // The diaper card reads its timestamp field, while every other card type reads
            // duration, matching where loadMainData stored the last-event time for each type.
            when (item) {
                is EntityMainEat -> {
                    //上次喂养时间
                    item.extra = DateFormatter
                        .formatTimeSince(getApplication(), item.duration)
                }

                is EntityMainDiaper -> {
                    //上次换尿布时间
                    item.note = DateFormatter
                        .formatTimeSince(getApplication(), item.timestamp)
                }

                is EntityMainSleep -> {
                    //上次睡眠时间
                    item.extra = DateFormatter
                        .formatTimeSince(getApplication(), item.duration)

                }

                is EntityMainPlay -> {
                    //上次玩耍时间
                    item.extra = DateFormatter
                        .formatTimeSince(getApplication(), item.duration)

                }

                is EntityMainBreastPump -> {
                    //上次泵出时间
                    item.extra = DateFormatter
                        .formatTimeSince(getApplication(), item.duration)
                }

                is EntityMainHealth -> {
                    //上次健康时间
                    item.extra = DateFormatter
                        .formatTimeSince(getApplication(), item.duration)
                }
            }
        }
        // Publishes once after all cards are refreshed, even if the list is empty.
        mainLiveData.value = menuItems
    }


    fun initMenuItems(){
        //使用协程
        viewModelScope.launch {
            // Clearing first means repeated calls rebuild the list rather than appending to it;
            // duplicate action ids in the schedule would still produce duplicate cards.
            menuItems.clear()
            val schedules =  querySchedules()
            // Ids 2, 3, 4, 5, 7 and 9 each map to one card type; any other actionId is skipped and
            // gets no card. The sort value is passed through unchanged and is not used to reorder
            // the list here.
            schedules.forEach { schedule ->
                when (schedule.actionId) {
                    2 -> menuItems.add(
                        EntityMainEat(schedule.actionId, R.string.eat, R.drawable.ic_menu_eat, schedule.sort)
                    )
                    3 -> menuItems.add(
                        EntityMainDiaper(schedule.actionId, R.string.diaper, R.drawable.ic_menu_diaper, schedule.sort )
                    )
                    4 -> menuItems.add(
                        EntityMainBreastPump(schedule.actionId, R.string.breast_pump, R.drawable.ic_menu_breast_pump, schedule.sort )
                    )
                    5 -> menuItems.add(
                        EntityMainHealth(schedule.actionId, R.string.health, R.drawable.ic_menu_health, schedule.sort )
                    )
                    7 -> menuItems.add(
                        EntityMainPlay(schedule.actionId, R.string.play, R.drawable.ic_menu_play, schedule.sort)
                    )
                    9 -> menuItems.add(
                        EntityMainSleep(
                            schedule.actionId,
                            R.string.sleep,
                            R.drawable.ic_menu_sleep,
                            schedule.sort
                        )
                    )
                }
            }
            // Publishing before loadMainData lets the cards appear at once with their default
            // field values; loadMainData then fills them in.
            mainLiveData.value = menuItems
            loadMainData()
        }
    }



}
