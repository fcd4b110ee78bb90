/*
 * Holds the editing state of one health record (date, event type, temperature, symptoms, photos),
 * loads and deletes records, and reports each result through LiveData for the screen to observe.
 * To edit, loadHealth fills currentHealth and the working lists, and the setters then change that
 * state. saveHealth checks the content, then inserts a new record when currentHealth is null or
 * rewrites the loaded one, replacing all of its symptom and photo rows. addPhotos copies picked
 * media into storage, up to six photos. deletePhoto deletes a new copy at once, but a file that is
 * already saved is deleted only after a successful update. Database work runs in viewModelScope
 * coroutines.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.SpUtils
import com.joker.android.gallery.picker.MediaFile
import com.dortabex.baby.R
import app.analytics.EventLogger
import com.dortabex.baby.base.BaseApplication
import app.health.ModelHealth
import app.health.ModelHealthAndPhoto
import app.health.ModelHealthPhoto
import app.health.ModelHealthSymptom
import app.baby.tracking.model.EventType
import app.baby.tracking.model.PhotoRecord
import app.data.repository.RepositoryHealth
import app.photo.storage.DateFormatter
import app.photo.storage.PhotoFiles
import kotlinx.coroutines.launch

// 健康记录ViewModel
class ViewModelHealth(application: Application, repositoryHealth: RepositoryHealth) : AndroidViewModel(application) {
    private val repository: RepositoryHealth = repositoryHealth
    // 日期（毫秒）
    var dateMillis = 0L
        private set
    /**
     * Event ids 1 to 3 are handled by setEventType; the value stays 0 until one is set, and it is
     * saved as the record's event.
     */
    private var eventType = 0
    /**
     * 0f means no temperature; loadHealth then shows empty text.
     */
    private var temperature = 0f// 体温
    // 症状列表
    val symptoms = arrayListOf<String>()
    // 健康照片列表
    private val photos = arrayListOf<PhotoRecord>()
    // 已从编辑中移除、保存后再删除文件的照片路径
    private val removedPhotoPaths = arrayListOf<String>()
    /**
     * healthRecordList is given this same list instance, so the removal in deleteHealth also
     * changes the list its observers already hold.
     */
    private val healthRecords = arrayListOf<ModelHealthAndPhoto>()
    /**
     * Null makes saveHealth insert a new record, and non-null makes it update this one. Only
     * loadHealth assigns it.
     */
    private var currentHealth: ModelHealthAndPhoto? = null// 当前更新的健康内容

    // 健康记录列表
    val healthRecordList = MutableLiveData<List<ModelHealthAndPhoto>>()
    val healthTypes = MutableLiveData<List<EventType>>() // 事件类型集合

    val description = MutableLiveData<String>()// 描述
    val iconRes = MutableLiveData<Int>()// 事件图标
    val deletedHealth = MutableLiveData<ModelHealthAndPhoto>()// 已经删除的事件内容
    val symptomList = MutableLiveData<List<String>>()// 症状列表
    val photoList = MutableLiveData<List<PhotoRecord>>()// 照片列表
    val titleRes = MutableLiveData<Int>() // 事件名称
    val dateText = MutableLiveData<String>()// 事件时间
    val temperatureText = MutableLiveData<String>()// 体温信息

    /**
     * These flags are only ever set to true in this class and never reset.
     */
    val emptyContentError = MutableLiveData<Boolean>() // 内容为空
    val contentTooLong = MutableLiveData<Boolean>() // 内容超长
    val emptyState = MutableLiveData<Boolean>()// 无记录展示
    val deleted = MutableLiveData<Boolean>() // 删除完成
    val healthUpdated = MutableLiveData<Boolean>() // 更新健康完成
    val healthSaved = MutableLiveData<Boolean>() // 新增健康完成

    // 描述验证
    private fun validateContent(content: String): Boolean {
        // Blank is checked first, so whitespace-only text reports empty content, never too long.
        if (content.isBlank()) {
            emptyContentError.value = true
            return false
        }
        // The limit is 400 characters: 400 passes, and 401 sets contentTooLong.
        if (content.length > 400) {
            contentTooLong.value = true
            return false
        }
        return true
    }

    // 加载健康记录
    fun loadHealthList() {
        viewModelScope.launch {
            // Clearing first keeps repeated loads from adding duplicate records.
            healthRecords.clear()
            val babyId = SpUtils.getInstance(getApplication()).getLong("sp_key_baby_id")
            healthRecords.addAll(repository.getHealthList(babyId))
            healthRecordList.value = healthRecords
        }
    }

    // 添加照片
    fun addPhotos(localMedias: List<MediaFile>?) {
        // A null or empty pick clears every working photo and publishes the empty list. It does
        // not delete the copied files.
        if (localMedias.isNullOrEmpty()) {
            photos.clear()
            photoList.value = photos
            return
        }
        viewModelScope.launch {
            // This counts the free slots under the cap of six. With 4 photos held and 5 picked,
            // size becomes 2, so only the first two picks are copied.
            var size = 6 - photos.size
            if (size <= 0) return@launch
            if (size > localMedias.size) size = localMedias.size
            if (size <= 0) {
                photoList.value = photos
                return@launch
            }
            for (i in 0 until size) {
                // Each pick is copied, and the PhotoRecord keeps the returned file's path.
                val file = PhotoFiles.copyPhoto(getApplication(), localMedias[i])
                // The sort is the list position before adding, so sorts run 0 to n-1 with no gaps.
                photos.add(PhotoRecord(file.path, photos.size))
                if (photos.size >= 6) break
            }
            photoList.value = photos
        }
    }

    // 删除症状
    fun removeSymptom(symptom: String) {
        symptoms.remove(symptom)
    }

    // 保存健康
    fun saveHealth(content: String) {
        viewModelScope.launch {
            // 日志
            EventLogger.addHealth(getApplication())
            if (!validateContent(content)) return@launch
            if (currentHealth == null) {
                // The new id is the latest id plus one; with no records, -1 + 1 gives 0.
                val latestId = repository.getLatestHealthId() ?: -1L
                val healthId = latestId + 1
                val babyId = SpUtils.getInstance(getApplication()).getLong("sp_key_baby_id")
                val health = ModelHealth(
                    healthId = healthId,
                    babyId = babyId,
                    content = content,
                    bodyTemperature = temperature,
                    event = eventType,
                    timestamp = dateMillis,
                )
                // The parent row is written first, then the symptom and photo rows keyed by the
                // same healthId.
                repository.insertHealth(health)
                val symptomList = arrayListOf<ModelHealthSymptom>()
                // Each symptom's sort is its position in the symptoms list.
                for ((index, item) in symptoms.withIndex()) {
                    symptomList.add(
                        ModelHealthSymptom(
                            healthId = healthId,
                            symptomName = item,
                            sort = index
                        )
                    )
                }
                repository.insertHealthSymptom(symptomList)
                val photoList = arrayListOf<ModelHealthPhoto>()
                for (item in photos) {
                    photoList.add(
                        ModelHealthPhoto(
                            healthId = healthId,
                            photoPath = item.photoPath,
                            sort = item.sort
                        )
                    )
                }
                repository.insertHealthPhoto(photoList)
                healthSaved.value = true
            } else {
                // The loaded entity is changed in place and written back with updateHealth.
                val health = currentHealth!!.modelHealth
                health.content = content
                health.bodyTemperature = temperature
                health.event = eventType
                health.timestamp = dateMillis
                repository.updateHealth(health)
                val healthId = health.healthId
                repository.deleteHealthSymptom(healthId)// 先删除旧的症状
                val symptomList = arrayListOf<ModelHealthSymptom>()
                for ((index, item) in symptoms.withIndex()) {
                    symptomList.add(
                        ModelHealthSymptom(
                            healthId = healthId,
                            symptomName = item,
                            sort = index
                        )
                    )
                }
                repository.insertHealthSymptom(symptomList)
                // Photo rows are replaced the same way as symptoms: delete all rows for the
                // record, then insert the current list.
                repository.deleteHealthPhoto(healthId)
                val photoList = arrayListOf<ModelHealthPhoto>()
                for (item in photos) {
                    photoList.add(
                        ModelHealthPhoto(
                            healthId = healthId,
                            photoPath = item.photoPath,
                            sort = item.sort
                        )
                    )
                }
                repository.insertHealthPhoto(photoList)
                // Files removed while editing a saved record are deleted only now, after the rows
                // that pointed to them are gone.
                PhotoFiles.deletePhotos(removedPhotoPaths)
                removedPhotoPaths.clear()
                // The update path signals healthUpdated, and the insert path signals healthSaved.
                healthUpdated.value = true
            }
        }
    }

    // 格式化日期
    fun setDateMillis(dateMills: Long) {
        // The raw millis are kept for saving; only dateText is formatted.
        dateMillis = dateMills
        dateText.value = DateFormatter.formatDateTime(dateMills)
    }

    // 事件类型
    fun setEventType(eventId: Int) {
        // Any id other than 1 to 3 is still stored, but the icon and title keep their previous
        // values.
        eventType = eventId
        // 1-就医，2-服药，3-其他
        if (eventId == 1) {
            iconRes.value = R.drawable.ic_circle_color_doctor
            titleRes.value = R.string.doctor
        } else if (eventId == 2) {
            iconRes.value = R.drawable.ic_circle_color_medicine
            titleRes.value = R.string.medicine
        } else if (eventId == 3) {
            iconRes.value = R.drawable.ic_circle_color_other
            titleRes.value = R.string.other
        }
    }

    // 设置症状
    fun setSymptoms(mSymptomList: List<String>) {
        symptoms.clear()
        symptoms.addAll(mSymptomList)
        symptomList.value = symptoms
    }

    // 更新体温
    fun updateTemperature(numberLeft: Int, numberRight: Int) {
        // The whole and decimal parts are joined as text: 37 and 5 give "37.5", which is 37.5f,
        // and 37 and 12 give 37.12f.
        temperature = "$numberLeft.$numberRight".toFloat()
        // A unit setting of 1 picks R.string.sf and anything else R.string.sc. The number itself
        // is never converted.
        val string = if (SpUtils.getInstance(getApplication()).getInt("sp_unit_temperature", 0) == 1) {
            getApplication<BaseApplication>().getString(R.string.sf, temperature.toString())
        } else {
            getApplication<BaseApplication>().getString(R.string.sc, temperature.toString())
        }
        temperatureText.value = string
    }

    // 删除健康
    fun deleteHealth(modelHealthAndPhoto: ModelHealthAndPhoto) {
        viewModelScope.launch {
            val healthId = modelHealthAndPhoto.modelHealth.healthId
            // The record is read again so its saved photo paths come from storage, not from the
            // passed object.
            val queryHealth = repository.getHealth(healthId)
            val relativeLocalPhotos = arrayListOf<String>()
            if (queryHealth != null) {
                for (item in queryHealth.modelHealthPhotoList) {
                    relativeLocalPhotos.add(item.photoPath)
                }
            }
            // Files go first, then the child rows, and the record row last.
            PhotoFiles.deletePhotos(relativeLocalPhotos)
            repository.deleteHealthPhoto(healthId)
            repository.deleteHealthSymptom(healthId)
            repository.deleteHealth(healthId)
            deleted.value = true
            deletedHealth.value = modelHealthAndPhoto
            // The item is removed from the list already given to healthRecordList, and emptyState
            // is raised only when the last record is gone.
            healthRecords.remove(modelHealthAndPhoto)
            if (healthRecords.isEmpty()) {
                emptyState.value = true
            }
        }
    }

    // 删除健康照片
    fun deletePhoto(entityPhoto: PhotoRecord) {
        viewModelScope.launch {
            photos.remove(entityPhoto)
            // The photo counts as saved when the loaded record has the same path. When
            // currentHealth is null this is false, so the file is deleted at once.
            val stored = currentHealth?.modelHealthPhotoList?.any { it.photoPath == entityPhoto.photoPath } == true
            if (stored) {
                removedPhotoPaths.add(entityPhoto.photoPath)
            } else {
                PhotoFiles.deletePhoto(entityPhoto.photoPath)
            }
            // Sorts are numbered again so they stay continuous. Removing the middle of sorts 0, 1,
            // 2 leaves the other two as 0 and 1.
            for ((index, item) in photos.withIndex()) {
                item.sort = index
            }
            photoList.value = photos
        }
    }

    // 加载事件类型
    fun loadHealthTypes() {
        // The ids, icons and titles match the cases in setEventType.
        healthTypes.value = listOf(
            EventType(eventId = 1, eventDrawable = R.drawable.ic_circle_color_doctor, event = R.string.doctor),
            EventType(eventId = 2, eventDrawable = R.drawable.ic_circle_color_medicine, event = R.string.medicine),
            EventType(eventId = 3, eventDrawable = R.drawable.ic_circle_color_other, event = R.string.other)
        )
    }

    // 加载健康内容
    fun loadHealth(healthId: Long) {
        viewModelScope.launch {
            // When nothing is found, currentHealth becomes null and the fields keep their previous
            // values.
            currentHealth = repository.getHealth(healthId)
            currentHealth?.let {
                description.value = it.modelHealth.content
                val symptoms = arrayListOf<String>()
                for (item in it.modelHealthSymptomList) {
                    symptoms.add(item.symptomName)
                }
                setSymptoms(symptoms)
                // Photos and pending removals are reset so nothing from an earlier edit stays
                // behind.
                photos.clear()
                removedPhotoPaths.clear()
                for (item in it.modelHealthPhotoList) {
                    photos.add(
                        PhotoRecord(
                            photoPath = item.photoPath,
                            sort = item.sort
                        )
                    )
                }
                photoList.value = photos
                temperature = it.modelHealth.bodyTemperature
                // A saved 0f is shown as no temperature, the same as a new record.
                if (temperature == 0f) {
                    temperatureText.value = ""
                } else {
                    temperatureText.value = getApplication<BaseApplication>().getString(
                        if (SpUtils.getInstance(getApplication()).getInt("sp_unit_temperature", 0) == 1) R.string.sf else R.string.sc, temperature.toString())
                }
                // The shared setters update the icon, title and date text for the loaded values.
                setEventType(it.modelHealth.event)
                setDateMillis(it.modelHealth.timestamp)
            }
        }
    }


}
