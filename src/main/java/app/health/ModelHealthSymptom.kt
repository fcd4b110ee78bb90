/*
 * Room entity naming one symptom of a health record, linked by health_id and carrying a sort
 * value; symptomName cannot be reassigned.
 */
package app.health

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "health_symptom")
data class ModelHealthSymptom (
    @ColumnInfo(name = "health_id") var healthId: Long,
    @ColumnInfo(name = "symptom_name") val symptomName: String,
    var sort: Int
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "health_symptom_id")
    var symptomId: Long = 0
}
