/*
 * Holds the editable state of one feeding entry (breast timers, bottle, solids) and publishes it
 * to the UI through LiveData, while plain fields stay the values that get saved. A background
 * Timer ticks once a second and, on the main dispatcher, adds a second to whichever breast side is
 * running. Toggling one side stops the other, and switching to bottle or solids stops both.
 * loadRecord fills the fields from a stored Eat through the same setters the UI uses, so a later
 * saveFeed updates that record instead of inserting a new one. saveFeed validates per feed type,
 * then derives start and end timestamps from the active type.
 */
package app.viewmodel

import android.app.Application
import android.text.Editable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventLogger
import app.baby.model.Eat
import app.data.repository.EatRepository
import app.photo.storage.DateFormatter
import app.common.util.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class FeedingViewModel(application: Application, repositoryEat: EatRepository) :
    AndroidViewModel(application) {
    private val repository: EatRepository = repositoryEat

    /**
     * The done flags are one-shot signals; this class only ever sets them to true, after the
     * matching repository call has returned.
     */
    private val insertDone = MutableLiveData<Boolean?>()
    private val updateDone = MutableLiveData<Boolean?>()
    private val deleteDone = MutableLiveData<Boolean?>()
    /**
     * Filled by loadRecordList with the records of the baby whose id is stored in preferences.
     */
    private val recordList = MutableLiveData<MutableList<Eat?>?>()
    private val recordToDelete = MutableLiveData<Eat?>()

    private val bottleMlText = MutableLiveData<String?>()
    private val breastStartText = MutableLiveData<String?>()

    private val rightDurationText = MutableLiveData<String?>()
    /**
     * Duration in seconds divided by 10 as a float, so 95 seconds gives 9.5.
     */
    private val rightDurationValue = MutableLiveData<Float?>()

    private val leftDurationText = MutableLiveData<String?>()
    private val leftDurationValue = MutableLiveData<Float?>()

    private val bottleStartText = MutableLiveData<String?>()
    private val supplementStartText = MutableLiveData<String?>()
    private val bottleEndText = MutableLiveData<String?>()
    private val supplementEndText = MutableLiveData<String?>()

    private val bottleEndMissing = MutableLiveData<Boolean?>()
    private val supplementEndMissing = MutableLiveData<Boolean?>()
    private val timeError = MutableLiveData<Boolean?>()

    private val feedTypeLive = MutableLiveData<Int?>()
    private val leftSelectedLive = MutableLiveData<Int?>()
    private val rightSelectedLive = MutableLiveData<Int?>()
    private val feederTypeLive = MutableLiveData<Int?>()
    private val noteText = MutableLiveData<String?>()
    private val amountText = MutableLiveData<String?>()

    /**
     * Drives validation and picks which start and end pair saveFeed copies into the record
     * timestamps; any value other than 2 or 3 is handled as breast there.
     */
    private var feedType = 1 // 1 breast 2 bottle 3 solids
    private var leftSelected = 1 // 0: timer running 1: stopped
    private var rightSelected = 1 // 0: timer running 1: stopped
    private var feederType = 1 // 1: breast 2: formula
    /**
     * Start and end times are millisecond timestamps, since saveFeed adds durations times 1000 to
     * them; 0 means unset, and the end setters skip the order check for 0.
     */
    private var bottleStartTime: Long = 0
    private var bottleEndTime: Long = 0
    /**
     * leftDuration and rightDuration count seconds, one per timer tick while that side's flag is
     * 0.
     */
    private var leftDuration: Long = 0
    private var breastStartTime: Long = 0
    private var supplementStartTime: Long = 0
    private var supplementEndTime: Long = 0
    private var rightDuration: Long = 0
    private var bottleMl = 0
    private var amount = 0
    private var note = ""

    /**
     * Non-null only after loadRecord found a record, and then saveFeed updates it instead of
     * inserting.
     */
    private var record: Eat? = null

    /**
     * The task runs on the Timer's own thread, so it posts into viewModelScope on Dispatchers.Main
     * because LiveData.value may only be set on the main thread. With leftSelected 0 and
     * leftDuration 59, one tick makes it 60 and refreshes both the text and the float value.
     */
    private val timerTask: TimerTask = object : TimerTask() {
        override fun run() {
            viewModelScope.launch(Dispatchers.Main) {
                if (leftSelected == 0) {
                    leftDuration++
                    leftDurationText.value = DateFormatter.formatMinutesSeconds(leftDuration)
                    leftDurationValue.value = leftDuration / 10f
                }
                if (rightSelected == 0) {
                    rightDuration++
                    rightDurationText.value = DateFormatter.formatMinutesSeconds(rightDuration)
                    rightDurationValue.value = rightDuration / 10f
                }
            }
        }
    }
    private val timer: Timer = Timer()

    init {
        // First tick after one second, then every second for as long as the Timer lives; a
        // cancelled Timer cannot schedule again, so after stopTimer the counters stay frozen for
        // this instance.
        timer.schedule(timerTask, 1000, 1000)
    }

    fun loadRecord(id: Long) {
        viewModelScope.launch {
            record = repository.getEatById(id)?.also { rec ->
                setFeedType(rec.kind)
                // Durations are assigned directly rather than through setLeftDurationTime, so the
                // selection flags are left as setFeedType left them.
                leftDuration = rec.timeLeft
                leftDurationText.value = DateFormatter.formatMinutesSeconds(leftDuration)
                leftDurationValue.value = leftDuration / 10f

                rightDuration = rec.timeRight
                rightDurationText.value = DateFormatter.formatMinutesSeconds(rightDuration)
                rightDurationValue.value = rightDuration / 10f

                setBreastStartTime(rec.startTimeBreastMilk)
                setFeederType(rec.typeFeeder)
                setBottleMl(rec.ml.toString())
                // Start times are set before end times because the end setters compare against the
                // current start; in the reverse order a stale start could raise timeError and drop
                // the loaded end.
                setBottleStartTime(rec.startTimeFeeder)
                setBottleEndTime(rec.endTimeFeeder)
                setNote(rec.dietarySupplement)
                setAmount(rec.dietarySupplementG)
                setSupplementStartTime(rec.startTimeDietarySupplement)
                setSupplementEndTime(rec.endTimeDietarySupplement)
            }
        }
    }

    fun loadRecordList() {
        viewModelScope.launch {
            // The baby id comes from SpUtils under the key sp_key_baby_id, the same lookup used by
            // saving and by loadLatestBottleMl.
            val babyId = SpUtils.getInstance(getApplication<Application>()).getLong("sp_key_baby_id")
            recordList.value = repository.getEatsByBaby(babyId).toMutableList()
        }
    }

    val eatRecordList: MutableLiveData<MutableList<Eat?>?>
        get() = recordList

    fun loadLatestBottleMl() {
        viewModelScope.launch {
            val babyId = SpUtils.getInstance(getApplication<Application>()).getLong("sp_key_baby_id")
            // With no earlier bottle entry the repository gives null, which becomes 0 and shows as
            // "0".
            val latest = repository.getLatestBottleMl(babyId) ?: 0
            setBottleMl(latest.toString())
        }
    }

    fun setFeedType(kind: Int) {
        feedType = kind
        feedTypeLive.value = kind
        // Bottle and solids feeds cannot run breast timers, so both sides are forced to stopped.
        if (feedType == 2 || feedType == 3) {
            resetLeftSelection()
            resetRightSelection()
        }
    }

    fun setBottleEndTime(endTime: Long) {
        // An end before its start sets timeError and keeps the previous end; with start 10000 and
        // end 5000 nothing is stored. An end of 0 always passes and clears the end.
        if (endTime != 0L && bottleStartTime > endTime) {
            timeError.value = true
            return
        }
        bottleEndTime = endTime
        bottleEndText.value = DateFormatter.formatDateTime(bottleEndTime)
    }

    fun setBottleStartTime(startTime: Long) {
        bottleStartTime = startTime
        bottleStartText.value = DateFormatter.formatDateTime(bottleStartTime)
    }

    fun setBreastStartTime(startTime: Long) {
        breastStartTime = startTime
        breastStartText.value = DateFormatter.formatDateTime(breastStartTime)
    }

    fun setNote(content: String) {
        note = content
        noteText.value = note
    }

    /**
     * Private: used when loading, and unlike setAmountFromText it also pushes the value to
     * amountText.
     */
    private fun setAmount(value: Int) {
        amount = value
        amountText.value = amount.toString()
    }

    fun setAmountFromText(tempAmount: Editable) {
        // Blank input counts as 0. amountText is not updated, so the text the user typed is not
        // echoed back into the field.
        amount = if (tempAmount.isBlank()) 0 else tempAmount.toString().toInt()
    }

    private fun setBottleMl(tempBottleMl: String) {
        bottleMl = tempBottleMl.toInt()
        bottleMlText.value = bottleMl.toString()
    }

    fun setBottleMlFromText(tempBottleMl: String) {
        // Blank input counts as 0; bottleMlText is left alone, as with setAmountFromText.
        bottleMl = if (tempBottleMl.isBlank()) 0 else tempBottleMl.toInt()
    }

    fun setSupplementEndTime(endTime: Long) {
        // This is the same rule as setBottleEndTime, checked against supplementStartTime.
        if (endTime != 0L && supplementStartTime > endTime) {
            timeError.value = true
            return
        }
        supplementEndTime = endTime
        supplementEndText.value = DateFormatter.formatDateTime(supplementEndTime)
    }

    fun setSupplementStartTime(startTime: Long) {
        supplementStartTime = startTime
        supplementStartText.value = DateFormatter.formatDateTime(supplementStartTime)
    }

    fun setLeftDurationTime(time: Long) {
        // The timer is stopped first so a pending tick cannot increment the manually entered
        // value.
        resetLeftSelection()
        leftDuration = time
        leftDurationText.value = DateFormatter.formatMinutesSeconds(leftDuration)
        leftDurationValue.value = leftDuration / 10f
    }

    fun setRightDurationTime(time: Long) {
        resetRightSelection()
        rightDuration = time
        rightDurationText.value = DateFormatter.formatMinutesSeconds(rightDuration)
        rightDurationValue.value = rightDuration / 10f
    }

    fun setFeederType(typeFeeder: Int) {
        feederType = typeFeeder
        feederTypeLive.value = feederType
    }

    /**
     * Cancels both the Timer and the task; neither can be restarted, so live timing ends for this
     * ViewModel.
     */
    fun stopTimer() {
        timer.cancel()
        timerTask.cancel()
    }

    override fun onCleared() {
        // Cancelling here ends the Timer thread when the ViewModel is discarded; without it the
        // task would keep firing after the screen is gone.
        timer.cancel()
        super.onCleared()
    }

    fun getFeedType(): MutableLiveData<Int?> = feedTypeLive

    fun getLeftSelection(): MutableLiveData<Int?> = leftSelectedLive

    fun toggleLeftSelection() {
        // Flips this side and stops the other, so toggles never leave both sides counting at once.
        leftSelected = if (leftSelected == 0) 1 else 0
        leftSelectedLive.value = leftSelected
        resetRightSelection()
    }

    fun getRightSelection(): MutableLiveData<Int?> = rightSelectedLive

    fun toggleRightSelection() {
        rightSelected = if (rightSelected == 0) 1 else 0
        rightSelectedLive.value = rightSelected
        resetLeftSelection()
    }

    fun getInsertDone(): MutableLiveData<Boolean?> = insertDone

    fun getUpdateDone(): MutableLiveData<Boolean?> = updateDone

    fun getDeleteDone(): MutableLiveData<Boolean?> = deleteDone

    fun getRecordToDelete(): MutableLiveData<Eat?> = recordToDelete

    fun getBottleEndMissing(): MutableLiveData<Boolean?> = bottleEndMissing

    fun getSupplementEndMissing(): MutableLiveData<Boolean?> = supplementEndMissing

    fun getTimeError(): MutableLiveData<Boolean?> = timeError

    fun getFeederType(): MutableLiveData<Int?> = feederTypeLive

    fun getNoteText(): MutableLiveData<String?> = noteText

    fun getAmountText(): MutableLiveData<String?> = amountText

    fun getLeftDurationText(): MutableLiveData<String?> = leftDurationText

    fun getLeftDurationValue(): MutableLiveData<Float?> = leftDurationValue

    fun getRightDurationText(): MutableLiveData<String?> = rightDurationText

    fun getRightDurationValue(): MutableLiveData<Float?> = rightDurationValue

    fun getBottleStartTime(): Long = bottleStartTime

    fun getBottleEndTime(): Long = bottleEndTime

    fun getBreastStartTime(): Long = breastStartTime

    fun getSupplementStartTime(): Long = supplementStartTime

    fun getSupplementEndTime(): Long = supplementEndTime

    fun getBottleStartText(): MutableLiveData<String?> = bottleStartText

    fun getSupplementStartText(): MutableLiveData<String?> = supplementStartText

    fun getBottleEndText(): MutableLiveData<String?> = bottleEndText

    fun getSupplementEndText(): MutableLiveData<String?> = supplementEndText

    fun getBottleMlText(): MutableLiveData<String?> = bottleMlText

    fun getBreastStartText(): MutableLiveData<String?> = breastStartText

    fun deleteRecord(eat: Eat) {
        viewModelScope.launch {
            // deleteDone is set only after the repository call returns, and recordToDelete carries
            // the removed item so observers can drop it from a shown list.
            repository.deleteEatById(eat.eatId)
            deleteDone.value = true
            recordToDelete.value = eat
        }
    }

    fun saveFeed() {
        // Validation runs synchronously before the coroutine, so a failed check saves nothing and
        // sets only the flag validateInput chose.
        if (!validateInput()) return
        viewModelScope.launch {
            if (record != null) {
                record?.apply {
                    kind = feedType
                    timeLeft = leftDuration
                    timeRight = rightDuration
                    startTimeBreastMilk = breastStartTime
                    /**
                     * Breast end is start plus both durations in milliseconds: start 1000000, left
                     * 120 s and right 60 s give 1180000.
                     */
                    endTimeBreastMilk = breastStartTime + leftDuration * 1000 + rightDuration * 1000
                    typeFeeder = feederType
                    ml = bottleMl
                    startTimeFeeder = bottleStartTime
                    endTimeFeeder = bottleEndTime
                    dietarySupplement = note
                    dietarySupplementG = amount
                    startTimeDietarySupplement = supplementStartTime
                    endTimeDietarySupplement = supplementEndTime
                    /**
                     * The record-wide timestamps follow the active type: bottle times for 2,
                     * supplement times for 3, breast times otherwise.
                     */
                    timestampStart = when (feedType) {
                        2 -> bottleStartTime
                        3 -> supplementStartTime
                        else -> breastStartTime
                    }
                    timestampEnd = when (feedType) {
                        2 -> bottleEndTime
                        3 -> supplementEndTime
                        else -> breastStartTime + leftDuration * 1000 + rightDuration * 1000
                    }
                }
                record?.let { repository.updateEat(it) }
                updateDone.value = true
            } else {
                val ctx = getApplication<Application>()
                val feedTypeStr = when (feedType) {
                    2 -> "bottle"
                    3 -> "solids"
                    else -> "breast"
                }
                // A side label is logged only for bottle feeds, "breast" when feederType is 1 and
                // "formula" otherwise; other types log null.
                val side = if (feedType == 2) if (feederType == 1) "breast" else "formula" else null
                EventLogger.addFeeding(ctx, feedTypeStr, side)
                val babyId = SpUtils.getInstance(getApplication<Application>()).getLong("sp_key_baby_id")
                // Arguments are positional, so their order must match the Eat constructor; the
                // last two repeat the timestamp choice made in the update branch.
                val eat = Eat(
                    babyId, feedType, leftDuration, rightDuration, breastStartTime,
                    breastStartTime + leftDuration * 1000 + rightDuration * 1000,
                    feederType, bottleMl, bottleStartTime, bottleEndTime, note, amount,
                    supplementStartTime, supplementEndTime,
                    when (feedType) {
                        2 -> bottleStartTime
                        3 -> supplementStartTime
                        else -> breastStartTime
                    },
                    when (feedType) {
                        2 -> bottleEndTime
                        3 -> supplementEndTime
                        else -> breastStartTime + leftDuration * 1000 + rightDuration * 1000
                    }
                )
                repository.insertEat(eat)
                insertDone.value = true
            }
        }
    }

    private fun resetLeftSelection() {
        leftSelected = 1
        leftSelectedLive.value = leftSelected
    }

    private fun resetRightSelection() {
        rightSelected = 1
        rightSelectedLive.value = rightSelected
    }

    private fun validateInput(): Boolean {
        // Breast always passes. Bottle needs an end time, and solids need a note of at most 400
        // characters and an end time. A 401-character note returns false without setting any
        // LiveData, and feed types outside 1 to 3 fall through to true.
        when (feedType) {
            1 -> return true
            2 -> {
                if (bottleEndTime == 0L) {
                    bottleEndMissing.value = true
                    return false
                }
            }
            3 -> {
                if (note.length > 400) return false
                if (supplementEndTime == 0L) {
                    supplementEndMissing.value = true
                    return false
                }
            }
        }
        return true
    }
}
