/*
 * Moves every SleepDao call onto a coroutine dispatcher with withContext, so suspend callers can
 * reach the database from any context without blocking their own thread. Each method forwards its
 * arguments to one DAO call and returns that call's result unchanged. The class keeps no state
 * beyond the DAO and the dispatcher. Sleep records and their photos are written through separate
 * methods, so callers choose the order of those calls.
 */
package app.data.repository

import app.baby.dao.SleepDao
import app.sleep.SleepPhoto
import app.sleep.SleepRecord
import app.sleep.SleepWithPhotos
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO but can be injected, for example a test dispatcher.
 */
class RepositorySleep(
    private val daoSleep: SleepDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun insertSleep(sleep: SleepRecord) = withContext(ioDispatcher) {
        daoSleep.insertSleep(sleep)
    }

    suspend fun updateSleep(sleep: SleepRecord) = withContext(ioDispatcher) {
        daoSleep.updateSleep(sleep)
    }

    suspend fun updateSleepPhoto(photo: SleepPhoto) = withContext(ioDispatcher) {
        daoSleep.updateSleepPhoto(photo)
    }

    /**
     * Overloaded with the entity version below; Kotlin picks one by argument type, Long id versus
     * SleepRecord.
     */
    suspend fun deleteSleep(sleepId: Long) = withContext(ioDispatcher) {
        daoSleep.deleteSleepById(sleepId)
    }

    suspend fun deleteSleep(sleep: SleepRecord) = withContext(ioDispatcher) {
        daoSleep.deleteSleep(sleep)
    }

    /**
     * Removes the photos stored under the given sleep id through a single DAO call.
     */
    suspend fun deleteSleepPhoto(sleepId: Long) = withContext(ioDispatcher) {
        daoSleep.deleteSleepPhotos(sleepId)
    }

    suspend fun insertSleepPhoto(photos: List<SleepPhoto>) = withContext(ioDispatcher) {
        daoSleep.insertSleepPhotos(photos)
    }


    /**
     * Returns only the DAO's latest photo for this sleep, not the full photo list.
     */
    suspend fun getSleepPhoto(sleepId: Long) = withContext(ioDispatcher) {
        daoSleep.getLatestSleepPhoto(sleepId)
    }

    suspend fun getSleepTotalTime(babyId: Long, startTime: Long, endTime: Long): Long? =
        withContext(ioDispatcher) {
            daoSleep.getSleepTotalTime(babyId, startTime, endTime)
        }


    suspend fun getSleep(sleepId: Long): SleepWithPhotos? = withContext(ioDispatcher) {
        daoSleep.getSleepWithPhotosById(sleepId)
    }

    suspend fun getSleepList(babyId: Long): List<SleepWithPhotos> =
        withContext(ioDispatcher) {
            daoSleep.getSleepsWithPhotosByBaby(babyId)

        }

    /**
     * Unlike getLatestSleep(babyId), this lookup takes no baby id.
     */
    suspend fun getLatestSleepId(): Long? = withContext(ioDispatcher) {
        daoSleep.getLatestSleepId()
    }


    suspend fun getLatestSleep(babyId: Long): SleepRecord? = withContext(ioDispatcher) {
        daoSleep.getLatestSleepByBaby(babyId)
    }

    /**
     * Same name as the single-argument lookup, but it delegates to the DAO's overlapping-sleep
     * query for the given time window.
     */
    suspend fun getLatestSleep(
        babyId: Long,
        startTime: Long,
        endTime: Long,
    ): SleepRecord? = withContext(ioDispatcher) {
        daoSleep.getLatestOverlappingSleep(babyId, startTime, endTime)
    }


    suspend fun getSleepListForDataStatistics(
        babyId: Long,
        startTime: Long,
        endTime: Long,
    ): List<SleepRecord> =
        withContext(ioDispatcher) {
            daoSleep.getSleepsBetween(babyId, startTime, endTime)
        }


}
