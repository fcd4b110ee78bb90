package app.model.play

import androidx.room.Embedded
import androidx.room.Relation

/*
The ModelPlayAndPhoto is a custom class that combines the ModelPlay and the photos
of that Play together. This allows the ModelPlay entities to be properly related
to the ModelPlayPhotos when stored in the databases.
 */

data class ModelPlayAndPhoto(
    @Embedded
    var modelPlay: ModelPlay,
    @Relation(parentColumn = "play_id", entityColumn = "play_id")
    var modelPlayPhotoList: List<ModelPlayPhoto> = emptyList()
)
