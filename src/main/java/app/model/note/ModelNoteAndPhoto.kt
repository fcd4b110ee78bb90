package app.model.note

import androidx.room.Embedded
import androidx.room.Relation

/*
The ModelNoteAndPhoto is a custom class that combines the ModelNote and the photos
associated with the notes. This allows the Notes entities to be properly related to
their photos when stored in the databases.
 */

data class ModelNoteAndPhoto(
    @Embedded
    var modelNote: ModelNote,
    @Relation(parentColumn = "note_id", entityColumn = "note_id")
    var modelNotePhotoList: List<ModelNotePhoto> = emptyList()
)
