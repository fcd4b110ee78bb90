/*
 * Room access to breast_pump sessions per baby, each row with a start_time, an end_time and an ml
 * amount. The list reads filter on start_time alone. getLatestBreastPumpInRange and
 * sumBreastPumpMl instead accept a session whose start or end falls inside the window.
 */
package app.baby.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.baby.model.BreastPump

@Dao
interface BreastPumpDao {
    @Insert
    suspend fun insertBreastPump(breastPump: BreastPump)

    @Delete
    suspend fun deleteBreastPump(breastPump: BreastPump)

    @Query("delete from breast_pump where breast_pump_id = :id")
    suspend fun deleteBreastPumpById(id: Long)

    @Update
    suspend fun updateBreastPump(breastPump: BreastPump)

    @Query("select * from breast_pump where baby_id = :babyId order by start_time desc")
    suspend fun getBreastPumpsByBaby(babyId: Long): List<BreastPump>

    @Query("select * from breast_pump where breast_pump_id = :id")
    suspend fun getBreastPumpById(id: Long): BreastPump?

    @Query("select * from breast_pump where baby_id = :babyId order by end_time desc limit 1")
    suspend fun getLatestBreastPump(babyId: Long): BreastPump?

    @Query("select * from breast_pump where baby_id = :babyId and " +
            "((start_time>=:start and start_time < :end) or (end_time>=:start and end_time < :end)) order by end_time desc limit 1")
    /**
     * Both tests are half-open on [start, end). With start 100 and end 200, a session from 90 to
     * 150 matches through its end_time and one from 150 to 250 through its start_time, but one
     * from 90 to 250 matches neither. Among the matches, the greatest end_time wins.
     */
    suspend fun getLatestBreastPumpInRange(babyId: Long, start: Long, end: Long): BreastPump?

    @Query("select * from breast_pump where baby_id = :babyId and start_time >= :start and start_time < :end order by start_time desc")
    suspend fun getBreastPumpsInRange(babyId: Long, start: Long, end: Long): List<BreastPump>

    /**
     * SQL SUM gives NULL, not 0, when no row matches, which is why the result is Int?. Matches of
     * 60 and 90 ml give 150.
     */
    @Query("select sum(ml) from breast_pump where baby_id = :babyId and " +
            "((start_time>=:start and start_time < :end) or (end_time>=:start and end_time < :end))")
    suspend fun sumBreastPumpMl(babyId: Long, start: Long, end: Long): Int?
}
