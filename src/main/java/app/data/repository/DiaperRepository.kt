/*
 * Wraps a diaper DAO so that each read and write suspends on a chosen dispatcher instead of
 * blocking the caller. Every method is a direct pass-through, and results such as null or empty
 * lists are returned unchanged.
 */
package app.data.repository

import app.baby.dao.DiaperDao
import app.diaper.ModelDiaper
import app.diaper.ModelDiaperAndPhoto
import app.diaper.ModelDiaperPhoto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO, and every method switches to it with withContext.
 */
class DiaperRepository(
    private val daoDiaper: DiaperDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {




    suspend fun insertDiaper(newDiaper: ModelDiaper): Unit = withContext(ioDispatcher) {
        daoDiaper.insertDiaper(newDiaper)
    }

    suspend fun updateDiaper(modelDiaper: ModelDiaper): Unit = withContext(ioDispatcher) {
        daoDiaper.updateDiaper(modelDiaper)
    }

    suspend fun deleteDiaper(diaperId : Long): Unit = withContext(ioDispatcher) {
        daoDiaper.deleteDiaper(diaperId)
    }
    /**
     * Passes the diaper id straight to the DAO's photo delete.
     */
    suspend fun deleteDiaperPhoto(diaperId : Long): Unit = withContext(ioDispatcher) {
        daoDiaper.deleteDiaperPhotos(diaperId)
    }
    /**
     * Returns null when the DAO finds no diaper with that id.
     */
    suspend fun getDiaperAndPhoto(diaperId: Long): ModelDiaperAndPhoto? = withContext(ioDispatcher) {
        daoDiaper.getDiaperById(diaperId)
    }

    /**
     * Both time bounds go to the DAO as given, so inclusivity follows its query.
     */
    suspend fun getDiaperListBetween(babyId: Long,startTime:Long,endTime:Long): List<ModelDiaperAndPhoto> = withContext(ioDispatcher) {
        daoDiaper.getDiapersInRange(babyId,startTime, endTime)
    }

    suspend fun getDiaperList(babyId: Long):List<ModelDiaperAndPhoto> =  withContext(ioDispatcher){
        daoDiaper.getDiapersByBaby(babyId)

    }



    /**
     * Unlike getLatestDiaper, this takes no baby id, so the query is not limited to one baby.
     */
    suspend fun getLatestDiaperId(): Long? =  withContext(ioDispatcher){
        daoDiaper.getLatestDiaperId()

    }


    suspend fun insertDiaperPhoto(newDiaperPhoto:ModelDiaperPhoto):Unit = withContext(ioDispatcher){
        daoDiaper.insertDiaperPhoto(newDiaperPhoto)
    }

    /**
     * Returns a bare ModelDiaper without photos, unlike the list queries.
     */
    suspend fun getLatestDiaper(babyId: Long): ModelDiaper? = withContext(ioDispatcher) {
        daoDiaper.getLatestDiaper(babyId)
    }

    suspend fun getLatestDiaperBetween(babyId: Long,startTime:Long,endTime:Long): ModelDiaper? = withContext(ioDispatcher) {
        daoDiaper.getDiapersInRangeLatest(babyId,startTime, endTime)
    }
}
