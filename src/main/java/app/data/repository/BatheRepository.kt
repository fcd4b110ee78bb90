/*
 * Wraps each BatheDao call in a suspend function that runs it on ioDispatcher, suspending the
 * caller until the DAO returns. The repository holds only the DAO and the dispatcher and needs no
 * call order. Its methods read, write and delete bathe records and their photos.
 */
package app.data.repository

import app.baby.dao.BatheDao
import app.data.model.bathe.BatheEntity
import app.data.model.bathe.BatheWithPhotos
import app.data.model.bathe.BathePhotoEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatheRepository(
    private val daoBathe: BatheDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun insertBathe(entity: BatheEntity): Unit =
        withContext(ioDispatcher) { daoBathe.insertBathe(entity) }

    /**
     * The dates go to the DAO unchanged, so whether the bounds are inclusive depends on its query.
     */
    suspend fun getBatheListDesc(babyId: Long, startDate: Long, endDate: Long): List<BatheWithPhotos> =
        withContext(ioDispatcher) { daoBathe.getBathesInRangeDesc(babyId, startDate, endDate) }

    suspend fun getBatheListAsc(babyId: Long, startDate: Long, endDate: Long): List<BatheWithPhotos> =
        withContext(ioDispatcher) { daoBathe.getBathesInRangeAsc(babyId, startDate, endDate) }

    /**
     * This overload takes no date range, and the order of the results comes from getBathesByBaby.
     */
    suspend fun getBatheListDesc(babyId: Long): List<BatheWithPhotos> =
        withContext(ioDispatcher) { daoBathe.getBathesByBaby(babyId) }

    suspend fun getLatestBathe(babyId: Long): BatheEntity? =
        withContext(ioDispatcher) { daoBathe.getLatestBatheByBaby(babyId) }

    suspend fun getBathePhoto(batheId: Long): BathePhotoEntity? =
        withContext(ioDispatcher) { daoBathe.getLatestBathePhoto(batheId) }

    suspend fun getBathe(batheId: Long): BatheWithPhotos? =
        withContext(ioDispatcher) { daoBathe.getBatheById(batheId) }

    /**
     * Unlike getLatestBathe, this lookup takes no baby id.
     */
    suspend fun getLatestBatheId(): Long? =
        withContext(ioDispatcher) { daoBathe.getLatestBatheId() }

    suspend fun updateBathe(entity: BatheEntity): Unit =
        withContext(ioDispatcher) { daoBathe.updateBathe(entity) }

    suspend fun updateBathePhoto(photo: BathePhotoEntity): Unit =
        withContext(ioDispatcher) { daoBathe.updateBathePhoto(photo) }

    suspend fun deleteBathe(batheId: Long): Unit =
        withContext(ioDispatcher) { daoBathe.deleteBathe(batheId) }

    /**
     * Takes a bathe id rather than a photo and hands it to deleteBathePhotos.
     */
    suspend fun deleteBathePhoto(batheId: Long): Unit =
        withContext(ioDispatcher) { daoBathe.deleteBathePhotos(batheId) }

    /**
     * The whole list goes to the DAO in a single call.
     */
    suspend fun insertBathePhoto(photos: List<BathePhotoEntity>): Unit =
        withContext(ioDispatcher) { daoBathe.insertBathePhotos(photos) }
}
