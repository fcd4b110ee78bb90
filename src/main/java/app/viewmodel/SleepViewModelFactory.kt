/*
 * Creates SleepViewModel for ViewModelProvider from the stored Application and RepositorySleep,
 * and rejects other classes with IllegalArgumentException.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.RepositorySleep

class SleepViewModelFactory(private val application: Application, private val repository: RepositorySleep) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true for a requested supertype such as ViewModel, which then receives a
        // SleepViewModel.
        if (modelClass.isAssignableFrom(SleepViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SleepViewModel(application, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
