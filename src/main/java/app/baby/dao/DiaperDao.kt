/*
 * Room access to diaper rows and their diaper_photo rows per baby. Reads that return
 * ModelDiaperAndPhoto are @Transaction, so each diaper and its photos load together.
 * getLatestDiaper and getDiapersInRangeLatest return the bare row without photos. Photos are
 * inserted one per call and deleted all at once by diaper_id.
 */
package app.baby.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.diaper.ModelDiaper
import app.diaper.ModelDiaperAndPhoto
import app.diaper.ModelDiaperPhoto

@Dao
interface DiaperDao {
    @Transaction
    @Query("select * from diaper where baby_id = :babyId order by timestamp desc")
    suspend fun getDiapersByBaby(babyId: Long): List<ModelDiaperAndPhoto>

    @Insert
    suspend fun insertDiaper(diaper: ModelDiaper)

    @Update
    suspend fun updateDiaper(diaper: ModelDiaper)

    /**
     * BETWEEN includes both bounds, unlike the half-open windows of the other DAOs. With start 100
     * and end 200, a diaper at exactly 200 is returned. getDiapersInRange uses the same rule.
     */
    @Query("select * from diaper where baby_id = :babyId and timestamp between :start and :end order by timestamp desc limit 1")
    suspend fun getDiapersInRangeLatest(babyId: Long, start: Long, end: Long): ModelDiaper?

    @Query("select * from diaper where baby_id = :babyId order by timestamp desc limit 1")
    suspend fun getLatestDiaper(babyId: Long): ModelDiaper?

    @Transaction
    @Query("select * from diaper where baby_id = :babyId and timestamp between :start and :end order by timestamp desc")
    suspend fun getDiapersInRange(babyId: Long, start: Long, end: Long): List<ModelDiaperAndPhoto>

    /**
     * Deletes only from the diaper table; its diaper_photo rows are removed by deleteDiaperPhotos.
     */
    @Query("delete from diaper where diaper_id = :diaperId")
    suspend fun deleteDiaper(diaperId: Long)

    @Insert
    suspend fun insertDiaperPhoto(modelDiaperPhoto: ModelDiaperPhoto)

    @Transaction
    @Query("select * from diaper where diaper_id = :diaperId")
    suspend fun getDiaperById(diaperId: Long): ModelDiaperAndPhoto?

    @Query("select diaper_id from diaper order by diaper_id desc limit 1")
    suspend fun getLatestDiaperId(): Long?

    @Query("delete from diaper_photo where diaper_id = :diaperId")
    suspend fun deleteDiaperPhotos(diaperId: Long)
}
