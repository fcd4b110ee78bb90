/*
 * Runs each note and note-photo read or write as a suspend call on the injected dispatcher. Every
 * method hops once with withContext around a single NoteDao call. The DAO and the dispatcher are
 * the only shared state, and no call order is enforced. Photos are inserted apart from their
 * notes.
 */
package app.data.repository

import app.baby.dao.NoteDao
import app.model.note.ModelNote
import app.model.note.ModelNoteAndPhoto
import app.model.note.ModelNotePhoto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Passing a different dispatcher changes where every call below runs; by default it is
 * Dispatchers.IO.
 */
class NoteRepository(
    private val noteDao: NoteDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun insertNote(note: ModelNote) = withContext(ioDispatcher) {
        noteDao.insertNote(note)
    }

    suspend fun deleteNote(note: ModelNote) = withContext(ioDispatcher) {
        noteDao.deleteNote(note)
    }

    /**
     * This overload removes a note by id through deleteNoteById, so callers need no ModelNote.
     */
    suspend fun deleteNote(noteId: Long) = withContext(ioDispatcher) {
        noteDao.deleteNoteById(noteId)
    }

    suspend fun getNoteList(
        babyId: Long, start: Long, end: Long
    ): List<ModelNoteAndPhoto> = withContext(ioDispatcher) {
        noteDao.getNotesWithPhotosBetween(babyId, start, end)
    }

    /**
     * A null result from the DAO is passed through unchanged.
     */
    suspend fun getNote(noteId: Long): ModelNoteAndPhoto? = withContext(ioDispatcher) {
        noteDao.getNoteWithPhotosById(noteId)
    }

    suspend fun getLatestNote(babyId: Long): ModelNote? = withContext(ioDispatcher) {
        noteDao.getLatestNoteByBaby(babyId)
    }

    suspend fun getLatestNoteId(): Long? = withContext(ioDispatcher) {
        noteDao.getLatestNoteId()
    }

    suspend fun updateNote(note: ModelNote) = withContext(ioDispatcher) {
        noteDao.updateNote(note)
    }

    /**
     * This overload has no start or end, so it returns all of the baby's notes with photos through
     * a separate DAO query.
     */
    suspend fun getNoteList(
        babyId: Long,
    ): List<ModelNoteAndPhoto> = withContext(ioDispatcher) {
        noteDao.getNotesWithPhotosByBaby(babyId)
    }

    //图片
    suspend fun insertNotePhoto(
        photos: List<ModelNotePhoto>,
    ) = withContext(ioDispatcher) {
        noteDao.insertNotePhotos(photos)
    }

    /**
     * Takes one photo id and forwards it unchanged.
     */
    suspend fun deleteNotePhoto(
        photoId: Long,
    ) = withContext(ioDispatcher) {
        noteDao.deleteNotePhotos(photoId)
    }

}
