/*
 * Hands ViewModelProvider a ViewModelGuide built from the application and baby info repository
 * held here, since that view model needs constructor arguments.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.BabyInfoRepository

/** 引导页VMF */
class GuideViewModelFactory(
    private val application: Application,
    private val repositoryBabyInfo: BabyInfoRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts ViewModelGuide or any supertype of it.
        if (modelClass.isAssignableFrom(ViewModelGuide::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ViewModelGuide(application, repositoryBabyInfo) as T
        }
        // Any other requested class fails here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
