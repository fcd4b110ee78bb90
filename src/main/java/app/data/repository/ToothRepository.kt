/*
 * Passes tooth records and their photos through to the tooth DAO, moving each call onto the
 * injected dispatcher with withContext and returning the DAO's result. Reads return
 * ToothWithPhotos values, and photos are inserted in a batch separate from the record.
 */
package app.data.repository

import app.baby.dao.ToothDao
import app.tooth.ToothPhoto
import app.tooth.ToothRecord
import app.tooth.ToothWithPhotos
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToothRepository(
    private val toothDao: ToothDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Deletes by key only; deleteTooth below hands the whole ToothRecord to the DAO.
     */
    suspend fun deleteToothById(id: Int) = withContext(ioDispatcher) {
        toothDao.deleteToothById(id)
    }

    suspend fun deleteTooth(toothRecord: ToothRecord) = withContext(ioDispatcher) {
        toothDao.deleteTooth(toothRecord)
    }

    /**
     * The id goes unchanged to deleteToothPhotos, so what it identifies is decided by the DAO.
     */
    suspend fun deleteToothPhoto(id: Int) = withContext(ioDispatcher) {
        toothDao.deleteToothPhotos(id)
    }

    /**
     * The DAO's nullable result passes through unchanged, so callers must handle null.
     */
    suspend fun getTooth(id: Int): ToothWithPhotos? = withContext(ioDispatcher) {
        toothDao.getToothWithPhotosById(id)
    }

    suspend fun getToothLogList(babyId: Long): List<ToothWithPhotos> = withContext(ioDispatcher) {
        toothDao.getTeethWithPhotosByBaby(babyId)
    }

    suspend fun insertTooth(toothRecord: ToothRecord) = withContext(ioDispatcher) {
        toothDao.insertTooth(toothRecord)
    }

    suspend fun insertToothPhotos(photos: List<ToothPhoto>) = withContext(ioDispatcher) {
        toothDao.insertToothPhotos(photos)
    }

    suspend fun updateTooth(toothRecord: ToothRecord) = withContext(ioDispatcher) {
        toothDao.updateTooth(toothRecord)
    }
}
