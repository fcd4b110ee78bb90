/*
 * Room data-access interface for feeding records in the eat table, made of suspend functions that
 * Room implements. Reads use two window rules: getEatsBetween keeps only rows whose start lies in
 * [startTime, endTime), while the totals and getEatsBetweenAsc also keep rows whose end lies in
 * that range. Aggregates return null rather than zero when no row matches, because SQL sum over no
 * rows is null.
 */
package app.baby.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.baby.model.Eat
import app.main.entity.EntityBreastTotalTime

@Dao
interface EatDao {

    @Insert
    suspend fun insertEat(modelEat: Eat)

    @Update
    suspend fun updateEat(modelEat: Eat)

    /**
     * Newest start first; an empty list when the baby has no records.
     */
    @Query("select * from eat where baby_id = :babyId order by timestampStart desc")
    suspend fun getEatsByBaby(babyId: Long): List<Eat>

    /**
     * 查询宝宝指定时间段内的所有吃奶记录
     * @param babyId
     * @param startTime
     * @param endTime
     */
    @Query("select * from eat where baby_id = :babyId and timestampStart >= :startTime and timestampStart < :endTime order by timestampStart desc")
    suspend fun getEatsBetween(babyId: Long, startTime: Long, endTime: Long): List<Eat>

    @Delete
    suspend fun deleteEat(modelEat: Eat)

    /**
     * Null when no row has this id.
     */
    @Query("select * from eat where eat_id = :eatId")
    suspend fun getEatById(eatId: Long): Eat?

    @Query("select sum(time_left) as sum_left, sum(time_right) as sum_right from eat where baby_id = :babyId and " +
            "((timestampStart>=:startTime and timestampStart < :endTime) or (timestampEnd>=:startTime and timestampEnd < :endTime))")
    /**
     * Sums left and right durations over rows whose start or end falls in [startTime, endTime).
     * For a window from 1000 to 2000, a feed from 900 to 1100 counts in full through its end,
     * while one from 500 to 2500 matches neither test and is left out.
     */
    suspend fun getBreastTimeTotals(babyId: Long, startTime: Long, endTime: Long): EntityBreastTotalTime?

    // 查询宝宝在日期之间的 ml 总量
    @Query("select sum(ml) from eat where baby_id = :babyId and " +
            "((timestampStart>=:startTime and timestampStart < :endTime) or (timestampEnd>=:startTime and timestampEnd < :endTime))")
    /**
     * Same overlap rule as the breast totals; the sum is null, not 0, for no rows, so callers must
     * supply a default.
     */
    suspend fun getMlTotal(babyId: Long, startTime: Long, endTime: Long): Int?

    // 查询宝宝最近一次 kind = 2 记录的 ml
    @Query("select ml from eat where baby_id = :babyId and kind = 2 order by timestampEnd desc limit 1")
    suspend fun getLatestBottleMl(babyId: Long): Int?

    @Query("delete from eat where eat_id = :eatId")
    suspend fun deleteEatById(eatId: Long)

    /**
     * Latest end time of any kind of feed; null when the baby has no feeds.
     */
    @Query("select timestampEnd from eat where baby_id = :babyId order by timestampEnd desc limit 1")
    suspend fun getLatestEatEndTime(babyId: Long): Long?

    @Query("select * from eat where baby_id = :babyId order by timestampStart desc limit 1")
    suspend fun getLatestEat(babyId: Long): Eat?

    /**
     * 查询宝宝指定时间段内奶粉总质量
     * @param babyId
     * @param startTime
     * @param endTime
     * @return
     */
    @Query("select sum(dietary_supplement_g) from eat where baby_id = :babyId and " +
            "((timestampStart>=:startTime and timestampStart < :endTime) or (timestampEnd>=:startTime and timestampEnd < :endTime))")
    /**
     * Grams under the same start-or-end rule; a row touching the window is counted whole, not
     * prorated.
     */
    suspend fun getDietarySupplementTotal(babyId: Long, startTime: Long, endTime: Long): Int?

    /**
     * 查询宝宝指定时间段内记录升序
     * @param babyId
     * @param startTime
     * @param endTime
     * @return
     */
    @Query("select * from eat where baby_id = :babyId and " +
            "((timestampStart>=:startTime and timestampStart < :endTime) or (timestampEnd>=:startTime and timestampEnd < :endTime)) " +
            "order by timestampStart asc")
    /**
     * Oldest first. Because of the overlap rule, a feed that started before startTime but ended
     * inside the window appears here and not in getEatsBetween.
     */
    suspend fun getEatsBetweenAsc(babyId: Long, startTime: Long, endTime: Long): List<Eat>
}
