/*
 * Room access to baby_info rows: inserts that replace on conflict, updates, deletes by entity, by
 * id or of the whole table, and lookups by id or by the is_selected flag.
 */
package app.baby.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.baby.model.BabyInfo

@Dao
interface BabyInfoDao {
    /**
     * REPLACE deletes the conflicting row and writes the new one, so inserting an existing key
     * overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBabyInfo(babyInfo: BabyInfo)

    @Delete
    suspend fun deleteBabyInfo(babyInfo: BabyInfo)

    @Update
    suspend fun updateBabyInfo(babyInfo: BabyInfo)

    /**
     * If several rows have is_selected = 1, the first row returned is used; if none has it, the
     * result is null.
     */
    @Query("select * from baby_info where is_selected = 1")
    suspend fun getSelectedBabyInfo(): BabyInfo?

    @Query("select * from baby_info order by baby_id asc")
    suspend fun getAllBabyInfo(): List<BabyInfo>

    @Query("select * from baby_info where baby_id = :babyId")
    suspend fun getBabyInfoById(babyId: Int): BabyInfo?

    @Query("delete from baby_info where baby_id = :babyId")
    suspend fun deleteBabyById(babyId: Int)

    @Query("delete from baby_info")
    suspend fun deleteAllBabyInfo()
}
