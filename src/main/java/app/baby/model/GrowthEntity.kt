/*
 * Room entity for a growth table row: a baby's height, weight, head circumference and foot length
 * at one timestamp.
 */
package app.baby.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "growth")
data class GrowthEntity(
    @ColumnInfo(name = "baby_id")
    var babyId: Long = 0L,
    var height: Float = 0f,
    var weight: Float = 0f,
    @ColumnInfo(name = "head_circumference")
    var headCircumference: Float = 0f,
    @ColumnInfo(name = "length_of_foot")
    var lengthOfFoot: Float = 0f,
    var timestamp: Long = 0L,
) {
    /**
     * Kept outside the constructor, so equals, copy and toString ignore it; Room fills it on
     * insert while it is 0.
     */
    @ColumnInfo(name = "growth_id")
    @PrimaryKey(autoGenerate = true)
    var growthId: Long = 0L

    override fun toString(): String {
        return "ModelGrowth(babyId=$babyId, height=$height, weight=$weight, headCircumference=$headCircumference, lengthOfFoot=$lengthOfFoot, timestamp=$timestamp)"
    }
}
