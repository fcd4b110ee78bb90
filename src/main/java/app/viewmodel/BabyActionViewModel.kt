/*
 * Loads baby actions from the repository, gives each a drawable icon and string title by its
 * actionId, and publishes the list through babyActionList. Reordered lists are written back with
 * their positions as sort values. Both public calls run as coroutines in viewModelScope.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.baby.model.BabyAction
import app.data.repository.BabyActionRepository
import com.dortabex.baby.R
import kotlinx.coroutines.launch

class BabyActionViewModel(application: Application, private val repository: BabyActionRepository) : AndroidViewModel(application) {
    val babyActionList = MutableLiveData<List<BabyAction>>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Backing list reused across loads: it is cleared and refilled on each load, then exposed as
     * babyActionList's value.
     */
    private val babyActions = mutableListOf<BabyAction>()

    /**
     * Mutates entries in place. Each actionId from 2 to 9 maps to one icon and title pair; any
     * other id, such as 1, keeps whatever it already had.
     */
    private fun assignIconsAndTitles() {
        for (babyAction in babyActions) {
            when (babyAction.actionId) {
                2 -> {
                    babyAction.icon = R.drawable.ic_eat
                    babyAction.title = R.string.eat
                }
                3 -> {
                    babyAction.icon = R.drawable.ic_diaper
                    babyAction.title = R.string.diaper
                }
                4 -> {
                    babyAction.icon = R.drawable.ic_breast_pump
                    babyAction.title = R.string.breast_pump
                }
                5 -> {
                    babyAction.icon = R.drawable.ic_health
                    babyAction.title = R.string.health
                }
                6 -> {
                    babyAction.icon = R.drawable.ic_growth
                    babyAction.title = R.string.growth
                }
                7 -> {
                    babyAction.icon = R.drawable.ic_play
                    babyAction.title = R.string.play
                }
                8 -> {
                    babyAction.icon = R.drawable.ic_bathe
                    babyAction.title = R.string.bathe
                }
                9 -> {
                    babyAction.icon = R.drawable.ic_sleep
                    babyAction.title = R.string.sleep
                }
            }
        }
    }

    fun loadBabyActionList() {
        viewModelScope.launch {
            babyActions.clear()
            babyActions.addAll(repository.getBabyActionList())
            assignIconsAndTitles()
            babyActionList.value = babyActions
        }
    }

    /**
     * The parameter shadows the babyActionList property, so this reads only the passed list and
     * leaves the LiveData unchanged.
     */
    fun updateBabyActionList(babyActionList: List<BabyAction>) {
        viewModelScope.launch {
            // Sort becomes the list position, so the third item gets sort 2 and saved order
            // follows the given order.
            babyActionList.forEachIndexed { index, babyAction ->
                babyAction.sort = index
            }
            repository.updateBabyAction(babyActionList)
            // Set only after the repository update call returns.
            loading.value = true
        }
    }
}
