/*
 * Room query result joining one health row with its photo rows and its symptom rows; both lists
 * match on health_id and are empty when no rows match.
 */
package app.health

import androidx.room.Embedded
import androidx.room.Relation

data class ModelHealthAndPhoto (
    @Embedded var modelHealth: ModelHealth,
    @Relation(
        parentColumn = "health_id",
        entityColumn = "health_id"
    )
    var modelHealthPhotoList: List<ModelHealthPhoto> = listOf(),
    @Relation(
        parentColumn = "health_id",
        entityColumn = "health_id"
    )
    var modelHealthSymptomList: List<ModelHealthSymptom> = listOf()
)
