/*
 * Room entity for the sleep table, holding one sleep session of a baby: start and end times plus a
 * total duration.
 */
package app.sleep

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "sleep"
)
data class SleepRecord(
    @ColumnInfo(name = "sleep_id")
    @PrimaryKey
    var sleepId: Long = 0,

    @ColumnInfo(name = "baby_id")
    var babyId: Long = 0,

    @ColumnInfo(name = "start_time")
    var startTime: Long = 0,

    @ColumnInfo(name = "end_time")
    var endTime: Long = 0,

    @ColumnInfo(name = "total_time")
    var totalTime: Long = 0 // 总时长
)
