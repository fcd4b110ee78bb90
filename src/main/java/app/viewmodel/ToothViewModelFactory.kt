/*
 * Supplies ToothViewModel to ViewModelProvider, constructing it with the Application and
 * ToothRepository captured when the factory is built.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.ToothRepository

class ToothViewModelFactory(private val application: Application, private val repository: ToothRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for any supertype of ToothViewModel, such as
        // ViewModel itself. Any class that is not ToothViewModel or one of its supertypes falls
        // through to the exception.
        if (modelClass.isAssignableFrom(ToothViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ToothViewModel(application, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
