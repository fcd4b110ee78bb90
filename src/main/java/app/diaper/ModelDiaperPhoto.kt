/*
 * Room entity that attaches a photo path and a sort value to a diaper through diaper_id.
 */
package app.diaper

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "diaper_photo")
data class ModelDiaperPhoto (
    @ColumnInfo(name = "diaper_id") var diaperId: Long,
    @ColumnInfo(name = "photo_path") var photoPath: String,
    var sort: Int
) {
    /**
     * When left at 0, Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "photo_id")
    var photoId: Long = 0
}
