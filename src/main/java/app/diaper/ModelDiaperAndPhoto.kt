/*
 * Room query result pairing one diaper row with every diaper_photo row that shares its diaper_id.
 */
package app.diaper

import androidx.room.Embedded
import androidx.room.Relation

data class ModelDiaperAndPhoto (
    @Embedded var modelDiaper: ModelDiaper,
    @Relation(
        parentColumn = "diaper_id",
        entityColumn = "diaper_id"
    )
    var modelDiaperPhotoList: List<ModelDiaperPhoto> = listOf()
)
