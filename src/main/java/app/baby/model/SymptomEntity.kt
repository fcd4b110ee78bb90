/*
 * Room entity for a symptom table row holding a symptom name and a sort value.
 */
package app.baby.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "symptom")
data class SymptomEntity(
    @ColumnInfo(name = "symptom_name")
    val symptomName: String,
    val sort:Long = 0L
) {
    /**
     * Body property, so data-class equality ignores it; Room generates it on insert.
     */
    @ColumnInfo(name = "symptom_id")
    @PrimaryKey(autoGenerate = true)
    var symptomId: Long = 0L

    override fun toString(): String {
        return "ModelSymptom(symptomName=$symptomName, sort=$sort)"
    }
}
