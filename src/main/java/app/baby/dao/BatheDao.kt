/*
 * Room access to bathe rows and their bathe_photo rows, keyed by bathe_id and filtered by baby_id.
 * Bathe rows and photo rows are written by separate methods, so a bathe with photos takes one call
 * for the bathe and another for its photo list. Reads that return BatheWithPhotos are marked
 * @Transaction, so the bathe rows and the photos Room loads for them are read in one transaction.
 * getLatestBatheId looks at the whole table, across all babies, and gives null when it is empty.
 */
package app.baby.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.data.model.bathe.BatheEntity
import app.data.model.bathe.BathePhotoEntity
import app.data.model.bathe.BatheWithPhotos

@Dao
interface BatheDao {
    @Insert
    suspend fun insertBathe(bathe: BatheEntity)

    @Update
    suspend fun updateBathe(bathe: BatheEntity)

    @Update
    suspend fun updateBathePhoto(photo: BathePhotoEntity)

    @Query("delete from bathe where bathe_id = :batheId")
    suspend fun deleteBathe(batheId: Long)

    @Insert
    suspend fun insertBathePhotos(photos: List<BathePhotoEntity>)

    @Query("delete from bathe_photo where bathe_id = :batheId")
    suspend fun deleteBathePhotos(batheId: Long)

    @Transaction
    @Query("select * from bathe where bathe_id = :batheId")
    suspend fun getBatheById(batheId: Long): BatheWithPhotos?

    @Query("select * from bathe_photo where bathe_id = :batheId order by photo_id desc limit 1")
    suspend fun getLatestBathePhoto(batheId: Long): BathePhotoEntity?

    @Query("select * from bathe where baby_id = :babyId order by timestamp desc limit 1")
    suspend fun getLatestBatheByBaby(babyId: Long): BatheEntity?

    @Query("select bathe_id from bathe order by bathe_id desc limit 1")
    suspend fun getLatestBatheId(): Long?

    @Transaction
    @Query("select * from bathe where baby_id = :babyId order by timestamp desc")
    suspend fun getBathesByBaby(babyId: Long): List<BatheWithPhotos>

    /**
     * Half-open window: with start 100 and end 200, bathes at 100 and 199 are returned but one at
     * 200 is not. Results are newest first.
     */
    @Transaction
    @Query("select * from bathe where baby_id = :babyId and timestamp >= :start and timestamp < :end order by timestamp desc")
    suspend fun getBathesInRangeDesc(babyId: Long, start: Long, end: Long): List<BatheWithPhotos>

    /**
     * Same window as getBathesInRangeDesc, oldest first.
     */
    @Transaction
    @Query("select * from bathe where baby_id = :babyId and timestamp >= :start and timestamp < :end order by timestamp asc")
    suspend fun getBathesInRangeAsc(babyId: Long, start: Long, end: Long): List<BatheWithPhotos>
}
