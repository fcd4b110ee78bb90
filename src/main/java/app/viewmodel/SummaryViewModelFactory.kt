/*
 * Builds a ViewModelDataStatistics from the Application and six repositories it holds, with the
 * same repository instances reused on every create call. The requested class must be
 * ViewModelDataStatistics or a supertype; anything else throws IllegalArgumentException.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.BatheRepository
import app.data.repository.DiaperRepository
import app.data.repository.EatRepository
import app.data.repository.NoteRepository
import app.data.repository.RepositoryPlay
import app.data.repository.RepositorySleep

class SummaryViewModelFactory(
    private val application: Application,
    private val repositorySleep: RepositorySleep,
    private val repositoryEat: EatRepository,
    private val repositoryPlay: RepositoryPlay,
    private val repositoryDiaper: DiaperRepository,
    private val repositoryNote: NoteRepository,
    private val repositoryBathe: BatheRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The arguments follow ViewModelDataStatistics's parameter order: sleep, eat, play,
        // diaper, note, bathe. That is also the order of this factory's constructor.
        if (modelClass.isAssignableFrom(ViewModelDataStatistics::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ViewModelDataStatistics(application, repositorySleep, repositoryEat, repositoryPlay,
                repositoryDiaper, repositoryNote, repositoryBathe) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
