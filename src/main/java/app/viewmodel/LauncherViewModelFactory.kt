/*
 * Hands ViewModelProvider a ViewModelLauncher built from the application and the baby info, baby
 * action and symptom repositories, passed in that constructor order.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.BabyActionRepository
import app.data.repository.BabyInfoRepository
import app.data.repository.SymptomRepository

/** 启动页VMF */
class LauncherViewModelFactory(
    private val application: Application,
    private val repositoryBabyInfo: BabyInfoRepository,
    private val repositoryBabyAction: BabyActionRepository,
    private val repositorySymptom: SymptomRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only ViewModelLauncher or one of its supertypes passes; any other request throws below.
        if (modelClass.isAssignableFrom(ViewModelLauncher::class.java)) {
            // The cast is unchecked because T is erased at runtime, and the isAssignableFrom test
            // above is what makes it hold.
            @Suppress("UNCHECKED_CAST")
            return ViewModelLauncher(
                application,
                repositoryBabyInfo,
                repositoryBabyAction,
                repositorySymptom
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
