/*
 * Creates BabyActionViewModel for ViewModelProvider from the stored Application and
 * BabyActionRepository, and rejects other classes with IllegalArgumentException.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.BabyActionRepository

class BabyActionViewModelFactory(private val application: Application, private val repository: BabyActionRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when a supertype such as ViewModel is requested, which then receives a
        // BabyActionViewModel.
        if (modelClass.isAssignableFrom(BabyActionViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BabyActionViewModel(application, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
