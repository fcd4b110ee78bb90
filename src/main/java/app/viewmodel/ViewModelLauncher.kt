/*
 * Seeds first-run data in one coroutine. It inserts a default baby when none exists, six default
 * baby actions when that table is empty, and 29 symptom entries when none are stored. Each seed is
 * checked and written on its own, so a later launch fills only what is still empty.
 * loadingLiveData turns true once all three steps finish; an exception from a repository call ends
 * the coroutine before that flag is set.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.baby.model.BabyAction
import app.baby.model.BabyInfo
import app.baby.model.SymptomEntity
import app.data.repository.BabyActionRepository
import app.data.repository.BabyInfoRepository
import app.data.repository.SymptomRepository
import com.dortabex.baby.R
import kotlinx.coroutines.launch

/** 启动页VM */
class ViewModelLauncher(
    application: Application,
    private val babyInfoRepository: BabyInfoRepository,
    private val babyActionRepository: BabyActionRepository,
    private val symptomRepository: SymptomRepository
) : AndroidViewModel(application) {

    val loadingLiveData = MutableLiveData<Boolean>()

    fun initData() {
        viewModelScope.launch {
            val babyInfoList = babyInfoRepository.getBabyList()

            // Only an empty list triggers the default, and existing babies are left untouched. The
            // default uses the localized default name, -1 for the numeric fields, empty strings,
            // and a final 1.
            if (babyInfoList.isEmpty()) {
                // 宝宝默认基础信息
                val defaultBaby = BabyInfo(
                    getApplication<Application>().getString(R.string.default_baby_name),
                    -1,
                    -1L,
                    -1,
                    -1.0f,
                    -1.0f,
                    "",
                    "",
                    1
                )
                // This insert is awaited before the action check starts, so the three seeds run
                // one after another.
                babyInfoRepository.insertBaby(defaultBaby)
            }

            // 添加宝宝数据默认基础操作
            val babyActionList = babyActionRepository.getBabyActionList()
            // Each action gets a sort value from 0 to 5 that matches its position in the list,
            // while the first arguments run 2, 3, 9, 7, 4, 5.
            if (babyActionList.isEmpty()) {
                babyActionRepository.insertBabyAction(
                    listOf(
                        BabyAction(2, sort = 0),
                        BabyAction(3, sort = 1),
                        BabyAction(9, sort = 2),
                        BabyAction(7, sort = 3),
                        BabyAction(4, sort = 4),
                        BabyAction(5, sort = 5)
                    )
                )
            }

            // 添加默认宝宝症状
            val symptomList = symptomRepository.getSymptomList()
            // isNullOrEmpty also treats a null list as empty, unlike the two checks above, which
            // call isEmpty directly.
            if (symptomList.isNullOrEmpty()) {
                // Each symptom key is paired with its index, from 0 to 28, in list order.
                symptomRepository.insertSymptom(
                    listOf(
                        SymptomEntity("fever",0),
                        SymptomEntity("refulx",1),
                        SymptomEntity("sneeze",2),
                        SymptomEntity("stuffy_nose",3),
                        SymptomEntity("cough",4),
                        SymptomEntity("sputum",5),
                        SymptomEntity("runny_nose",6),
                        SymptomEntity("bloating",7),
                        SymptomEntity("diarrhea",8),
                        SymptomEntity("stomachache",9),
                        SymptomEntity("constipation",10),
                        SymptomEntity("dark_urine",11),
                        SymptomEntity("rash",12),
                        SymptomEntity("heat_rash",13),
                        SymptomEntity("mouth_ulcers",14),
                        SymptomEntity("bad_breath",15),
                        SymptomEntity("hiccup",16),
                        SymptomEntity("snore",17),
                        SymptomEntity("ringworm",18),
                        SymptomEntity("cavity",19),
                        SymptomEntity("vomit",20),
                        SymptomEntity("nosebleed",21),
                        SymptomEntity("red_butt",22),
                        SymptomEntity("red_eyes",23),
                        SymptomEntity("fall_off_bed",24),
                        SymptomEntity("injury",25),
                        SymptomEntity("seizure",26),
                        SymptomEntity("blood_in_stool",27),
                        SymptomEntity("hernia",28)
                    )
                )
            }

            // This runs inside viewModelScope after every insert has returned, so observers see
            // true only when seeding is done.
            loadingLiveData.value = true
        }
    }

}
