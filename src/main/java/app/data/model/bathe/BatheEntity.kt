/*
 * Room entity for one bathe record of a baby at a timestamp.
 */
package app.data.model.bathe

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bathe")
data class BatheEntity(
    @ColumnInfo(name = "bathe_id")
    @PrimaryKey
    var batheId: Long = 0L,
    @ColumnInfo(name = "baby_id")
    var babyId: Long,
    var timestamp: Long,
){
    override fun toString(): String {
        return "ModelBathe(batheId=$batheId, babyId=$babyId, timestamp=$timestamp)"
    }
}
