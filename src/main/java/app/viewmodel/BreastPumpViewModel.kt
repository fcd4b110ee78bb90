/*
 * Backs a breast-pumping screen: a once-per-second Timer counts seconds into either one combined
 * counter or separate left and right counters, and the UI reads the results through LiveData.
 * breastSide picks the mode: when it is 1 both sides share totalSeconds and start or pause
 * together; otherwise leftTime and rightTime count on their own. Manual edits, loadRecord and
 * resetAll pause the counters before replacing values, so a tick never adds onto a half-changed
 * value. saveRecord turns the counters and start time into an end time, then updates the loaded
 * record or inserts a new one through the repository, refusing when no millilitres were entered.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventLogger
import app.baby.model.BreastPump
import app.data.repository.RepositoryBreastPump
import app.photo.storage.DateFormatter
import app.common.util.SpUtils
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class BreastPumpViewModel(application: Application, private val repositoryBreastPump: RepositoryBreastPump) :
    AndroidViewModel(application) {
    /**
     * Created and scheduled in init; once stopTimer cancels it, a java.util.Timer cannot schedule
     * again, and nothing here makes a new one.
     */
    private var timer: Timer
    private var timerTask: TimerTask
    /**
     * Record fetched by loadRecord; while non-null, saveRecord updates this object instead of
     * inserting a new row.
     */
    private var current: BreastPump? = null
    /**
     * 1 means one combined timer for both sides; any other value means separate left and right
     * timers. resetAll flips it between 1 and 0.
     */
    private var breastSide = 1
    val breastSideLive = MutableLiveData<Int>()
    private var leftTime: Long = 0
    val leftTimeText = MutableLiveData<String>()
    // 0 = timer running, 1 = timer paused
    private var leftActive = 1
    val leftActiveLive = MutableLiveData<Int>()
    /**
     * Progress values are seconds divided by 10, e.g. 25 seconds gives 2.5f; in separate mode
     * totalProgressLive carries the right side's progress, not a total.
     */
    val leftProgressLive = MutableLiveData<Float>()
    private var rightTime: Long = 0
    val rightTimeText = MutableLiveData<String>()
    // 0 = timer running, 1 = timer paused
    private var rightActive = 1
    val rightActiveLive = MutableLiveData<Int>()
    private var totalSeconds: Long = 0
    val totalProgressLive = MutableLiveData<Float>()
    val totalTimeText = MutableLiveData<String>()
    private var totalMl = 0
    val totalMlLive = MutableLiveData<Int>()
    /**
     * Session start in epoch milliseconds, set by updateStartTime or loadRecord and used as the
     * base of the saved end time.
     */
    var startTime: Long = 0
        private set
    val startTimeText = MutableLiveData<String>()
    val noDataLive = MutableLiveData<Boolean>()
    val saveDoneLive = MutableLiveData<Boolean>()
    val updateDoneLive = MutableLiveData<Boolean>()
    val deleteDoneLive = MutableLiveData<Boolean>()
    val recordListLive = MutableLiveData<List<BreastPump>>()
    val deletedRecordLive = MutableLiveData<BreastPump>()
    /**
     * Stores the amount first so checkTotalMl can test it; the repository call and the done flags
     * run inside a viewModelScope coroutine.
     */
    fun saveRecord(totalMl: Int) {
        this.totalMl = totalMl
        if (checkTotalMl()) {
            viewModelScope.launch {
                EventLogger.addPumping(getApplication<Application>())
                val endTime: Long
                // Combined mode: startTime T with totalSeconds 90 gives T + 90000. Separate mode
                // adds both sides, so 60 s left and 45 s right give T + 105000.
                if (breastSide == 1) {
                    endTime = startTime + totalSeconds * 1000
                } else {
                    endTime = (startTime + leftTime * 1000 + rightTime * 1000)
                }
                // An existing record is changed in place and written back with updateBreastPump.
                current?.let {
                    //已存在
                    it.isBoth = breastSide
                    it.leftTime = leftTime
                    it.rightTime = rightTime
                    it.bothTime = totalSeconds
                    it.ml = this@BreastPumpViewModel.totalMl
                    it.startTime = startTime
                    it.endTime = endTime
                    repositoryBreastPump.updateBreastPump(it)
                    updateDoneLive.value = true
                } ?: run {
                    //新增
                    val id =
                        SpUtils.getInstance(getApplication<Application>()).getLong("sp_key_baby_id")
                    // New rows are tied to the baby id kept in SpUtils under sp_key_baby_id, the
                    // same key loadRecordList filters by.
                    val single = BreastPump(
                        id,
                        breastSide,
                        leftTime,
                        rightTime,
                        totalSeconds,
                        this@BreastPumpViewModel.totalMl,
                        startTime,
                        endTime
                    )
                    repositoryBreastPump.insertBreastPump(single)
                    saveDoneLive.value = true
                }
            }
        }
    }

    fun updateStartTime(startTime: Long) {
        this.startTime = startTime
        startTimeText.value = DateFormatter.formatDateTime(startTime)
    }

    /**
     * Manual entry of the combined time pauses both counters first; both progress values then
     * follow totalSeconds, as the tick does in combined mode.
     */
    fun updateTotalTime(time: Long) {
        resetLeftTimer()
        resetRightTimer()
        totalSeconds = time
        totalTimeText.value = DateFormatter.formatMinutesSeconds(time)
        leftProgressLive.value = totalSeconds / 10f
        totalProgressLive.value = totalSeconds / 10f
    }

    /**
     * Pausing before overwriting leftTime means the next toggle counts on from the entered value
     * rather than racing a running tick.
     */
    fun updateLeftTime(time: Long) {
        resetLeftTimer()
        leftTime = time
        leftTimeText.value = DateFormatter.formatMinutesSeconds(time)
        leftProgressLive.value = leftTime / 10f
    }

    /**
     * Same as the left side, except the right side's progress goes to totalProgressLive.
     */
    fun updateRightTime(time: Long) {
        resetRightTimer()
        rightTime = time
        rightTimeText.value = DateFormatter.formatMinutesSeconds(time)
        totalProgressLive.value = rightTime / 10f
    }

    /**
     * After this call no further ticks arrive, so the counters stop advancing for the rest of this
     * instance.
     */
    fun stopTimer() {
        timer.cancel()
        timerTask.cancel()
    }

    /**
     * Runs after all property initializers above, so every LiveData exists before the first tick;
     * the task first fires after 1000 ms, then every 1000 ms.
     */
    init {
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // run is called on the Timer's own thread; the work is sent to the main dispatcher
                // so that setting LiveData.value happens on the main thread.
                viewModelScope.launch(Dispatchers.Main) {
                    if (breastSide == 1) {
                        // In combined mode the toggles set both flags together, so either flag
                        // running advances the shared counter.
                        if (leftActive == 0 || rightActive == 0) {
                            totalSeconds++
                            totalTimeText.value =
                                DateFormatter.formatMinutesSeconds(totalSeconds)
                            leftProgressLive.value = totalSeconds / 10f
                            totalProgressLive.value = totalSeconds / 10f
                        }
                    } else {
                        // Separate mode: each side advances on its own flag, so both can run at
                        // once.
                        if (leftActive == 0) {
                            leftTime++
                            leftTimeText.value =
                                DateFormatter.formatMinutesSeconds(leftTime)
                            leftProgressLive.value = leftTime / 10f
                        }
                        if (rightActive == 0) {
                            rightTime++
                            rightTimeText.value =
                                DateFormatter.formatMinutesSeconds(rightTime)
                            totalProgressLive.value = rightTime / 10f
                        }
                    }
                }
            }
        }
        timer.schedule(timerTask, 1000, 1000)
    }

    /**
     * In combined mode pausing one side pauses both, since they share one counter; otherwise only
     * the left flag changes.
     */
    private fun resetLeftTimer() {
        if (breastSide == 1) {
            leftActive = 1
            rightActive = 1
            leftActiveLive.value = 1
            rightActiveLive.value = 1
        } else {
            leftActive = 1
            leftActiveLive.value = 1
        }
    }

    /**
     * Mirror of resetLeftTimer for the right flag.
     */
    private fun resetRightTimer() {
        if (breastSide == 1) {
            leftActive = 1
            rightActive = 1
            leftActiveLive.value = 1
            rightActiveLive.value = 1
        } else {
            rightActive = 1
            rightActiveLive.value = 1
        }
    }

    /**
     * A zero amount marks the form as empty: noDataLive is raised and saving is skipped.
     */
    private fun checkTotalMl(): Boolean {
        if (totalMl == 0) {
            noDataLive.value = true
            return false
        }
        return true
    }

    /**
     * Besides clearing, this switches mode: breastSide 1 becomes 0 and any other value becomes 1.
     * Counters drop to zero, texts show the default time string, progress restarts at 0.1f and
     * both sides end paused.
     */
    fun resetAll() {
        breastSide = if (breastSide == 1) 0 else 1
        breastSideLive.value = breastSide
        leftTime = 0
        rightTime = 0
        totalSeconds = 0
        leftTimeText.value = getApplication<BaseApplication>().getString(R.string.default_time_2)
        rightTimeText.value = getApplication<BaseApplication>().getString(R.string.default_time_2)
        totalTimeText.value = getApplication<BaseApplication>().getString(R.string.default_time_2)
        leftProgressLive.value = 0.1f
        totalProgressLive.value = 0.1f
        resetLeftTimer()
        resetRightTimer()
    }

    /**
     * Flips the left side between running and paused; starting from the left in combined mode
     * starts both flags, matching the tick that runs on either one.
     */
    fun toggleLeft() {
        if (leftActive == 0) { //Pause timer
            resetLeftTimer()
        } else { //Start timer
            if (breastSide == 1) {
                leftActive = 0
                rightActive = 0
                leftActiveLive.value = 0
                rightActiveLive.value = 0
            } else {
                leftActive = 0
                leftActiveLive.value = 0
            }
        }
    }

    /**
     * Same as toggleLeft from the right side; in combined mode pausing from the right also pauses
     * the left.
     */
    fun toggleRight() {
        if (rightActive == 0) { //Pause timer
            resetRightTimer()
        } else { //Start timer
            if (breastSide == 1) {
                leftActive = 0
                rightActive = 0
                leftActiveLive.value = 0
                rightActiveLive.value = 0
            } else {
                rightActive = 0
                rightActiveLive.value = 0
            }
        }
    }

    /**
     * Both done flags are set only after deleteBreastPump returns inside the coroutine.
     */
    fun deleteRecord(modelBreastPump: BreastPump) {
        viewModelScope.launch {
            repositoryBreastPump.deleteBreastPump(modelBreastPump)
            deleteDoneLive.value = true
            deletedRecordLive.value = modelBreastPump
        }
    }

    /**
     * Restores every field from the stored record, leaves both sides paused and sets current so a
     * later saveRecord updates instead of inserting. If the repository returns null, the fields
     * stay as they were.
     */
    fun loadRecord(id: Long) {
        viewModelScope.launch {
            val single = repositoryBreastPump.getBreastPump(id)
            current = single
            current?.let {
                breastSide = it.isBoth
                breastSideLive.value = breastSide
                leftTime = it.leftTime
                leftTimeText.value =
                    DateFormatter.formatMinutesSeconds(leftTime)
                rightTime = it.rightTime
                rightTimeText.value =
                    DateFormatter.formatMinutesSeconds(rightTime)
                totalSeconds = it.bothTime
                totalTimeText.value =
                    DateFormatter.formatMinutesSeconds(totalSeconds)
                leftActive = 1 //暂停计时
                leftActiveLive.value = leftActive
                rightActive = 1 //暂停计时
                rightActiveLive.value = rightActive
                // Progress is rebuilt the same way the tick computes it for the stored mode.
                if (breastSide == 1) {
                    leftProgressLive.value = totalSeconds / 10f
                    totalProgressLive.value = totalSeconds / 10f
                } else {
                    leftProgressLive.value = leftTime / 10f
                    totalProgressLive.value = rightTime / 10f
                }
                totalMl = it.ml
                totalMlLive.value = totalMl
                startTime = it.startTime
                startTimeText.value =
                    DateFormatter.formatDateTime(startTime)
            }
        }
    }

    /**
     * Fetches the records for the baby id stored in SpUtils; the whole list replaces the value in
     * recordListLive.
     */
    fun loadRecordList() {
        viewModelScope.launch {
            val id = SpUtils.getInstance(getApplication<Application>()).getLong("sp_key_baby_id")
            recordListLive.value = repositoryBreastPump.getBreastPumpList(id)
        }
    }
}
