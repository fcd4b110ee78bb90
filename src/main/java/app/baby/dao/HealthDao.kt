/*
 * Room access for health records and their symptom and photo rows in health_symptom and
 * health_photo. Reads returning ModelHealthAndPhoto are marked @Transaction so each parent and its
 * related rows are loaded in one transaction. Child rows are written and removed by health_id
 * through their own methods, separately from the parent insert and update. getLatestHealthInRange
 * uses SQL between, which includes both ends, unlike the half-open range of
 * getHealthsWithDetailsBetween.
 */
package app.baby.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.health.ModelHealth
import app.health.ModelHealthAndPhoto
import app.health.ModelHealthPhoto
import app.health.ModelHealthSymptom

@Dao
interface HealthDao {
    @Insert
    suspend fun insertHealth(health: ModelHealth)

    /**
     * Null when no health row has this id.
     */
    @Query("SELECT * FROM health WHERE health_id = :healthId")
    @Transaction
    suspend fun getHealthWithDetailsById(healthId: Long): ModelHealthAndPhoto?

    @Query("delete from health where health_id = :healthId")
    suspend fun deleteHealthById(healthId: Long)

    @Delete
    suspend fun deleteHealth(health: ModelHealth)

    @Update
    suspend fun updateHealth(health: ModelHealth)

    /**
     * 查询宝宝指定时间段内的健康记录
     * @param babyId
     * @param startTs
     * @param endTs
     */
    @Query("SELECT * FROM health WHERE baby_id = :babyId and timestamp >= :startTs and timestamp < :endTs order by timestamp desc")
    @Transaction
    suspend fun getHealthsWithDetailsBetween(
        babyId: Long, startTs: Long, endTs: Long
    ): List<ModelHealthAndPhoto>

    /**
     * All records of one baby with details, newest first.
     */
    @Query("SELECT * FROM health WHERE baby_id = :babyId order by timestamp desc")
    @Transaction
    suspend fun getHealthsWithDetailsByBaby(
        babyId: Long
    ): List<ModelHealthAndPhoto>

    /**
     * Bare row without details, newest timestamp first; null when the baby has none.
     */
    @Query("select * from health where baby_id = :babyId order by timestamp desc limit 1")
    suspend fun getLatestHealthByBaby(babyId: Long): ModelHealth?

    @Query("select health_id from health order by health_id desc limit 1")
    suspend fun getLatestHealthId(): Long?

    @Query("select * from health where baby_id = :babyId and timestamp between :startTs and :endTs order by timestamp desc limit 1")
    suspend fun getLatestHealthInRange(babyId: Long, startTs: Long, endTs: Long): ModelHealth?

    @Insert
    suspend fun insertHealthSymptoms(symptoms: List<ModelHealthSymptom>)

    @Insert
    suspend fun insertHealthPhotos(photos: List<ModelHealthPhoto>)

    /**
     * Removes every symptom row of the record; no matching rows means nothing is deleted.
     */
    @Query("delete from health_symptom where health_id = :healthId")
    suspend fun deleteSymptomsForHealth(healthId: Long)

    /**
     * Removes every photo row of the record in one statement.
     */
    @Query("delete from health_photo where health_id = :healthId")
    suspend fun deletePhotosForHealth(healthId: Long)
}
