/*
 * Room access for play sessions and their photos. Range queries keep a session when its start or
 * its end falls inside [startTime, endTime), and the latest-row queries sort by end_time rather
 * than start_time. Reads of ModelPlayAndPhoto run under @Transaction so sessions and photos load
 * together.
 */
package app.baby.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.model.play.ModelPlay
import app.model.play.ModelPlayAndPhoto
import app.model.play.ModelPlayPhoto

@Dao
interface PlayDao {
    @Insert
    suspend fun insertPlay(modelPlay: ModelPlay)

    @Update
    suspend fun updatePlay(modelPlay: ModelPlay)

    @Query("select * from play where baby_id = :babyId order by start_time desc")
    @Transaction
    suspend fun getPlaysWithPhotosByBaby(babyId: Long): List<ModelPlayAndPhoto>

    /**
     * Bare ModelPlay rows without photos, oldest first. For a window from 1000 to 2000, a session
     * from 500 to 2500 matches neither condition and is not returned.
     */
    @Query("select * from play where baby_id = :babyId and ((start_time>=:startTime and start_time < :endTime) or (end_time>=:startTime and end_time < :endTime)) order by start_time asc")
    suspend fun getPlaysBetween(babyId: Long, startTime: Long, endTime: Long): List<ModelPlay>

    @Query("select * from play where play_id = :playId")
    @Transaction
    suspend fun getPlayWithPhotosById(playId: Long): ModelPlayAndPhoto?

    @Delete
    suspend fun deletePlay(modelPlay: ModelPlay)

    @Query("delete from play where play_id = :playId")
    suspend fun deletePlayById(playId: Long)

    /**
     * The session that ended last, which can differ from the one that started last; null when
     * there is none.
     */
    @Query("select * from play where baby_id = :babyId order by end_time desc limit 1")
    suspend fun getLatestPlayByBaby(babyId: Long): ModelPlay?

    @Update
    suspend fun updatePlayPhoto(modelPlayPhoto: ModelPlayPhoto)

    @Insert
    suspend fun insertPlayPhotos(modelPlayPhotoList: List<ModelPlayPhoto>)

    /**
     * Removes every photo row of the session in one statement.
     */
    @Query("delete from play_photo where play_id = :playId")
    suspend fun deletePlayPhotos(playId: Long)

    @Query("select * from play_photo where play_id = :playId order by play_id desc limit 1")
    suspend fun getLatestPlayPhoto(playId: Long): ModelPlayPhoto?

    @Query("select play_id from play order by play_id desc limit 1")
    suspend fun getLatestPlayId(): Long?

    @Query("select * from play where baby_id = :babyId and ((start_time>=:startTime and start_time < :endTime) or (end_time>=:startTime and end_time < :endTime)) order by end_time desc limit 1")
    suspend fun getLatestOverlappingPlay(babyId: Long, startTime: Long, endTime: Long): ModelPlay?

}
