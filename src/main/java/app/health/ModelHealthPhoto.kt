/*
 * Room entity that attaches a photo path and a sort value to a health record through health_id.
 */
package app.health

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "health_photo")
data class ModelHealthPhoto (
    @ColumnInfo(name = "health_id") var healthId: Long,
    @ColumnInfo(name = "photo_path") var photoPath: String,
    var sort: Int
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "photo_id")
    var photoId: Long = 0
}
