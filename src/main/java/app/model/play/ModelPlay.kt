package app.model.play

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/*
The ModelPlay is the local data model for all application Play entries.
 */

@Entity(tableName = "play")
data class ModelPlay(
    @PrimaryKey @ColumnInfo(name = "play_id") var playId: Long = 0,
    @ColumnInfo(name = "baby_id") var babyId: Long = 0,
    @ColumnInfo(name = "start_time") var startTime: Long = 0,
    @ColumnInfo(name = "end_time") var endTime: Long = 0
)
