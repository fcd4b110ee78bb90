/*
 * Room query result pairing a bathe row with every bathe_photo row whose bathe_id matches it.
 */
package app.data.model.bathe

import androidx.room.Embedded
import androidx.room.Relation

data class BatheWithPhotos(
    @Embedded
    var bathe: BatheEntity,
    @Relation(
        parentColumn = "bathe_id",
        entityColumn = "bathe_id"
    )
    var photos: List<BathePhotoEntity> = emptyList()
) {
    override fun toString(): String {
        return "ModelBatheAndPhoto(modelBathe=$bathe, modelBathePhotoList=$photos)"
    }
}
