/*
 * Builds GrowthViewModel from its application and two repositories for ViewModelProvider, which
 * cannot call that constructor with arguments on its own.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.BabyInfoRepository
import app.data.repository.RepositoryGrowth

class GrowthViewModelFactory(
    private val application: Application,
    private val repositoryGrowth: RepositoryGrowth,
    private val repositoryBabyInfo: BabyInfoRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class causes an IllegalArgumentException instead of a cast to the
        // wrong type.
        if (modelClass.isAssignableFrom(GrowthViewModel::class.java)) {
            return GrowthViewModel(application, repositoryGrowth, repositoryBabyInfo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
