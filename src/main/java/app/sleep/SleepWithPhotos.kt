/*
 * Room result that pairs a sleep record with every sleep_photo row whose sleep_id matches its own.
 */
package app.sleep

import androidx.room.Embedded
import androidx.room.Relation

data class SleepWithPhotos (
    @Embedded
    var sleepRecord: SleepRecord,

    @Relation(
        parentColumn = "sleep_id",
        entityColumn = "sleep_id"
    )
    var photos: List<SleepPhoto> = listOf()
)
