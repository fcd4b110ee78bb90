package app.model.note

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/*
The ModelNote is the local data model for all application Note entries.
 */

@Entity(tableName = "note")
data class ModelNote(
    @PrimaryKey @ColumnInfo(name = "note_id") var noteId: Long = 0,
    @ColumnInfo(name = "baby_id") var babyId: Long = 0,
    var content: String = "",
    var mood: Int = 0,
    var event: Int = 0,
    var timestamp: Long = 0,
    @ColumnInfo(name = "post_time") var postTime: Long = 0
)
