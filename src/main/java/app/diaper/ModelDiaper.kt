package app.diaper

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "diaper")
data class ModelDiaper(
    @PrimaryKey @ColumnInfo(name = "diaper_id") var diaperId: Long = 0,
    @ColumnInfo(name = "baby_id") var babyId: Long,
    @ColumnInfo(name = "diaper_type") var diaperType: Int = 0,
    @ColumnInfo(name = "diaper_color") var diaperColor: Int = 0,
    var timestamp: Long
)
