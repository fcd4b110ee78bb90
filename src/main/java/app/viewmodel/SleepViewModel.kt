/*
 * Holds the state of a sleep-entry screen for one baby and publishes it through LiveData: the
 * chosen times, the derived duration text, the copied photo files, and the outcome of saves and
 * deletes. loadSleepData sets currentModel and fills in the times and the first photo. If
 * currentModel stays null, saveData creates a new record; otherwise it updates the loaded one. The
 * time setters refresh the formatted texts and the duration. setPhotoList copies the picked media
 * into new files and removes earlier copies from disk.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.SpUtils
import com.joker.android.gallery.picker.MediaFile
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import app.analytics.EventLogger
import app.data.repository.RepositorySleep
import app.photo.storage.DateFormatter
import app.photo.storage.PhotoFiles
import app.sleep.SleepPhoto
import app.sleep.SleepRecord
import app.sleep.SleepWithPhotos
import java.io.File
import kotlinx.coroutines.launch

class SleepViewModel(
    application: Application,
    private val repository: RepositorySleep
) : AndroidViewModel(application) {
    /**
     * Assigned only by loadSleepData. While it is null, saveData inserts a new record instead of
     * updating one.
     */
    private var currentModel: SleepWithPhotos? = null
    /**
     * On insert, every file here becomes a photo row. On update, only the first file's path is
     * stored, and only the first path is shown through photoPath.
     */
    private val photoList = ArrayList<File>()
    /**
     * A value of 0 means the time is unset. Both updateDuration and validateTimes treat 0 this
     * way.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * Equals endTime minus startTime, or 0 while either time is unset. It can go negative when the
     * start is later than the end.
     */
    private var duration: Long = 0

    private val _saveResult = MutableLiveData<Boolean>()
    val saveResult: MutableLiveData<Boolean> = _saveResult
    private val _saveDone = MutableLiveData<Boolean>()
    val saveDone: MutableLiveData<Boolean> = _saveDone
    private val _deleteDone = MutableLiveData<Boolean>()
    val deleteDone: MutableLiveData<Boolean> = _deleteDone
    private val _photoPath = MutableLiveData<String?>()
    val photoPath: MutableLiveData<String?> = _photoPath
    private val _durationText = MutableLiveData<String?>()
    val durationText: MutableLiveData<String?> = _durationText
    private val _startTimeText = MutableLiveData<String?>()
    val startTimeText: MutableLiveData<String?> = _startTimeText
    private val _endTimeText = MutableLiveData<String?>()
    val endTimeText: MutableLiveData<String?> = _endTimeText
    private val _endTimeError = MutableLiveData<Boolean>()
    val endTimeError: MutableLiveData<Boolean> = _endTimeError
    private val _startAfterEndError = MutableLiveData<Boolean>()
    val startAfterEndError: MutableLiveData<Boolean> = _startAfterEndError
    private val _sleepList = MutableLiveData<List<SleepWithPhotos>>()
    val sleepList: MutableLiveData<List<SleepWithPhotos>> = _sleepList
    private val _deletedSleep = MutableLiveData<SleepWithPhotos?>()
    val deletedSleep: MutableLiveData<SleepWithPhotos?> = _deletedSleep

    fun loadSleepList() {
        viewModelScope.launch {
            // The list is filtered by the baby id stored in shared preferences under this key.
            val babyId = SpUtils.getInstance(getApplication()).getLong("sp_key_baby_id")
            _sleepList.value = repository.getSleepList(babyId)
        }
    }

    fun saveData() {
        // validateTimes posts its own error flag, so an invalid entry writes nothing and posts no
        // result.
        if (!validateTimes()) return
        viewModelScope.launch {
            EventLogger.addSleep(getApplication())
            if (currentModel == null) {
                // A new record takes the id after the latest stored one
                val lastSleepId = repository.getLatestSleepId() ?: -1L
                // For example, a latest id of 7 gives 8, and an empty table gives -1 + 1 = 0.
                val newSleepId = lastSleepId + 1
                repository.insertSleep(buildSleepModel(newSleepId))
                buildPhotoModels(newSleepId)?.let { repository.insertSleepPhoto(it) }
                // New records report through saveResult and updates report through saveDone, so
                // observers can tell the two apart.
                _saveResult.value = true
                return@launch
            }
            val model = currentModel!!
            val currentPhoto = repository.getSleepPhoto(model.sleepRecord.sleepId)
            if (currentPhoto == null) {
                if (photoList.isNotEmpty()) {
                    buildPhotoModels(model.sleepRecord.sleepId)?.let {
                        repository.insertSleepPhoto(it)
                    }
                }
            } else {
                // The stored file goes once the saved row no longer names it.
                if (photoList.firstOrNull()?.path != currentPhoto.photoPath) {
                    PhotoFiles.deletePhoto(currentPhoto.photoPath)
                }
                // An empty selection removes the stored photo row. Otherwise the existing row is
                // pointed at the first file and keeps its other fields.
                if (photoList.isEmpty()) {
                    repository.deleteSleepPhoto(model.sleepRecord.sleepId)
                } else {
                    currentPhoto.photoPath = photoList[0].path
                    repository.updateSleepPhoto(currentPhoto)
                }
            }
            // The record is changed in place and written back after its photo has been handled.
            model.sleepRecord.startTime = startTime
            model.sleepRecord.endTime = endTime
            model.sleepRecord.totalTime = duration
            repository.updateSleep(model.sleepRecord)
            _saveDone.value = true
        }
    }

    /**
     * No check against the end time is made here. A start later than the end makes updateDuration
     * show the default text, and saveData later rejects it.
     */
    fun setStartTime(startTime: Long) {
        this.startTime = startTime
        _startTimeText.value = DateFormatter.formatDateTime(startTime)
        updateDuration()
    }

    fun setEndTime(endTime: Long) {
        // A rejected end time leaves the previous endTime and its text unchanged. While startTime
        // is 0, any end time of 0 or more is accepted.
        if (startTime > endTime) {
            _startAfterEndError.value = true
            return
        }
        this.endTime = endTime
        _endTimeText.value = DateFormatter.formatDateTime(endTime)
        updateDuration()
    }

    fun setPhotoList(selectedPhotos: List<MediaFile>) {
        viewModelScope.launch {
            // Drop the previously copied files before copying the new selection
            for (file in photoList) {
                // A file still referenced by the stored record is kept
                if (currentModel?.photos?.any { it.photoPath == file.path } == true) continue
                PhotoFiles.deletePhoto(file.path)
            }
            photoList.clear()
            // If the new selection copies nothing, photoPath keeps its old value, because it is
            // only posted when the list is non-empty.
            val copied = PhotoFiles.copyPhotos(getApplication(), selectedPhotos)
            photoList.addAll(copied)
            if (photoList.isNotEmpty()) {
                _photoPath.value = photoList[0].path
            }
        }
    }

    fun loadSleepData(sleepId: Long) {
        viewModelScope.launch {
            // If no record has this id, currentModel becomes null and nothing is posted, so a
            // later save creates a new record. Only the first stored photo is loaded into
            // photoList.
            currentModel = repository.getSleep(sleepId)
            val model = currentModel
            if (model != null) {
                if (model.photos.isNotEmpty()) {
                    photoList.add(File(model.photos[0].photoPath))
                    if (photoList.isNotEmpty()) {
                        _photoPath.value = photoList[0].path
                    }
                }
                startTime = model.sleepRecord.startTime
                _startTimeText.value = DateFormatter.formatDateTime(startTime)
                endTime = model.sleepRecord.endTime
                _endTimeText.value = DateFormatter.formatDateTime(endTime)
                updateDuration()
            }
        }
    }

    fun deleteSleep(item: SleepWithPhotos) {
        viewModelScope.launch {
            val photos = item.photos
            val paths = ArrayList<String>()
            for (photo in photos) {
                paths.add(photo.photoPath)
            }
            // Files are removed from disk first, then the photo rows, then the record.
            // deletedSleep then carries the removed item to observers.
            PhotoFiles.deletePhotos(paths)
            repository.deleteSleepPhoto(item.sleepRecord.sleepId)
            repository.deleteSleep(item.sleepRecord.sleepId)
            _deleteDone.value = true
            _deletedSleep.value = item
        }
    }

    private fun buildSleepModel(newSleepId: Long): SleepRecord {
        val babyId = SpUtils.getInstance(getApplication()).getLong("sp_key_baby_id")
        return SleepRecord(newSleepId, babyId, startTime, endTime, duration)
    }

    /**
     * Returns null for an empty list so callers skip the insert. For example, two files give rows
     * with order values 0 and 1.
     */
    private fun buildPhotoModels(sleepId: Long): MutableList<SleepPhoto>? {
        if (photoList.isEmpty()) return null
        val photos = ArrayList<SleepPhoto>()
        for ((index, file) in photoList.withIndex()) {
            photos.add(SleepPhoto(sleepId, file.path, index))
        }
        return photos
    }

    private fun updateDuration() {
        // For example, a start of 1000 and an end of 4600 give a duration of 3600, which is passed
        // to formatHms. An unset or reversed pair shows the default string instead.
        if (startTime == 0L || endTime == 0L) {
            duration = 0L
            _durationText.value = getApplication<BaseApplication>().getString(R.string.default_time_1)
            return
        }
        duration = endTime - startTime
        if (duration < 0) {
            _durationText.value = getApplication<BaseApplication>().getString(R.string.default_time_1)
            return
        }
        _durationText.value = DateFormatter.formatHms(duration)
    }

    private fun validateTimes(): Boolean {
        // An unset start (0) is never less than or equal to an unset end, but an unset end is
        // caught first. A start of 0 with any set end passes.
        if (endTime == 0L) {
            _endTimeError.value = true
            return false
        }
        if (startTime > endTime) {
            _startAfterEndError.value = true
            return false
        }
        return true
    }

    /**
     * Returns the raw value, where 0 means unset.
     */
    fun getStartTime(): Long = startTime

    fun getEndTime(): Long = endTime
}
