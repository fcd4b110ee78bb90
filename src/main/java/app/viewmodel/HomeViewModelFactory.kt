/*
 * Holds the Application and eight repositories and hands them to a new TodayViewModel on each
 * matching create call, so every instance it builds shares the same repository objects. It builds
 * only that one view model class.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.BabyActionRepository
import app.data.repository.BabyInfoRepository
import app.data.repository.DiaperRepository
import app.data.repository.EatRepository
import app.data.repository.RepositoryBreastPump
import app.data.repository.RepositoryHealth
import app.data.repository.RepositoryPlay
import app.data.repository.RepositorySleep

/** Today tab VMF: the repositories in TodayViewModel's constructor order. */
class HomeViewModelFactory(
    private val application: Application,
    private val repositoryBabyInfo: BabyInfoRepository,
    private val repositoryBabyAction: BabyActionRepository,
    private val repositoryEat: EatRepository,
    private val repositoryDiaper: DiaperRepository,
    private val repositorySleep: RepositorySleep,
    private val repositoryPlay: RepositoryPlay,
    private val repositoryBreastPump: RepositoryBreastPump,
    private val repositoryHealth: RepositoryHealth
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for TodayViewModel or any of its supertypes, such as ViewModel. A request for any
        // unrelated class reaches the IllegalArgumentException below.
        if (modelClass.isAssignableFrom(TodayViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TodayViewModel(
                application, repositoryBabyInfo, repositoryBabyAction, repositoryEat,
                repositoryDiaper, repositorySleep, repositoryPlay, repositoryBreastPump,
                repositoryHealth
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
