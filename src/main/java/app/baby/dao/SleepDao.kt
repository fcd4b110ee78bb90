/*
 * Room access for sleep records and their photos. The range queries meet the stated requirement
 * with an overlap test: a record is kept when its start or its end lies in [startTime, endTime),
 * so a sleep from 900 to 1100 appears in both the window 0 to 1000 and the window 1000 to 2000.
 * Latest-record lookups sort by end_time, and reads that carry photos are @Transaction.
 */
package app.baby.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.sleep.SleepPhoto
import app.sleep.SleepRecord
import app.sleep.SleepWithPhotos

@Dao
interface SleepDao {

    @Insert
    suspend fun insertSleep(modelSleep: SleepRecord)

    @Update
    suspend fun updateSleep(modelSleep: SleepRecord)

    /**
     * 要求：
     *    查询某个宝宝某个时间段的睡眠记录
     *    如果start_time在时间段以内，且end_time不在时间段，也是需要显示的
     */
    @Query("select * from sleep where baby_id = :babyId and ((start_time>=:startTime and start_time < :endTime) or (end_time>=:startTime and end_time < :endTime)) order by start_time asc")
    suspend fun getSleepsBetween(babyId: Long, startTime: Long, endTime: Long): List<SleepRecord>

    /**
     * Sleep that ended most recently; null when the baby has none.
     */
    @Query("select * from sleep where baby_id = :babyId order by end_time desc limit 1")
    suspend fun getLatestSleepByBaby(babyId: Long): SleepRecord?

    @Delete
    suspend fun deleteSleep(modelSleep: SleepRecord)

    /**
     * Deleting an unknown id changes nothing.
     */
    @Query("delete from sleep where sleep_id = :sleepId")
    suspend fun deleteSleepById(sleepId: Long)

    /**
     * Each matching record adds its whole total_time even when only part of it lies in the window,
     * so two adjacent days can both count the same sleep; null when nothing matches.
     */
    @Query("select sum(total_time) from sleep where baby_id = :babyId and ((start_time>=:startTime and start_time < :endTime) or (end_time>=:startTime and end_time < :endTime))")
    suspend fun getSleepTotalTime(babyId: Long, startTime: Long, endTime: Long): Long?

    @Transaction
    @Query("select * from sleep where baby_id = :babyId order by start_time desc")
    suspend fun getSleepsWithPhotosByBaby(babyId: Long): List<SleepWithPhotos>

    @Query("select * from sleep_photo where sleep_id = :sleepId order by sleep_id desc limit 1")
    suspend fun getLatestSleepPhoto(sleepId: Long): SleepPhoto?

    @Query("select * from sleep where sleep_id = :sleepId")
    @Transaction
    suspend fun getSleepWithPhotosById(sleepId: Long): SleepWithPhotos?

    @Update
    suspend fun updateSleepPhoto(modelSleepPhoto: SleepPhoto)

    @Insert
    suspend fun insertSleepPhotos(modelSleepPhotoList: List<SleepPhoto>)

    @Query("delete from sleep_photo where sleep_id = :sleepId")
    suspend fun deleteSleepPhotos(sleepId: Long)

    /**
     * Largest sleep id in the whole table, for every baby; null when the table is empty.
     */
    @Query("select sleep_id from sleep order by sleep_id desc limit 1")
    suspend fun getLatestSleepId(): Long?

    @Query("select * from sleep where baby_id = :babyId and ((start_time>=:startTime and start_time < :endTime) or (end_time>=:startTime and end_time < :endTime)) order by end_time desc limit 1")
    suspend fun getLatestOverlappingSleep(babyId: Long, startTime: Long, endTime: Long): SleepRecord?

}
