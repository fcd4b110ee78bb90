/*
 * Room row in sleep_photo that links one photo path to a sleep record by sleep_id; sort sets its
 * order.
 */
package app.sleep

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "sleep_photo"
)
data class SleepPhoto(
    @ColumnInfo(name = "sleep_id")
    var sleepId: Long,

    @ColumnInfo(name = "photo_path")
    var photoPath: String,

    var sort: Int
) {
    /**
     * Left at 0, so Room generates the key on insert.
     */
    @ColumnInfo(name = "photo_id")
    @PrimaryKey(autoGenerate = true)
    var photoId: Long = 0
}
