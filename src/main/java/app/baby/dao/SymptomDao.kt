/*
 * Room access for the symptom catalogue, which is read in ascending sort order; inserts with
 * REPLACE overwrite rows whose key already exists instead of failing.
 */
package app.baby.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.baby.model.SymptomEntity

@Dao
interface SymptomDao {
    @Query("select * from symptom order by sort asc")
    suspend fun getAllSymptoms(): List<SymptomEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSymptoms(symptoms: List<SymptomEntity>)
}
