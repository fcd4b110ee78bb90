/*
 * Holds the state of one bathe record being created or edited, plus the record list, and reports
 * repository results through LiveData fields. getBathe loads a stored record into currentBathe,
 * photoFiles and batheTime. setPhotoList swaps the held files for fresh copies of picked media.
 * saveData then inserts a new record when currentBathe is null, or updates the loaded one. Every
 * public method launches in viewModelScope, so callers observe the LiveData fields rather than
 * return values.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventLogger
import app.data.model.bathe.BatheEntity
import app.data.model.bathe.BathePhotoEntity
import app.data.model.bathe.BatheWithPhotos
import app.data.repository.BatheRepository
import app.photo.storage.DateFormatter
import app.photo.storage.PhotoFiles
import app.common.util.SpUtils
import com.joker.android.gallery.picker.MediaFile
import java.io.File
import kotlinx.coroutines.launch

class BatheViewModel(application: Application, private val repository: BatheRepository) : AndroidViewModel(application) {
    /**
     * Files chosen for the record, in display order; each file's index becomes its order value in
     * buildPhotoList.
     */
    private val photoFiles = mutableListOf<File>()
    val photoPath = MutableLiveData<String>()
    val batheTimeText = MutableLiveData<String>()
    /**
     * Null until getBathe finds a record; saveData takes the insert path while it is null and the
     * update path otherwise.
     */
    private var currentBathe: BatheWithPhotos? = null
    val batheList = MutableLiveData<List<BatheWithPhotos>>()
    val deleteDone = MutableLiveData<Boolean>()
    val deletedBathe = MutableLiveData<BatheWithPhotos>()
    val saveBatheDone = MutableLiveData<Boolean>()
    val updateDone = MutableLiveData<Boolean>()

    var batheTime: Long = 0
        set(value) {
            // Each assignment, including the one in getBathe, refreshes batheTimeText.
            field = value
            batheTimeText.value = DateFormatter.formatDateTime(field)
        }

    private fun buildPhotoList(batheId: Long): MutableList<BathePhotoEntity>? {
        // Returns null rather than an empty list so callers can skip the photo insert; two held
        // files give entries with order 0 and 1.
        if (photoFiles.isEmpty()) {
            return null
        }
        val photos = mutableListOf<BathePhotoEntity>()
        for ((index, photoFile) in photoFiles.withIndex()) {
            photos.add(
                BathePhotoEntity(batheId, photoFile.path, index)
            )
        }
        return photos
    }

    private fun buildSaveRecord(batheId: Long): BatheEntity {
        // The baby id is read from preferences on each save, so the record belongs to whichever
        // baby is stored at that moment.
        val prefs = SpUtils.getInstance(getApplication())
        val babyId = prefs.getLong("sp_key_baby_id")
        return BatheEntity(batheId, babyId, batheTime)
    }

    fun deleteBathe(bathe: BatheWithPhotos) {
        viewModelScope.launch {
            if (!bathe.photos.isNullOrEmpty()) {
                val paths = mutableListOf<String>()
                for (photo in bathe.photos) {
                    paths.add(photo.photoPath)
                }
                // Files go from disk before the rows are removed, and photo rows before the bathe
                // row.
                PhotoFiles.deletePhotos(paths)
            }
            repository.deleteBathePhoto(bathe.bathe.batheId)
            repository.deleteBathe(bathe.bathe.batheId)
            // deleteDone is set before deletedBathe.
            deleteDone.value = true
            deletedBathe.value = bathe
        }
    }

    fun getBathe(batheId: Long) {
        viewModelScope.launch {
            val bathe = repository.getBathe(batheId)
            currentBathe = bathe
            if (bathe != null) {
                // Cleared so files from an earlier pick do not carry into the loaded record.
                photoFiles.clear()
                if (bathe.photos.isNotEmpty()) {
                    photoFiles.add(File(bathe.photos[0].photoPath))
                    photoPath.value = bathe.photos[0].photoPath
                }
                // The setter also publishes the formatted time
                batheTime = bathe.bathe.timestamp
            }
        }
    }

    fun loadBatheList() {
        viewModelScope.launch {
            val prefs = SpUtils.getInstance(getApplication())
            // Read at call time, so a reload after the stored id changes lists that baby's
            // records.
            val babyId = prefs.getLong("sp_key_baby_id")
            batheList.value = repository.getBatheListDesc(babyId)
        }
    }

    fun saveData() {
        viewModelScope.launch {
            EventLogger.addBath(getApplication())
            if (currentBathe == null) {
                // New ids continue after the latest stored one
                val batheId = (repository.getLatestBatheId() ?: -1L) + 1L
                // With latest id 7 the new record gets 8; with none stored, -1 + 1 gives 0.
                repository.insertBathe(buildSaveRecord(batheId))
                val photo = buildPhotoList(batheId)
                if (photo != null) {
                    repository.insertBathePhoto(photo)
                }
                saveBatheDone.value = true
                // Returning keeps the insert path out of the update code below.
                return@launch
            }
            val currentBathe = currentBathe!!
            // Only one stored photo row is fetched, so an update with a stored photo keeps just
            // the first held file.
            val photo = repository.getBathePhoto(currentBathe.bathe.batheId)
            if (photo == null) {
                if (photoFiles.isNotEmpty()) {
                    val photos = buildPhotoList(currentBathe.bathe.batheId)
                    if (photos != null) {
                        repository.insertBathePhoto(photos)
                    }
                }
            } else {
                // The stored file goes once the saved row no longer names it.
                if (photoFiles.firstOrNull()?.path != photo.photoPath) {
                    PhotoFiles.deletePhoto(photo.photoPath)
                }
                // An empty list means the photo was cleared, so the row is deleted; otherwise the
                // row is repointed to the first file.
                if (photoFiles.isEmpty()) {
                    repository.deleteBathePhoto(currentBathe.bathe.batheId)
                } else {
                    photo.photoPath = photoFiles[0].path
                    repository.updateBathePhoto(photo)
                }
            }

            val batheEntity = currentBathe.bathe
            // Mutates the loaded entity in place, so currentBathe also carries the new time.
            batheEntity.timestamp = batheTime
            repository.updateBathe(batheEntity)

            // The update path signals updateDone, while the insert path signals saveBatheDone.
            updateDone.value = true
        }
    }

    fun setPhotoList(
        bathePhotoList: List<MediaFile>
    ) {
        viewModelScope.launch {
            // Files already held are deleted from disk first, except those of the stored bathe loaded by getBathe.
            for (photoFile in photoFiles) {
                // The stored file stays on disk here because saveData decides its fate by
                // comparing paths.
                if (currentBathe?.photos?.any { it.photoPath == photoFile.path } == true) continue
                PhotoFiles.deletePhoto(photoFile.path)
            }
            photoFiles.clear()
            // An empty pick leaves photoFiles empty and photoPath unchanged.
            photoFiles.addAll(PhotoFiles.copyPhotos(getApplication(), bathePhotoList))
            if (photoFiles.isNotEmpty()) {
                photoPath.value = photoFiles[0].path
            }
        }
    }
}
