/*
 * Room entity for the tooth table, holding a baby's note and recorded timestamp under a tooth_id
 * the caller sets.
 */
package app.tooth

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "tooth"
)
data class ToothRecord(
    @ColumnInfo(name = "tooth_id")
    @PrimaryKey
    var toothId: Int = 0,

    @ColumnInfo(name = "baby_id")
    var babyId: Long = 0,

    var note: String = "",
    var timestamp: Long = 0 // 记录时间
)
