/*
 * Keeps the state of one play record being created or edited, plus the current baby's play list,
 * and reports results to the UI through LiveData. The time setters and the photo methods fill
 * shared fields. saveData checks the time range, then updates the record that loadPlay found or
 * inserts a new one. deletePlay removes the photo files and the database rows. Repository work
 * runs in viewModelScope coroutines, and those coroutines set the LiveData values.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventLogger
import app.data.repository.RepositoryPlay
import app.model.play.ModelPlay
import app.model.play.ModelPlayAndPhoto
import app.model.play.ModelPlayPhoto
import app.photo.storage.DateFormatter
import app.photo.storage.PhotoFiles
import app.common.util.SpUtils
import com.joker.android.gallery.picker.MediaFile
import kotlinx.coroutines.launch
import java.io.File

class PlayViewModel(application: Application, private val repositoryPlay: RepositoryPlay)
    : AndroidViewModel(application) {

    fun getStartText(): MutableLiveData<String> {
        return startText
    }

    fun getSaveComplete(): MutableLiveData<Boolean> {
        return saveComplete
    }

    /**
     * When the range is invalid, only the error flags set by isRangeValid change. Otherwise the
     * method logs the event and saves: it updates the play if loadPlay found one and inserts a new
     * play if not.
     */
    fun saveData() {
        if (isRangeValid()) {
            EventLogger.addPlay(getApplication())

            viewModelScope.launch {
                // The value is copied into a local so the null check smart-casts, because loadPlay
                // can reassign the property.
                val playAndPhoto = this@PlayViewModel.playAndPhoto

                // 更新
                if (playAndPhoto != null) {
                    val playId = playAndPhoto.modelPlay.playId
                    val existPlayPhoto = repositoryPlay.getPlayPhoto(playId)
                    // With no stored photo row, rows are inserted for each picked photo. With a
                    // stored row, the row is deleted if the list is now empty, or else pointed at
                    // the first file's path.
                    if (existPlayPhoto == null) {
                        if (photoList.isNotEmpty()) {
                            val playPhotoList = buildPhotoList(playId)
                            if (playPhotoList != null) {
                                repositoryPlay.insertPlayPhoto(playPhotoList)
                            }
                        }
                    } else {
                        if (photoList.isEmpty()) {
                            repositoryPlay.deletePlayPhoto(playId)
                        } else {
                            existPlayPhoto.photoPath = photoList[0].path
                            repositoryPlay.updatePlayPhoto(existPlayPhoto)
                        }
                    }
                    playAndPhoto.modelPlay.startTime = startTime
                    playAndPhoto.modelPlay.endTime = endTime
                    repositoryPlay.updatePlay(playAndPhoto.modelPlay)
                    saveComplete.value = true
                }
                // 插入
                else {
                    // The new id follows the highest stored id. A latest id of 7 gives 8, and with
                    // no plays stored, -1 gives 0.
                    val lastPlayId = repositoryPlay.getLatestPlayId() ?: -1L
                    val playId = lastPlayId + 1
                    repositoryPlay.insertPlay(buildPlayRecord(playId))
                    val playPhotoList = buildPhotoList(playId)
                    if (playPhotoList != null) {
                        repositoryPlay.insertPlayPhoto(playPhotoList)
                    }
                    saveSuccess.value = true
                }
            }
        }
    }

    /**
     * An end earlier than the current start raises timeOrderError and leaves endTime and endText
     * unchanged. Equal times are accepted.
     */
    fun setEndTime(endTime: Long) {
        if (startTime > endTime) {
            timeOrderError.value = true
        }
        else {
            this@PlayViewModel.endTime = endTime
            endText.value = DateFormatter.formatDateTime(endTime)
        }
    }

    /**
     * Only the insert path of saveData sets this.
     */
    private val saveSuccess = MutableLiveData<Boolean>()

    /**
     * Only the update path of saveData sets this.
     */
    private val saveComplete = MutableLiveData<Boolean>()

    private val deleteSuccess = MutableLiveData<Boolean>()

    /**
     * Replaces photoList with the copies that PhotoFiles returns. firstPhotoPath keeps its old
     * value when no copies come back.
     */
    fun setPhotoList(pickedPhotos: List<MediaFile>) {
        viewModelScope.launch {
            photoList.clear()
            photoList.addAll(PhotoFiles.copyPhotos(getApplication<Application>(), pickedPhotos))
            if (!photoList.isEmpty()) {
                firstPhotoPath.value = photoList[0].path
            }
        }
    }

    /**
     * Shared by setPhotoList, loadPlay and saveData. When an existing photo row is updated, only
     * the first entry's path is used.
     */
    private val photoList = ArrayList<File>()

    private val firstPhotoPath = MutableLiveData<String>()

    private val startText = MutableLiveData<String>()

    /**
     * No order check happens here. isRangeValid catches a start after the end when saving.
     */
    fun setStartTime(startTime: Long) {
        this@PlayViewModel.startTime = startTime
        startText.value = DateFormatter.formatDateTime(startTime)
    }

    private var startTime: Long = 0

    fun getStartTime(): Long {
        return startTime
    }

    /**
     * Photo files are deleted first, then the photo rows, then the play row. Both result values
     * are set only after all of that.
     */
    fun deletePlay(modelPlayAndPhoto: ModelPlayAndPhoto) {
        viewModelScope.launch {
            val photoPathList = ArrayList<String>()
            for (playPhoto in modelPlayAndPhoto.modelPlayPhotoList) {
                photoPathList.add(playPhoto.photoPath)
            }
            PhotoFiles.deletePhotos(photoPathList)
            repositoryPlay.deletePlayPhoto(modelPlayAndPhoto.modelPlay.playId)
            repositoryPlay.deletePlay(modelPlayAndPhoto.modelPlay.playId)
            deleteSuccess.value = true
            deletedPlay.value = modelPlayAndPhoto
        }
    }

    fun getDeleteSuccess(): MutableLiveData<Boolean> {
        return deleteSuccess
    }

    /**
     * Reads babyId under the same key that loadPlayList uses.
     */
    private fun buildPlayRecord(playId: Long): ModelPlay {
        val babyId = SpUtils.getInstance(getApplication<Application>()).getLong("sp_key_baby_id")
        return ModelPlay(playId, babyId, startTime, endTime)
    }

    /**
     * Returns null for an empty list so callers skip the insert. Otherwise each file's position
     * becomes its index, so three files get 0, 1 and 2.
     */
    private fun buildPhotoList(playId: Long): List<ModelPlayPhoto>? {
        return if (photoList.isEmpty()) {
            null
        } else {
            photoList.mapIndexed { index, file -> ModelPlayPhoto(playId, file.path, index) }
        }
    }

    fun getDeletedPlay(): MutableLiveData<ModelPlayAndPhoto> {
        return deletedPlay
    }

    fun getEndTime(): Long {
        return endTime
    }

    fun getEndTimeEmptyError(): MutableLiveData<Boolean> {
        return endTimeEmptyError
    }

    fun getTimeOrderError(): MutableLiveData<Boolean> {
        return timeOrderError
    }

    fun getEndText(): MutableLiveData<String> {
        return endText
    }

    /**
     * An endTime of 0 counts as unset, since it is the initial value. A start of 1000 with an end
     * of 900 fails with timeOrderError.
     */
    private fun isRangeValid(): Boolean {
        if (endTime == 0L) {
            endTimeEmptyError.value = true
            return false
        }
        if (startTime > endTime) {
            timeOrderError.value = true
            return false
        }
        return true
    }

    /**
     * This is non-null only after loadPlay finds a record, and saveData uses it to choose update
     * or insert. For that reason loadPlay must finish before an existing play is saved.
     */
    private var playAndPhoto: ModelPlayAndPhoto? = null
    private var endTime: Long = 0

    fun getSaveSuccess(): MutableLiveData<Boolean> {
        return saveSuccess
    }

    fun getFirstPhotoPath(): MutableLiveData<String> {
        return firstPhotoPath
    }

    /**
     * Adds only the first stored photo path to photoList. It sets the stored times directly,
     * without the setters' order check.
     */
    fun loadPlay(playId: Long) {
        viewModelScope.launch {
            playAndPhoto = repositoryPlay.getPlay(playId)
            if (playAndPhoto != null) {
                if (!playAndPhoto!!.modelPlayPhotoList.isEmpty()) {
                    photoList.add(File(playAndPhoto!!.modelPlayPhotoList[0].photoPath))
                    firstPhotoPath.value = photoList[0].path
                }
                startTime = playAndPhoto!!.modelPlay.startTime
                startText.value = DateFormatter.formatDateTime(startTime)
                endTime = playAndPhoto!!.modelPlay.endTime
                endText.value = DateFormatter.formatDateTime(endTime)
            }
        }
    }

    fun getPlayList(): MutableLiveData<List<ModelPlayAndPhoto>> {
        return playList
    }

    fun loadPlayList() {
        viewModelScope.launch {
            // 读取对应宝宝的数据
            val babyId =
                    SpUtils.getInstance(getApplication<Application>()).getLong("sp_key_baby_id")
            val newList = repositoryPlay.getPlayList(babyId)
            playList.value = newList
        }
    }

    private val endText: MutableLiveData<String> = MutableLiveData()
    private val endTimeEmptyError: MutableLiveData<Boolean> = MutableLiveData()
    private val timeOrderError: MutableLiveData<Boolean> = MutableLiveData()
    private val playList = MutableLiveData<List<ModelPlayAndPhoto>>()
    private val deletedPlay = MutableLiveData<ModelPlayAndPhoto>()
}
