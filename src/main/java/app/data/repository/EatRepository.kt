/*
 * Moves every feeding-record DAO call off the caller's thread by wrapping it in
 * withContext(ioDispatcher), so callers on any coroutine context simply suspend until the query
 * finishes. Each method is a single pass-through: arguments go straight to one EatDao method and
 * its result comes back unchanged, nullable results included. Apart from the DAO and dispatcher,
 * no state is shared and no call order is required.
 */
package app.data.repository

import app.main.entity.EntityBreastTotalTime
import app.baby.dao.EatDao
import app.baby.model.Eat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher is a constructor parameter so tests can inject a controlled one in place of the
 * Dispatchers.IO default.
 */
class EatRepository(
    private val eatDao: EatDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    
    /**
     * The explicit Unit return type throws away whatever the DAO call returns, such as a generated
     * row id.
     */
    suspend fun insertEat(eat: Eat): Unit = withContext(ioDispatcher) {
        eatDao.insertEat(eat)
    }
    
    suspend fun getEatById(eatId: Long): Eat? = withContext(ioDispatcher) {
        eatDao.getEatById(eatId)
    }

    suspend fun getLatestEat(babyId: Long): Eat? = withContext(ioDispatcher) {
        eatDao.getLatestEat(babyId)
    }

    suspend fun getLatestEatEndTime(babyId: Long): Long? = withContext(ioDispatcher) {
        eatDao.getLatestEatEndTime(babyId)
    }

    suspend fun getLatestBottleMl(babyId: Long): Int? = withContext(ioDispatcher) {
        eatDao.getLatestBottleMl(babyId)
    }

    suspend fun getEatsByBaby(babyId: Long): List<Eat> = withContext(ioDispatcher) {
        eatDao.getEatsByBaby(babyId)
    }

    suspend fun getEatsBetween(babyId: Long, startTime: Long, endTime: Long): List<Eat> = withContext(ioDispatcher) {
        eatDao.getEatsBetween(babyId, startTime, endTime)
    }

    /**
     * Differs from getEatsBetween only in calling the DAO's Asc query.
     */
    suspend fun getEatsForStatistics(babyId: Long, startTime: Long, endTime: Long): List<Eat> = withContext(ioDispatcher) {
        eatDao.getEatsBetweenAsc(babyId, startTime, endTime)
    }
    
    /**
     * Passes the DAO's null through unchanged, so callers must not assume an empty range yields 0.
     */
    suspend fun getTotalMl(babyId: Long, startTime: Long, endTime: Long): Int? = withContext(ioDispatcher) {
        eatDao.getMlTotal(babyId, startTime, endTime)
    }
    
    suspend fun getTotalSupplement(babyId: Long, startTime: Long, endTime: Long): Int? = withContext(ioDispatcher) {
        eatDao.getDietarySupplementTotal(babyId, startTime, endTime)
    }
    
    suspend fun getBreastTimeTotals(babyId: Long, startTime: Long, endTime: Long): EntityBreastTotalTime? = withContext(ioDispatcher) {
        eatDao.getBreastTimeTotals(babyId, startTime, endTime)
    }
    
    suspend fun deleteEat(eat: Eat): Unit = withContext(ioDispatcher) {
        eatDao.deleteEat(eat)
    }
    
    suspend fun deleteEatById(eatId: Long): Unit = withContext(ioDispatcher) {
        eatDao.deleteEatById(eatId)
    }

    suspend fun updateEat(eat: Eat): Unit = withContext(ioDispatcher) {
        eatDao.updateEat(eat)
    }
}
