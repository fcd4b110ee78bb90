/*
 * Backs a tooth-log list screen and an edit screen: it loads a baby's tooth records from the
 * repository, keeps an in-memory photo list for the record being edited, and reports results
 * through LiveData flags. getTooth must run before save for save to update an existing record;
 * otherwise save inserts a new one. Photos picked through setPhoto are copied into app storage and
 * numbered by position. Files on disk follow the database rows: deleting a log removes its files,
 * and saving an edit removes files the record no longer names.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventLogger
import app.baby.tracking.model.PhotoRecord
import app.common.util.SpUtils
import app.data.repository.ToothRepository
import app.photo.storage.DateFormatter
import app.photo.storage.PhotoFiles
import app.tooth.ToothPhoto
import app.tooth.ToothRecord
import app.tooth.ToothWithPhotos
import com.joker.android.gallery.picker.MediaFile
import kotlinx.coroutines.launch

class ToothViewModel(application: Application, private val repositoryTooth: ToothRepository) :
    AndroidViewModel(application) {
    /**
     * Epoch milliseconds written as the record's timestamp by save; changed only through
     * setSelectedDate, which also refreshes dateText.
     */
    var selectedDate = 0L
        private set
    private val toothLogs = mutableListOf<ToothWithPhotos>()
    val toothLogsLiveData = MutableLiveData<List<ToothWithPhotos>>()
    val toothLogsEmpty = MutableLiveData<Boolean>()
    val deletedToothLog = MutableLiveData<ToothWithPhotos>()

    /**
     * Null means the screen is creating a record, so save takes its insert branch; getTooth sets
     * it when the id is found.
     */
    private var currentToothLog: ToothWithPhotos? = null

    val noteText = MutableLiveData<String>()

    private val photos = mutableListOf<PhotoRecord>()
    val photosLiveData = MutableLiveData<List<PhotoRecord>>()
    val dateText = MutableLiveData<String>()
    val saveDone = MutableLiveData<Boolean>() // 是否保存完成
    val updateDone = MutableLiveData<Boolean>() // 是否更新完成
    val deleteDone = MutableLiveData<Boolean>() // 是否删除完成
    val contentTooLong = MutableLiveData<Boolean>() // 内容是否过长

    /**
     * Allows at most 400 characters and raises contentTooLong on failure; save calls it only on
     * its insert branch.
     */
    private fun isContentValid(content: String): Boolean {
        val isValid = content.length <= 400
        if (!isValid) {
            contentTooLong.value = true
        }
        return isValid
    }

    /**
     * 从列表中删除照片
     */
    fun deletePhoto(entityPhoto: PhotoRecord) {
        viewModelScope.launch {
            photos.remove(entityPhoto)
            // A stored photo's file stays until the edit is saved.
            if (currentToothLog?.toothPhotos?.any { it.photoPath == entityPhoto.photoPath } != true) {
                PhotoFiles.deletePhoto(entityPhoto.photoPath)
            }
            // Renumbers sort to match list position, so removing the middle photo of three leaves
            // sorts 0 and 1 with no gap.
            photos.forEachIndexed { index: Int, photo: PhotoRecord ->
                photo.sort = index
            }
            photosLiveData.value = photos

        }
    }

    fun deleteToothLogFromList(modelToothAndPhoto: ToothWithPhotos) {
        viewModelScope.launch {
            val toothId = modelToothAndPhoto.toothRecord.toothId
            // Paths are read again from the repository rather than from the passed item; a missing
            // record gives null here.
            val photoPaths = repositoryTooth.getTooth(toothId)?.toothPhotos?.map {
                it.photoPath
            }
            PhotoFiles.deletePhotos(photoPaths)

            // Photo rows are deleted before the record row, by the same id.
            repositoryTooth.deleteToothPhoto(toothId)
            repositoryTooth.deleteToothById(toothId)
            deleteDone.value = true
            deletedToothLog.value = modelToothAndPhoto
            toothLogs.remove(modelToothAndPhoto)
            // toothLogsEmpty is raised only when the last log is removed; nothing here sets it
            // back to false.
            if (toothLogs.isEmpty()) {
                toothLogsEmpty.value = true
            }
        }
    }



    fun setSelectedDate(dateMills: Long) {
        selectedDate = dateMills
        dateText.value = DateFormatter.formatDate(dateMills)
    }

    fun getTooth(toothId: Int) {
        viewModelScope.launch {
            currentToothLog = repositoryTooth.getTooth(toothId)
            currentToothLog?.let {
                noteText.value = it.toothRecord.note
                // Appends to photos without clearing it first.
                it.toothPhotos.forEach { toothPhoto ->
                    photos.add(PhotoRecord(toothPhoto.photoPath, toothPhoto.sort))
                }
                photosLiveData.value = photos
                setSelectedDate(it.toothRecord.timestamp)
            } ?: kotlin.run {
                // An unknown id still publishes the current photo list, so the screen shows no
                // stored photos.
                photosLiveData.value = photos
            }
        }
    }

    fun getToothLogList() {
        viewModelScope.launch {
            toothLogs.clear()
            toothLogs.addAll(
                repositoryTooth.getToothLogList(
                    SpUtils.getInstance(getApplication()).getLong("sp_key_baby_id")
                )
            )
            toothLogsLiveData.value = toothLogs
        }
    }

    fun save(toothId: Int, content: String) {
        viewModelScope.launch {
            EventLogger.addTeeth(getApplication())
            currentToothLog?.let {
                // The loaded record is changed in place, so currentToothLog holds the new note and
                // date afterwards.
                it.toothRecord.apply {
                    note = content
                    timestamp = selectedDate
                }
                repositoryTooth.updateTooth(it.toothRecord)

                // Photo rows are replaced wholesale: all old rows go, then the current list is
                // inserted with its present sort values.
                repositoryTooth.deleteToothPhoto(it.toothRecord.toothId)
                val toothPhotos = photos.map { photoRecord ->
                    ToothPhoto(
                        it.toothRecord.toothId,
                        photoRecord.photoPath,
                        photoRecord.sort
                    )
                }
                repositoryTooth.insertToothPhotos(toothPhotos)
                // Stored files that the saved record no longer names are deleted with their rows.
                PhotoFiles.deletePhotos(it.toothPhotos.map { p -> p.photoPath }.filter { p -> photos.none { r -> r.photoPath == p } })
                updateDone.value = true
            } ?: kotlin.run {
                // A note over the limit leaves the run block, so nothing is inserted and saveDone
                // stays unset.
                if (isContentValid(content).not()) return@run

                val babyId =
                    SpUtils.getInstance(getApplication()).getLong("sp_key_baby_id")
                // The new record uses the toothId passed by the caller.
                repositoryTooth.insertTooth(
                    ToothRecord(toothId, babyId, content, selectedDate)
                )
                val toothPhotos = photos.map { photoRecord ->
                    ToothPhoto(
                        toothId,
                        photoRecord.photoPath,
                        photoRecord.sort
                    )
                }
                repositoryTooth.insertToothPhotos(toothPhotos)
                saveDone.value = true
            }
        }
    }

    fun setPhoto(files: List<MediaFile>?) {
        if (!(files.isNullOrEmpty())) {
            viewModelScope.launch {
                // 最多保存6张照片
                val fileCount = minOf((6 - photos.size), files.size)
                if (fileCount <= 0) return@launch
                for (i in 0 until fileCount) {
                    // 复制图片文件
                    val favoriteImage = PhotoFiles.copyPhoto(getApplication(), files[i])
                    photos.add(PhotoRecord(favoriteImage.path, photos.size))
                    if (photos.size >= 6) break
                }
                photosLiveData.value = photos
            }
        } else {
            // A null or empty selection clears the whole in-memory photo list.
            photos.clear()
            photosLiveData.value = photos
        }
    }
}
