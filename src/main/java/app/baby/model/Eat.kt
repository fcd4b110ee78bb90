/*
 * Room entity for table eat. Each row records one feeding for the baby given by baby_id. There are
 * separate column groups for breast milk (left and right times plus start and end), feeder (type,
 * ml, start and end) and dietary supplement (name, grams, start and end), next to kind and overall
 * timestampStart and timestampEnd. Those last two have no ColumnInfo, so their columns take the
 * property names.
 */
package app.baby.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 喂养吃的模型
 * */
@Entity(tableName = "eat")
data class Eat(
    @ColumnInfo(name = "baby_id")
    var babyId: Long = 0L,

    //种类
    var kind: Int = 0,

    @ColumnInfo(name = "time_left")
    var timeLeft: Long = 0L,

    @ColumnInfo(name = "time_right")
    var timeRight: Long = 0L,

    @ColumnInfo(name = "start_time_breast_milk")
    var startTimeBreastMilk: Long = 0L,

    @ColumnInfo(name = "end_time_breast_milk")
    var endTimeBreastMilk: Long = 0L,

    //喂奶器类型
    @ColumnInfo(name = "type_feeder")
    var typeFeeder: Int = 0,

    var ml: Int = 0,

    @ColumnInfo(name = "start_time_feeder")
    var startTimeFeeder: Long = 0L,

    @ColumnInfo(name = "end_time_feeder")
    var endTimeFeeder: Long = 0L,

    @ColumnInfo(name = "dietary_supplement")
    var dietarySupplement : String = "",

    @ColumnInfo(name = "dietary_supplement_g")
    var dietarySupplementG : Int = 0,

    @ColumnInfo(name = "start_time_dietary_supplement")
    var startTimeDietarySupplement : Long = 0L,

    @ColumnInfo(name = "end_time_dietary_supplement")
    var endTimeDietarySupplement : Long = 0,

    var timestampStart: Long = 0L,
    var timestampEnd: Long = 0L,
) {
    /**
     * Lives outside the data-class constructor, so copy() returns eatId 0. Inserting such a copy
     * makes Room generate a new row instead of replacing the original.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "eat_id")
    var eatId: Long = 0L
}
