/*
 * Builds a BatheViewModel from the Application and repository passed in whenever the requested
 * class is BatheViewModel or one of its supertypes. Any other class throws
 * IllegalArgumentException.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.BatheRepository

class BatheViewModelFactory(private val application: Application, private val repository: BatheRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BatheViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BatheViewModel(application, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
