/*
 * Runs each growth-record DAO call on an injectable dispatcher inside a suspend function,
 * forwarding arguments unchanged and suspending the caller until the call returns.
 */
package app.data.repository

import app.baby.dao.GrowthDao
import app.baby.model.GrowthEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to the IO pool and can be swapped, for example in tests.
 */
class RepositoryGrowth(
    private val daoGrowth: GrowthDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Declaring Unit makes withContext discard any DAO return value; deleteGrowth, insertGrowth
     * and updateGrowth do the same.
     */
    suspend fun deleteGrowthById(growthId: Long): Unit = withContext(ioDispatcher) {
        daoGrowth.deleteGrowthById(growthId)
    }

    suspend fun deleteGrowth(growth: GrowthEntity): Unit = withContext(ioDispatcher) {
        daoGrowth.deleteGrowth(growth)
    }

    suspend fun getGrowth(growthId: Long) = withContext(ioDispatcher) {
        daoGrowth.getGrowthById(growthId)
    }

    /**
     * Time bounds pass through unchanged, so their unit and inclusiveness follow the DAO query.
     */
    suspend fun getGrowthListBetween(babyId: Long, startTime: Long, endTime: Long) =
        withContext(ioDispatcher) {
            daoGrowth.getGrowthsBetween(babyId, startTime, endTime)
        }

    suspend fun getGrowthList(babyId: Long) = withContext(ioDispatcher) {
        daoGrowth.getGrowthsByBaby(babyId)
    }

    suspend fun getLatestGrowth(babyId: Long) = withContext(ioDispatcher) {
        daoGrowth.getLatestGrowth(babyId)
    }

    suspend fun insertGrowth(growth: GrowthEntity): Unit = withContext(ioDispatcher) {
        daoGrowth.insertGrowth(growth)
    }

    suspend fun updateGrowth(growth: GrowthEntity): Unit = withContext(ioDispatcher) {
        daoGrowth.updateGrowth(growth)
    }
}
