/*
 * Room entity for table breast_pump. Each row records one pumping session for the baby given by
 * baby_id, with left, right and both-side durations, millilitres, and start and end times. isBoth
 * is stored as an Int flag.
 */
package app.baby.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 吸母乳数据
 * */
@Entity(tableName = "breast_pump")
data class BreastPump(

    @ColumnInfo(name = "baby_id")
    var babyId: Long = 0L,

    //是否双边同时吸奶
    var isBoth: Int = 0,

    /**
     * 左
     * */
    @ColumnInfo(name = "left_time")
    var leftTime: Long = 0L,

    @ColumnInfo(name = "right_time")
    var rightTime: Long = 0L,

    @ColumnInfo(name = "both_time")
    var bothTime: Long = 0L,

    //毫升数
    var ml: Int = 0,

    @ColumnInfo(name = "start_time")
    var startTime: Long = 0L,

    @ColumnInfo(name = "end_time")
    var endTime: Long = 0L,

) {

    /**
     * Kept out of the constructor, so two sessions with equal fields compare equal whatever their
     * ids. Room fills it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "breast_pump_id")
    var breastPumpId: Long = 0L
}
