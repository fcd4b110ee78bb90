/*
 * Room result that pairs a tooth record with every tooth_photo row whose tooth_id matches its own.
 */
package app.tooth

import androidx.room.Embedded
import androidx.room.Relation

data class ToothWithPhotos(
    @Embedded
    var toothRecord: ToothRecord,

    @Relation(
        parentColumn = "tooth_id",
        entityColumn = "tooth_id"
    )
    var toothPhotos: List<ToothPhoto> = listOf()
)
