/*
 * Backs the guide flow: the screen advances a step counter, picks a birthday, then submits a name,
 * and results come back through LiveData flags. setBirthday must run before setBabyInfo, because a
 * zero birthday fails validation. The chosen birthday is also written to shared preferences at
 * once. setBabyInfo overwrites the name and birthday on the stored baby record and then signals
 * completion.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventLogger
import app.data.repository.BabyInfoRepository
import app.photo.storage.DateFormatter
import app.common.util.SpUtils
import kotlinx.coroutines.launch

/** 引导页VM */
open class ViewModelGuide(
    application: Application, private val babyInfoRepository: BabyInfoRepository
) : AndroidViewModel(application) {

    val stepIndexLiveData = MutableLiveData<Int>()

    val birthdayTextLiveData = MutableLiveData<String>()

    val nameEmptyLiveData = MutableLiveData<Boolean>()

    val nameTooLongLiveData = MutableLiveData<Boolean>()

    val birthdayMissingLiveData = MutableLiveData<Boolean>()

    val finishedLiveData = MutableLiveData<Boolean>()

    /** 步骤 */
    private var stepIndex = 0

    private var birthday = 0L

    fun getBirthday(): Long {
        return birthday
    }
    fun getStepIndex(): Int {
        return stepIndex
    }

    /** 下一步 */
    fun incrementStep() {
        // Pre-increment, so the first call publishes 1 from the starting 0.
        stepIndexLiveData.value = ++stepIndex
    }

    /** 记录baby信息 */
    fun setBabyInfo(babyName: String) {
        viewModelScope.launch {
            // At most one error flag is posted per attempt, checked in this order: blank name,
            // name over 24 characters, missing birthday.
            if (!validateBabyName(babyName)) return@launch

            EventLogger.addBabyGuide(getApplication())
            // The !! throws if no baby record is returned, ending the coroutine before
            // finishedLiveData is set.
            val babyInfo = babyInfoRepository.getBaby()!!
            babyInfo.name = babyName
            babyInfo.birthday = birthday

            babyInfoRepository.updateBaby(babyInfo)
            finishedLiveData.value = true
        }
    }


    private fun validateBabyName(babyName: String): Boolean {
        if (babyName.isBlank()) {
            nameEmptyLiveData.value = true
            return false
        }
        if (babyName.length > 24) {
            nameTooLongLiveData.value = true
            return false
        }
        if (birthday == 0L) {
            birthdayMissingLiveData.value = true
            return false
        }

        return true
    }

    fun setBirthday(birthday: Long) {
        this.birthday = birthday
        birthdayTextLiveData.value = DateFormatter.formatDateTime(this.birthday)
        SpUtils.getInstance(getApplication()).putLong("sp_baby_birthday", this.birthday)
    }

}
