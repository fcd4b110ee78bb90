/*
 * Builds a FeedingViewModel, not a class named after eating, from the Application and
 * EatRepository passed in. The requested class must be FeedingViewModel or a supertype; anything
 * else throws IllegalArgumentException.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.EatRepository

class EatViewModelFactory(private val application: Application, private val repository: EatRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FeedingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FeedingViewModel(application, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
