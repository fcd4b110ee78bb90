package app.model.play

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/*
The ModelPlayPhoto is the local data model for a photo attached to a Play.
 */

@Entity(tableName = "play_photo")
data class ModelPlayPhoto(
    @ColumnInfo(name = "play_id") var playId: Long,
    @ColumnInfo(name = "photo_path") var photoPath: String,
    var sort: Int
) {
    /**
     * Body property, so data-class equality skips it; Room generates the value when inserted as 0.
     */
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "photo_id") var photoId: Long = 0
}
