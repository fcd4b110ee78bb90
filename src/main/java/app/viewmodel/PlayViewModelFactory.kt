/*
 * Creates PlayViewModel with the given application and repository when a ViewModelProvider asks
 * for it. Any other requested class throws IllegalArgumentException.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.RepositoryPlay

@Suppress("UNCHECKED_CAST")
class PlayViewModelFactory(
        private val application: Application,
        private val repositoryPlay: RepositoryPlay) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T is unchecked, which is why the warning is suppressed.
        if (modelClass.isAssignableFrom(PlayViewModel::class.java)) {
            return PlayViewModel(application, repositoryPlay) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
