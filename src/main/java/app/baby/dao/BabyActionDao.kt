/*
 * Room interface that reads every baby_action row in ascending sort order and inserts or updates
 * them a list at a time.
 */
package app.baby.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.baby.model.BabyAction

@Dao
interface BabyActionDao {
    @Query("select * from baby_action order by sort asc")
    suspend fun getAllBabyActions(): List<BabyAction>

    @Insert
    suspend fun insertBabyActions(babyActions: List<BabyAction>)

    @Update
    suspend fun updateBabyActions(babyActions: List<BabyAction>)
}
