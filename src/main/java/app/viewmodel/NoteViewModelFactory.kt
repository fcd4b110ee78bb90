/*
 * Hands ViewModelProvider a NoteViewModel built from the application and note repository, since
 * that view model takes constructor arguments.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.NoteRepository

/** 快记VMF */
class NoteViewModelFactory(
    private val application: Application,
    private val repositoryNote: NoteRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only NoteViewModel or one of its supertypes passes; any other class throws below.
        if (modelClass.isAssignableFrom(NoteViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return NoteViewModel(application, repositoryNote) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
