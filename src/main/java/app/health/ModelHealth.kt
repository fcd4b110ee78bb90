package app.health

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "health")
data class ModelHealth(
    @PrimaryKey @ColumnInfo(name = "health_id") var healthId: Long = 0,
    @ColumnInfo(name = "baby_id") var babyId: Long = 0,
    var content: String = "",
    @ColumnInfo(name = "body_temperature") var bodyTemperature: Float = 0f,
    var event: Int = 0,
    var timestamp: Long = 0L,
)
