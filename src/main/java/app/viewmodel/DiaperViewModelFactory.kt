/*
 * Builds a DiaperViewModel from the Application and repository passed in whenever the requested
 * class is DiaperViewModel or one of its supertypes. Any other class throws
 * IllegalArgumentException.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.DiaperRepository

class DiaperViewModelFactory(private val application: Application, private val repository: DiaperRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DiaperViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DiaperViewModel(application, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
