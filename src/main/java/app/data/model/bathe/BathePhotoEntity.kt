/*
 * Room entity for one photo path attached to a bathe through bathe_id, with an integer sort value.
 */
package app.data.model.bathe

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bathe_photo")
data class BathePhotoEntity(
    @ColumnInfo(name = "bathe_id")
    var batheId: Long,
    @ColumnInfo(name = "photo_path")
    var photoPath: String,
    var sort: Int,
) {
    /**
     * Room generates this id on insert; it sits outside equals and copy.
     */
    @ColumnInfo(name = "photo_id")
    @PrimaryKey(autoGenerate = true)
    var photoId: Long = 0L
    override fun toString(): String {
        return "ModelBathePhoto(batheId=$batheId, photoPath=$photoPath, sort=$sort)"
    }
}
