/*
 * Wraps HealthDao so that every health query and write runs on a coroutine dispatcher, which
 * defaults to Dispatchers.IO. Each suspend method moves to ioDispatcher with withContext, makes
 * exactly one DAO call and returns that call's result. Photos and symptoms are written as lists
 * and removed by health id, so their rows are handled apart from the main health record.
 */
package app.data.repository

import app.baby.dao.HealthDao
import app.health.ModelHealth
import app.health.ModelHealthAndPhoto
import app.health.ModelHealthPhoto
import app.health.ModelHealthSymptom
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ioDispatcher can be passed in, for example a test dispatcher, in place of the Dispatchers.IO
 * default.
 */
class RepositoryHealth(
    private val daoHealth: HealthDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun insertHealth(modelHealth: ModelHealth) = withContext(ioDispatcher) {
        daoHealth.insertHealth(modelHealth)
    }

    suspend fun deleteHealth(modelHealth: ModelHealth) = withContext(ioDispatcher) {
        daoHealth.deleteHealth(modelHealth)
    }

    suspend fun updateHealth(modelHealth: ModelHealth) = withContext(ioDispatcher) {
        daoHealth.updateHealth(modelHealth)
    }

    /**
     * Removes by id alone, so the caller does not need to load the ModelHealth entity first.
     */
    suspend fun deleteHealth(healthId: Long) = withContext(ioDispatcher) {
        daoHealth.deleteHealthById(healthId)
    }

    suspend fun getLatestHealth(babyId: Long): ModelHealth? = withContext(ioDispatcher) {
        daoHealth.getLatestHealthByBaby(babyId)
    }

    /**
     * start and end go to the DAO unchanged, and the DAO query decides whether the range bounds
     * are inclusive.
     */
    suspend fun getLatestHealth(babyId: Long, start: Long, end: Long): ModelHealth? = withContext(ioDispatcher) {
        daoHealth.getLatestHealthInRange(babyId, start, end)
    }

    /**
     * Returns null whenever the DAO finds no id.
     */
    suspend fun getLatestHealthId(): Long? = withContext(ioDispatcher) { daoHealth.getLatestHealthId() }

    suspend fun insertHealthPhoto(photos: List<ModelHealthPhoto>) = withContext(ioDispatcher) {
        daoHealth.insertHealthPhotos(photos)
    }

    /**
     * Photos are removed per health id rather than one at a time.
     */
    suspend fun deleteHealthPhoto(healthId: Long) = withContext(ioDispatcher) {
        daoHealth.deletePhotosForHealth(healthId)
    }

    suspend fun getHealthList(babyId: Long): List<ModelHealthAndPhoto> = withContext(ioDispatcher) {
        daoHealth.getHealthsWithDetailsByBaby(babyId)
    }

    suspend fun getHealthList(
        babyId: Long, start: Long, end: Long
    ): List<ModelHealthAndPhoto> = withContext(ioDispatcher) {
        daoHealth.getHealthsWithDetailsBetween(babyId, start, end)
    }

    /**
     * Returns null when no record matches healthId.
     */
    suspend fun getHealth(healthId: Long): ModelHealthAndPhoto? = withContext(ioDispatcher) {
        daoHealth.getHealthWithDetailsById(healthId)
    }

    suspend fun insertHealthSymptom(symptoms: List<ModelHealthSymptom>) = withContext(ioDispatcher) {
        daoHealth.insertHealthSymptoms(symptoms)
    }

    suspend fun deleteHealthSymptom(healthId: Long) = withContext(ioDispatcher) {
        daoHealth.deleteSymptomsForHealth(healthId)
    }
}
