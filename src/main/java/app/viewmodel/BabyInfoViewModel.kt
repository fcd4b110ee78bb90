/*
 * Loads one baby record from the repository, turns each field into display text on LiveData, and
 * writes edits back. getBabyInfo must run first, because it fills the lateinit babyInfo that the
 * setters change before saving. Each setter updates its own LiveData, changes the shared record,
 * then calls updateBabyInfo, which stores the whole record and posts updated. Weight and height
 * units come from SpUtils settings: a stored 1 selects lbs or inch, and any other value selects kg
 * or cm.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventLogger
import app.baby.model.BabyInfo
import app.data.repository.BabyInfoRepository
import app.photo.storage.DateFormatter
import app.photo.storage.LabelResources
import app.photo.storage.PhotoFiles
import app.common.util.SpUtils
import com.joker.android.gallery.picker.MediaFile
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import kotlinx.coroutines.launch

class BabyInfoViewModel(application: Application, private val repository: BabyInfoRepository) :
    AndroidViewModel(application) {

    /**
     * Assigned only inside getBabyInfo's coroutine. Any setter that runs before that assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var babyInfo: BabyInfo
    /**
     * Cached copy of babyInfo.birthday that getBirthday returns. It stays 0 until a load or
     * setBirthday runs, and holds -1 when the stored birthday is unset.
     */
    private var birthday: Long = 0
    /**
     * Only ever set to true, after each successful repository save.
     */
    val updated = MutableLiveData<Boolean>()
    val backgroundImage = MutableLiveData<String>()
    val profileImage = MutableLiveData<String>()
    val nickname = MutableLiveData<String>()
    val ageText = MutableLiveData<String>()
    val genderText = MutableLiveData<String>()
    val birthdayText = MutableLiveData<String>()
    val bloodTypeText = MutableLiveData<String>()
    val weightText = MutableLiveData<String>()
    val heightText = MutableLiveData<String>()
    /**
     * Set only by setNickname when the entered name is blank, and then nothing is saved.
     */
    val saved = MutableLiveData<Boolean>()

    /**
     * Runs in a separate coroutine, so the calling setter does not wait for the save. updated is
     * set only after repository.updateBaby returns.
     */
    private fun updateBabyInfo() {
        viewModelScope.launch {
            repository.updateBaby(babyInfo)
            updated.value = true
        }
    }

    fun setWeight(weight: Float) {
        viewModelScope.launch {
            // The number and unit are joined with no space. For example, 3.5 with sp_unit_weight
            // set to 1 gives "3.5" followed by the lbs string.
            weightText.value = "" + weight + getApplication<BaseApplication>().getString(
                if (SpUtils.getInstance(getApplication<BaseApplication>()).getInt("sp_unit_weight", 0) == 1) R.string.lbs else R.string.kg)
            babyInfo.weight = weight
            updateBabyInfo()
        }
    }

    fun getBabyInfo() {
        viewModelScope.launch {
            // The !! throws NullPointerException when the repository has no baby, which ends this
            // coroutine before any LiveData is filled.
            babyInfo = repository.getBaby()!!
            backgroundImage.value = babyInfo.backgroundPath
            profileImage.value = babyInfo.profilePath
            nickname.value = babyInfo.name

            // -1 marks an unset gender, which shows the select hint instead of a label.
            val genderLabel = if (babyInfo.gender == -1) {
                getApplication<BaseApplication>().getString(R.string.hint_select)
            } else {
                getApplication<BaseApplication>().getString(
                    LabelResources.genderLabel(
                        babyInfo.gender
                    )
                )
            }
            genderText.value = genderLabel

            birthday = babyInfo.birthday
            // An unset birthday (-1) shows the hint for both the birthday and the age.
            if (babyInfo.birthday == -1L) {
                birthdayText.value = getApplication<BaseApplication>().getString(R.string.hint_select)
                ageText.value = getApplication<BaseApplication>().getString(R.string.hint_select)
            } else {
                birthdayText.value =
                    DateFormatter.formatDateTime(babyInfo.birthday)
                ageText.value = DateFormatter.formatAge(
                    getApplication<BaseApplication>(),
                    babyInfo.birthday
                )
            }

            val bloodTypeLabel = if (babyInfo.bloodType == -1) {
                getApplication<BaseApplication>().getString(R.string.hint_select)
            } else {
                getApplication<BaseApplication>().getString(
                    LabelResources.bloodTypeLabel(
                        babyInfo.bloodType
                    )
                )
            }
            bloodTypeText.value = bloodTypeLabel

            val weightUnit = if (SpUtils.getInstance(getApplication<BaseApplication>())
                    .getInt("sp_unit_weight", 0) == 1
            ) {
                getApplication<BaseApplication>().getString(R.string.lbs)
            } else {
                getApplication<BaseApplication>().getString(R.string.kg)
            }
            // An unset weight is shown as "0" plus the unit rather than the hint, for example "0"
            // followed by the kg string.
            if (babyInfo.weight == -1f) {
                weightText.value = "0$weightUnit"
            } else {
                weightText.value = babyInfo.weight.toString() + weightUnit
            }

            val heightUnit = if (SpUtils.getInstance(getApplication<BaseApplication>())
                    .getInt("sp_unit_length", 0) == 1
            ) {
                getApplication<BaseApplication>().getString(R.string.inch)
            } else {
                getApplication<BaseApplication>().getString(R.string.cm)
            }
            // Same rule as weight: -1 shows "0" with the cm or inch unit.
            if (babyInfo.height == -1f) {
                heightText.value = "0$heightUnit"
            } else {
                heightText.value = babyInfo.height.toString() + heightUnit
            }
        }
    }


    /**
     * Returns the cached value, so it reads 0 until getBabyInfo or setBirthday has run.
     */
    fun getBirthday(): Long {
        return birthday
    }

    fun setBackgroundImage(mediaFileList: List<MediaFile>) {
        viewModelScope.launch {
            EventLogger.modifyBabyBackground(getApplication<BaseApplication>())
            // Only the first copied photo is used. An empty result makes newList[0] throw.
            val newList = PhotoFiles.copyPhotos(
                getApplication<BaseApplication>(),
                mediaFileList
            )
            backgroundImage.value = newList[0].path
            babyInfo.backgroundPath = newList[0].path
            updateBabyInfo()
        }
    }

    fun setBirthday(birthday: Long) {
        viewModelScope.launch {
            // The qualified this is needed because the parameter shadows the field of the same
            // name.
            this@BabyInfoViewModel.birthday = birthday
            birthdayText.value = DateFormatter.formatDateTime(birthday)
            ageText.value = DateFormatter.formatAge(getApplication<BaseApplication>(), birthday)
            babyInfo.birthday = birthday
            // Also writes the birthday to preferences under sp_baby_birthday, before the
            // repository save starts.
            SpUtils.getInstance(getApplication<BaseApplication>())
                .putLong("sp_baby_birthday", this@BabyInfoViewModel.birthday)
            updateBabyInfo()
        }
    }

    fun setBloodType(bloodType: Int) {
        viewModelScope.launch {
            bloodTypeText.value = getApplication<BaseApplication>().getString(
                LabelResources.bloodTypeLabel(bloodType)
            )
            babyInfo.bloodType = bloodType
            updateBabyInfo()
        }
    }


    fun setGender(gender: Int) {
        viewModelScope.launch {
            genderText.value = getApplication<BaseApplication>().getString(
                LabelResources.genderLabel(gender)
            )
            babyInfo.gender = gender
            updateBabyInfo()
        }
    }

    fun setHeight(height: Float) {
        viewModelScope.launch {
            heightText.value = "" + height + getApplication<BaseApplication>().getString(
                if (SpUtils.getInstance(getApplication<BaseApplication>()).getInt("sp_unit_length", 0) == 1) R.string.inch else R.string.cm)
            babyInfo.height = height
            updateBabyInfo()
        }
    }

    fun setNickname(mNickname: String) {
        viewModelScope.launch {
            // A blank name leaves the record unchanged and signals saved. A non-blank name never
            // sets saved and goes through updated instead.
            if (mNickname.isBlank()) {
                saved.value = true
                return@launch
            }
            EventLogger.updateBabyName(getApplication<BaseApplication>())
            nickname.value = mNickname
            babyInfo.name = mNickname
            updateBabyInfo()
        }
    }

    fun setProfile(mediaFileList: List<MediaFile>) {
        viewModelScope.launch {
            EventLogger.modifyBabyProfile(getApplication<BaseApplication>())
            // As with the background, only the first copied photo becomes the profile path.
            val newList = PhotoFiles.copyPhotos(
                getApplication<BaseApplication>(),
                mediaFileList
            )
            profileImage.value = newList[0].path
            babyInfo.profilePath = newList[0].path
            updateBabyInfo()
        }
    }

}
