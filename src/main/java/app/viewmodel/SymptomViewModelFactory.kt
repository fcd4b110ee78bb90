/*
 * Creates SymptomViewModel for ViewModelProvider from the stored Application and
 * SymptomRepository, and rejects other classes with IllegalArgumentException.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.SymptomRepository

class SymptomViewModelFactory(private val application: Application, private val repository: SymptomRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true for a requested supertype such as ViewModel, which then receives a
        // SymptomViewModel.
        if (modelClass.isAssignableFrom(SymptomViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SymptomViewModel(application, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
