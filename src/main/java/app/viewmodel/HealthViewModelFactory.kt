/*
 * Hands ViewModelProvider a ViewModelHealth built from the application and health repository held
 * here, since that view model takes constructor arguments.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.RepositoryHealth

/** 健康VMF */
class HealthViewModelFactory(
    private val application: Application,
    private val repositoryHealth: RepositoryHealth
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only ViewModelHealth or one of its supertypes passes this test; any other class reaches
        // the exception below.
        if (modelClass.isAssignableFrom(ViewModelHealth::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ViewModelHealth(application, repositoryHealth) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
