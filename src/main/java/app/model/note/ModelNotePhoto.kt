package app.model.note

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/*
The ModelNotePhoto is the local data model for a photo attached to a Note.
 */

@Entity(tableName = "note_photo")
data class ModelNotePhoto(
    @ColumnInfo(name = "note_id") var noteId: Long,
    @ColumnInfo(name = "photo_path") var photoPath: String,
    var sort: Int
) {
    /**
     * Outside the constructor, so equals and copy ignore it; left at 0, Room assigns it on insert.
     */
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "photo_id") var photoId: Long = 0
}
