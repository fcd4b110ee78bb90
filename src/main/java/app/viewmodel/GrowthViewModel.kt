/*
 * Holds the entry form and list state for growth records and passes reads and writes on to
 * RepositoryGrowth. Each public operation launches on viewModelScope, reads the current baby id
 * from SpUtils where it needs one, and reports results through LiveData fields that the UI
 * observes. Editing needs getGrowth to run first so that currentGrowth is set, because
 * updateGrowth changes and saves that same object. selectDate must be called before insert or
 * update, since validation rejects a selectedDate of 0.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventLogger
import app.baby.model.GrowthEntity
import app.data.repository.BabyInfoRepository
import app.data.repository.RepositoryGrowth
import app.photo.storage.DateFormatter
import app.common.util.SpUtils
import kotlinx.coroutines.launch

class GrowthViewModel(application: Application, repositoryGrowth: RepositoryGrowth, repositoryBabyInfo: BabyInfoRepository) : AndroidViewModel(application) {
    /**
     * Formatted text of selectedDate, refreshed by each selectDate call for display.
     */
    val dateText: MutableLiveData<String?> = MutableLiveData<String?>()
    private val growthRepository: RepositoryGrowth
    private val babyInfoRepository: BabyInfoRepository
    /**
     * Record loaded by getGrowth; updateGrowth edits this instance and saves it, so updates do
     * nothing until a lookup has found a record.
     */
    private var currentGrowth: GrowthEntity? = null
    /**
     * Timestamp as passed to selectDate; 0 means no date has been chosen yet, and validateInput
     * rejects it.
     */
    var selectedDate: Long = 0L
        private set
    val latestGrowth: MutableLiveData<GrowthEntity?> = MutableLiveData<GrowthEntity?>()

    fun selectDate(date: Long) {
        this.selectedDate = date
        dateText.setValue(DateFormatter.formatDate(date))
    }

    //用于屏幕信息展示
    val growthList: MutableLiveData<List<GrowthEntity>> = MutableLiveData<List<GrowthEntity>>()
    val growthData: MutableLiveData<GrowthEntity?> = MutableLiveData<GrowthEntity?>()
    /**
     * Carries the removed record after deleteGrowth so observers can tell which item went away.
     */
    val deletedGrowth: MutableLiveData<GrowthEntity> = MutableLiveData<GrowthEntity>()

    // 操作成功通知
    val insertSuccess: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val deleteSuccess: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val updateSuccess: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    // 错误信息通知
    val heightError: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val weightError: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val headError: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val footError: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val dateError: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    /**
     * Set when getGrowth finds no record for the id; growthData keeps its previous value in that
     * case.
     */
    val growthNotFound: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    init {
        this.growthRepository = repositoryGrowth
        this.babyInfoRepository = repositoryBabyInfo
    }

    fun insertGrowth(height: String, weight: String, head: String, foot: String) {
        if (!validateInput(height, weight, head, foot)) {
            return
        }
        // viewModelScope runs on the main dispatcher, so the setValue calls below run on the main
        // thread once the suspend insert returns.
        viewModelScope.launch {
            EventLogger.addGrowth(getApplication<Application>())
            // The baby id is read from SpUtils on every call rather than cached, so a changed id
            // affects the next operation.
            val baby = SpUtils.getInstance(getApplication<Application>()).getLong("sp_key_baby_id")
            // The strings have already passed validateInput, so these toFloat calls get parseable
            // numbers.
            val growth = GrowthEntity(baby, height.toFloat(), weight.toFloat(), head.toFloat(), foot.toFloat(), selectedDate)
            growthRepository.insertGrowth(growth)
            // Success is posted only after the repository insert has completed.
            insertSuccess.setValue(true)
        }
    }

    fun loadLatestGrowth() {
        viewModelScope.launch {
            val baby = SpUtils.getInstance(getApplication<Application>()).getLong("sp_key_baby_id")
            latestGrowth.setValue(growthRepository.getLatestGrowth(baby))
        }
    }

    fun loadGrowthList() {
        viewModelScope.launch {
            val baby = SpUtils.getInstance(getApplication<Application>()).getLong("sp_key_baby_id")
            growthList.setValue(growthRepository.getGrowthList(baby))
        }
    }

    fun getGrowth(id: Long) {
        viewModelScope.launch {
            // Stored in currentGrowth as well as published, so a later updateGrowth edits this
            // same record.
            currentGrowth = growthRepository.getGrowth(id)
            if (currentGrowth == null) {
                growthNotFound.setValue(true)
            } else {
                growthData.setValue(currentGrowth)
            }
        }
    }

    fun deleteGrowth(modelGrowth: GrowthEntity) {
        viewModelScope.launch {
            // Deletion uses only the id; the whole object is echoed back through deletedGrowth
            // afterwards.
            growthRepository.deleteGrowthById(modelGrowth.growthId)
            deleteSuccess.setValue(true)
            deletedGrowth.setValue(modelGrowth)
        }
    }

    fun updateGrowth(height: String, weight: String, head: String, foot: String) {
        if (!validateInput(height, weight, head, foot)) {
            return
        }
        viewModelScope.launch {
            // With no earlier successful getGrowth this branch is skipped, and updateSuccess is
            // not posted.
            if (currentGrowth != null) {
                currentGrowth!!.height = height.toFloat()
                currentGrowth!!.weight = weight.toFloat()
                currentGrowth!!.headCircumference = head.toFloat()
                currentGrowth!!.lengthOfFoot = foot.toFloat()
                // The timestamp is replaced with selectedDate, so the date shown in the form
                // becomes the record's date.
                currentGrowth!!.timestamp = selectedDate
                growthRepository.updateGrowth(currentGrowth!!)
                updateSuccess.setValue(true)
            }
        }
    }

    /**
     * Checks fields in order and flags only the first blank or non-numeric one; later fields stay unflagged until
     * it is filled. Runs on the caller's thread, and setValue must be called on the main thread.
     */
    private fun validateInput(height: String, weight: String, head: String, foot: String): Boolean {
        if (height.trim().toFloatOrNull() == null) {
            heightError.setValue(true)
            return false
        } else if (weight.trim().toFloatOrNull() == null) {
            weightError.setValue(true)
            return false
        } else if (head.trim().toFloatOrNull() == null) {
            headError.setValue(true)
            return false
        } else if (foot.trim().toFloatOrNull() == null) {
            footError.setValue(true)
            return false
        } else if (selectedDate == 0L) {
            dateError.setValue(true)
            return false
        }
        return true
    }
}
