/*
 * Backs a diaper entry screen and a diaper list. Type and color option lists are edited in place
 * and republished through LiveData, while the chosen type, color, date and photo file are held as
 * state until saved. Calling loadDiaper first sets model, which makes saveDiaper update that entry
 * instead of inserting one, and makes photo cleanup keep files the stored entry names. Repository
 * and file work runs in viewModelScope coroutines, and observers get results only through the
 * LiveData fields.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortabex.baby.R
import app.analytics.EventLogger
import app.baby.tracking.model.ColorOption
import app.baby.tracking.model.DiaperOption
import app.data.repository.DiaperRepository
import app.diaper.ModelDiaper
import app.diaper.ModelDiaperAndPhoto
import app.diaper.ModelDiaperPhoto
import app.photo.storage.DateFormatter
import app.photo.storage.PhotoFiles
import app.common.util.SpUtils
import com.joker.android.gallery.picker.MediaFile
import kotlinx.coroutines.launch
import java.io.File

class DiaperViewModel(
    application: Application,
    private val repositoryDiaper: DiaperRepository
) : AndroidViewModel(application) {

    /**
     * The same list object is republished after selection flags change in place, so observers
     * always receive this instance.
     */
    private val diapers = ArrayList<DiaperOption>()
    val diapersLive = MutableLiveData<List<DiaperOption>>()
    private val colors = ArrayList<ColorOption>()
    val colorsLive = MutableLiveData<List<ColorOption>>()
    val pooVisibleLive = MutableLiveData<Boolean>()
    val hasPhotoLive = MutableLiveData<Boolean>()
    val photoPathLive = MutableLiveData<String>()
    var date: Long = 0
        private set
    val dateLive = MutableLiveData<String>()
    val savedLive = MutableLiveData<Boolean>()
    val updatedLive = MutableLiveData<Boolean>()
    val deletedLive = MutableLiveData<Boolean>()
    val diaperListLive = MutableLiveData<List<ModelDiaperAndPhoto>>()
    /**
     * Null means a new entry; only loadDiaper sets it, and it picks the update branch in
     * saveDiaper and the files that isStored protects.
     */
    private var model: ModelDiaperAndPhoto? = null
    private var diaperType = 0
    /**
     * Either a fresh copy made by setPhoto and not yet saved, or the stored file put here by
     * loadDiaper.
     */
    private var photo: File? = null
    private var color = 0
    val deletedDiaperLive = MutableLiveData<ModelDiaperAndPhoto>()

    fun initDiapers() {
        diapers.clear()
        diapers.add(DiaperOption(1, R.string.pee, 1))
        diapers.add(DiaperOption(2, R.string.poo, 0))
        diapers.add(DiaperOption(3, R.string.mix, 0))
        diapers.add(DiaperOption(4, R.string.clean, 0))
        diapersLive.value = diapers
    }

    /**
     * Marks exactly the option whose id matches and clears the rest; an id not in the list leaves
     * none selected. For example, 3 selects mix and shows the poo section, 1 hides it.
     */
    fun setDiaperType(diaperType: Int) {
        this.diaperType = diaperType
        for (diaper in diapers) {
            if (diaper.diaperType == this.diaperType) {
                diaper.selected = 1
            } else {
                diaper.selected = 0
            }
        }
        diapersLive.value = diapers
        pooVisibleLive.value =
            diaperType == 2 || diaperType == 3
    }

    /**
     * Must run before setColor, which only flips flags on entries already in this list.
     */
    fun initColors() {
        colors.clear()
        colors.add(ColorOption(1,
            R.drawable.bg_diaper_color_1, 1))
        colors.add(ColorOption(2,
            R.drawable.bg_diaper_color_2, 0))
        colors.add(ColorOption(3,
            R.drawable.bg_diaper_color_3, 0))
        colors.add(ColorOption(4,
            R.drawable.bg_diaper_color_4, 0))
        colors.add(ColorOption(5,
            R.drawable.bg_diaper_color_5, 0))
        colors.add(ColorOption(6,
            R.drawable.bg_diaper_color_6, 0))
        colorsLive.value = colors
    }

    /**
     * Same matching as setDiaperType, so an unknown color id leaves every option unselected.
     */
    fun setColor(color: Int) {
        this.color = color
        for (colorOption in colors) {
            if (colorOption.color == this.color) {
                colorOption.selected = 1
            } else {
                colorOption.selected = 0
            }
        }
        colorsLive.value = colors
    }

    /**
     * The previous photo is removed only if it is an unsaved copy, so picking twice deletes the
     * first copy but never a file the stored entry still uses.
     */
    fun setPhoto(mediaFile: MediaFile) {
        viewModelScope.launch {
            photo?.let {
                if (!isStored(it)) PhotoFiles.deletePhoto(it.path)
            }
            photo = PhotoFiles.copyPhoto(getApplication(), mediaFile)
            photoPathLive.value = photo!!.path
            hasPhotoLive.value = true
        }
    }

    // A file the stored entry names stays until an edit that drops it is saved.
    private fun isStored(file: File) = model?.modelDiaperPhotoList?.any { it.photoPath == file.path } == true

    /**
     * The raw millis are kept for saving; dateLive gets only the formatted text.
     */
    fun setDate(dateMills: Long) {
        this.date = dateMills
        dateLive.value = DateFormatter.formatDateTime(dateMills)
    }

    fun saveDiaper() {
        viewModelScope.launch {
            val model = model
            if (model == null) {
                EventLogger.addDiaper(getApplication(), "app")
                // new id follows the latest stored one, starting at 0
                val diaperId = (repositoryDiaper.getLatestDiaperId() ?: -1L) + 1
                // The owner is the baby id currently kept in shared preferences, not a value
                // passed in.
                val babyId = SpUtils.getInstance(getApplication()).getLong("sp_key_baby_id")
                val modelDiaper = ModelDiaper(diaperId, babyId, diaperType, color, date)
                repositoryDiaper.insertDiaper(modelDiaper)
                photo?.let {
                    val modelDiaperPhoto = ModelDiaperPhoto(diaperId, it.path, 0)
                    repositoryDiaper.insertDiaperPhoto(modelDiaperPhoto)
                }
                savedLive.value = true
            } else {
                // Id and owner come from the loaded entry, so an edit never moves an entry to
                // another baby.
                val diaperId = model.modelDiaper.diaperId
                val babyId = model.modelDiaper.babyId
                val modelDiaper = ModelDiaper(diaperId, babyId, diaperType, color, date)
                repositoryDiaper.updateDiaper(modelDiaper)
                // All photo rows are dropped and at most one is reinserted, so after saving the
                // entry has just the current photo.
                repositoryDiaper.deleteDiaperPhoto(diaperId)
                photo?.let {
                    val modelDiaperPhoto = ModelDiaperPhoto(diaperId, it.path, 0)
                    repositoryDiaper.insertDiaperPhoto(modelDiaperPhoto)
                }
                // Stored files that the saved entry no longer names are deleted with their rows.
                PhotoFiles.deletePhotos(model.modelDiaperPhotoList.map { it.photoPath }.filter { it != photo?.path })
                // Edits report through updatedLive, while new entries report through savedLive.
                updatedLive.value = true
            }
        }
    }

    /**
     * Lists only entries of the baby id currently in shared preferences.
     */
    fun loadDiaperList() {
        viewModelScope.launch {
            val babyId = SpUtils.getInstance(getApplication()).getLong("sp_key_baby_id")
            diaperListLive.value = repositoryDiaper.getDiaperList(babyId)
        }
    }

    /**
     * If the lookup returns null, model stays null and nothing is published, so a later save
     * inserts a new entry.
     */
    fun loadDiaper(diaperId: Long) {
        viewModelScope.launch {
            model = repositoryDiaper.getDiaperAndPhoto(diaperId)
            model?.let {
                val modelDiaper = it.modelDiaper
                diaperType = modelDiaper.diaperType
                setDiaperType(diaperType)
                color = modelDiaper.diaperColor
                setColor(color)
                val photoList = it.modelDiaperPhotoList
                if (photoList.isEmpty()) {
                    hasPhotoLive.value = false
                } else {
                    // Only the first stored photo is shown and kept in photo.
                    val modelDiaperPhoto = photoList[0]
                    photo = File(modelDiaperPhoto.photoPath)
                    photoPathLive.value = photo!!.path
                    hasPhotoLive.value = true
                }
                date = modelDiaper.timestamp
                dateLive.value = DateFormatter.formatDateTime(date)
            }
        }
    }

    /**
     * Files are deleted before the rows, then the photo rows before the diaper row. Both
     * deletedLive and deletedDiaperLive fire, the second carrying the removed item.
     */
    fun deleteDiaper(modelDiaperAndPhoto: ModelDiaperAndPhoto) {
        viewModelScope.launch {
            val photoPathList = ArrayList<String>()
            for (modelPhoto in modelDiaperAndPhoto.modelDiaperPhotoList) {
                photoPathList.add(modelPhoto.photoPath)
            }
            PhotoFiles.deletePhotos(photoPathList)
            val diaperId = modelDiaperAndPhoto.modelDiaper.diaperId
            repositoryDiaper.deleteDiaperPhoto(diaperId)
            repositoryDiaper.deleteDiaper(diaperId)
            deletedLive.value = true
            deletedDiaperLive.value = modelDiaperAndPhoto
        }
    }

    /**
     * A stored photo is kept here; for example, after deletePhoto on a loaded entry photo is null,
     * so saveDiaper's filter matches every stored path and deletes those files.
     */
    fun deletePhoto() {
        viewModelScope.launch {
            photo?.let {
                if (!isStored(it)) PhotoFiles.deletePhoto(it.path)
            }
            photo = null
            photoPathLive.value = ""
            hasPhotoLive.value = false
        }
    }

}
