package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.RepositoryBreastPump

class BreastPumpViewModelFactory(private val application: Application, private val repository: RepositoryBreastPump) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True only when BreastPumpViewModel is the requested class or a supertype of it. Any other
        // request throws.
        if (modelClass.isAssignableFrom(BreastPumpViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BreastPumpViewModel(application, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
