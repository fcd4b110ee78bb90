/*
 * Room access for notes and their photos in note_photo, linked by note_id. Queries returning
 * ModelNoteAndPhoto run under @Transaction so a note and its photos are read together; photos are
 * inserted and removed in bulk through their own methods.
 */
package app.baby.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.model.note.ModelNote
import app.model.note.ModelNoteAndPhoto
import app.model.note.ModelNotePhoto

@Dao
interface NoteDao {
    @Insert
    suspend fun insertNote(modelNote: ModelNote)

    @Update
    suspend fun updateNote(modelNote: ModelNote)

    @Query("select * from note where note_id = :noteId")
    @Transaction
    suspend fun getNoteWithPhotosById(noteId: Long): ModelNoteAndPhoto?

    @Delete
    suspend fun deleteNote(modelNote: ModelNote)

    @Query("delete from note where note_id = :noteId")
    suspend fun deleteNoteById(noteId: Long)

    @Query("select * from note where baby_id = :babyId order by timestamp desc")
    @Transaction
    suspend fun getNotesWithPhotosByBaby(babyId: Long): List<ModelNoteAndPhoto>

    /**
     * Half-open range: a note stamped exactly at endTime is excluded.
     */
    @Query("select * from note where baby_id = :babyId and timestamp >= :startTime and timestamp < :endTime order by timestamp desc")
    @Transaction
    suspend fun getNotesWithPhotosBetween(
        babyId: Long,
        startTime: Long,
        endTime: Long,
    ): List<ModelNoteAndPhoto>

    /**
     * Bare note without photos; null when the baby has none.
     */
    @Query("select * from note where baby_id = :babyId order by timestamp desc limit 1")
    suspend fun getLatestNoteByBaby(babyId: Long): ModelNote?

    @Insert
    suspend fun insertNotePhotos(modelNotePhotoList: List<ModelNotePhoto>)

    @Query("delete from note_photo where note_id = :noteId")
    suspend fun deleteNotePhotos(noteId: Long)

    /**
     * Highest note id in the whole table, not limited to any baby; null when the table is empty.
     */
    @Query("select note_id from note order by note_id desc limit 1")
    suspend fun getLatestNoteId(): Long?
}
