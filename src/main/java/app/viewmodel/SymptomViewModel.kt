/*
 * Publishes symptoms loaded from SymptomRepository through symptomList and keeps a separate list
 * of selected symptom names that callers edit directly.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.baby.model.SymptomEntity
import app.data.repository.SymptomRepository
import kotlinx.coroutines.launch

class SymptomViewModel(application: Application, private val repository: SymptomRepository) : AndroidViewModel(application) {
    val symptomList = MutableLiveData<List<SymptomEntity>>()
    val selectedSymptoms = ArrayList<String>()
    private val symptoms = mutableListOf<SymptomEntity>()

    /**
     * No duplicate check, so adding the same string twice stores it twice.
     */
    fun addSymptom(symptom: String) {
        selectedSymptoms.add(symptom)
    }

    fun loadSymptomList() {
        viewModelScope.launch {
            symptoms.clear()
            symptoms.addAll(repository.getSymptomList())
            symptomList.value = symptoms
        }
    }

    /**
     * Drops only the first matching entry.
     */
    fun removeSymptom(symptom: String) {
        selectedSymptoms.remove(symptom)
    }

    fun setSelectedSymptoms(symptomList: List<String>?) {
        // A null or empty argument keeps the current selection instead of clearing it.
        if (symptomList.isNullOrEmpty()) {
            return
        }
        selectedSymptoms.clear()
        selectedSymptoms.addAll(symptomList)
    }
}
