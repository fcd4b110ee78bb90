/*
 * Room access for growth measurements in the growth table, looked up by growth_id or filtered by
 * baby_id. Lists and the latest-row query sort by timestamp descending.
 */
package app.baby.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.baby.model.GrowthEntity

@Dao
interface GrowthDao {

    @Insert
    suspend fun insertGrowth(modelGrowth: GrowthEntity)

    @Update
    suspend fun updateGrowth(modelGrowth: GrowthEntity)

    @Query("select * from growth where growth_id = :growthId")
    suspend fun getGrowthById(growthId: Long): GrowthEntity?

    @Query("select * from growth where baby_id = :babyId order by timestamp desc")
    suspend fun getGrowthsByBaby(babyId: Long): List<GrowthEntity>

    /**
     * Half-open range: a measurement at exactly endTime falls into the next window, so
     * back-to-back ranges never return it twice.
     */
    @Query("select * from growth where baby_id = :babyId and timestamp >= :startTime and timestamp < :endTime order by timestamp desc")
    suspend fun getGrowthsBetween(
        babyId: Long,
        startTime: Long,
        endTime: Long,
    ): List<GrowthEntity>

    @Delete
    suspend fun deleteGrowth(modelGrowth: GrowthEntity)

    @Query("delete from growth where growth_id = :growthId")
    suspend fun deleteGrowthById(growthId: Long)

    @Query("select * from growth where baby_id = :babyId order by timestamp desc limit 1")
    suspend fun getLatestGrowth(babyId: Long): GrowthEntity?
}
