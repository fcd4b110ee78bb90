/*
 * Room access for tooth records and their photos in tooth_photo. Tooth ids are Int while baby ids
 * are Long, and reads that carry photos run under @Transaction so a record and its photos load
 * together.
 */
package app.baby.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.tooth.ToothPhoto
import app.tooth.ToothRecord
import app.tooth.ToothWithPhotos

@Dao
interface ToothDao {
    @Insert
    suspend fun insertTooth(tooth: ToothRecord)

    @Update
    suspend fun updateTooth(tooth: ToothRecord)

    @Delete
    suspend fun deleteTooth(tooth: ToothRecord)

    @Query("delete from tooth where tooth_id = :toothId")
    suspend fun deleteToothById(toothId: Int)

    @Transaction
    @Query("select * from tooth where baby_id = :babyId order by timestamp desc")
    suspend fun getTeethWithPhotosByBaby(babyId: Long): List<ToothWithPhotos>

    @Transaction
    @Query("select * from tooth where tooth_id = :toothId")
    suspend fun getToothWithPhotosById(toothId: Int): ToothWithPhotos?

    @Insert
    suspend fun insertToothPhotos(photoList: List<ToothPhoto>)

    /**
     * Clears every photo of one tooth record; no matching rows means nothing is deleted.
     */
    @Query("delete from tooth_photo where tooth_id = :toothId")
    suspend fun deleteToothPhotos(toothId: Int)
}
