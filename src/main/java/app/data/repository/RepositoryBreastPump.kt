/*
 * Wraps a breast-pump DAO so that every insert, update, delete and query runs as a suspend call on
 * an injected dispatcher, Dispatchers.IO by default. Each method makes one withContext hop that
 * forwards its arguments to a single DAO method and returns that method's result as is.
 */
package app.data.repository

import app.baby.dao.BreastPumpDao
import app.baby.model.BreastPump
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Passing another dispatcher swaps the IO default, for example in tests; after each call,
 * withContext resumes the caller on its own context.
 */
class RepositoryBreastPump(
    private val breastPumpDao: BreastPumpDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun insertBreastPump(breastPump: BreastPump): Unit =
        withContext(ioDispatcher) {
            breastPumpDao.insertBreastPump(breastPump)
        }

    suspend fun updateBreastPump(breastPump: BreastPump): Unit =
        withContext(ioDispatcher) {
            breastPumpDao.updateBreastPump(breastPump)
        }

    suspend fun deleteBreastPump(breastPump: BreastPump): Unit =
        withContext(ioDispatcher) {
            breastPumpDao.deleteBreastPump(breastPump)
        }

    /**
     * Overload that removes a row by id through a separate DAO method, so no entity has to be
     * loaded first.
     */
    suspend fun deleteBreastPump(id: Long): Unit =
        withContext(ioDispatcher) {
            breastPumpDao.deleteBreastPumpById(id)
        }

    /**
     * The nullable result comes straight from the DAO, so callers must handle a missing row.
     */
    suspend fun getBreastPump(id: Long): BreastPump? =
        withContext(ioDispatcher) {
            breastPumpDao.getBreastPumpById(id)
        }

    suspend fun getBreastPumpList(babyId: Long): List<BreastPump> =
        withContext(ioDispatcher) {
            breastPumpDao.getBreastPumpsByBaby(babyId)
        }

    /**
     * The range bounds go to the DAO unchanged, and the DAO's query decides whether they are
     * inclusive.
     */
    suspend fun getBreastPumpList(
        babyId: Long,
        start: Long,
        end: Long
    ): List<BreastPump> =
        withContext(ioDispatcher) {
            breastPumpDao.getBreastPumpsInRange(babyId, start, end)
        }

    /**
     * Returns the DAO's total, null when no row matches for this baby; start and end are passed through unchanged.
     */
    suspend fun getBreastTotal(
        babyId: Long,
        start: Long,
        end: Long
    ): Int? =
        withContext(ioDispatcher) {
            breastPumpDao.sumBreastPumpMl(babyId, start, end)
        }

    suspend fun getLatestBreastPump(babyId: Long): BreastPump? =
        withContext(ioDispatcher) {
            breastPumpDao.getLatestBreastPump(babyId)
        }

    suspend fun getLatestBreastPump(
        babyId: Long,
        start: Long,
        end: Long
    ): BreastPump? =
        withContext(ioDispatcher) {
            breastPumpDao.getLatestBreastPumpInRange(babyId, start, end)
        }
}
