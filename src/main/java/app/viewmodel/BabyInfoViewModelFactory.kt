/*
 * Creates BabyInfoViewModel for ViewModelProvider from the stored Application and
 * BabyInfoRepository, and rejects other classes with IllegalArgumentException.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.BabyInfoRepository

class BabyInfoViewModelFactory(private val application: Application, private val repository: BabyInfoRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when a supertype such as ViewModel is requested, which then receives a
        // BabyInfoViewModel.
        if (modelClass.isAssignableFrom(BabyInfoViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BabyInfoViewModel(application, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
