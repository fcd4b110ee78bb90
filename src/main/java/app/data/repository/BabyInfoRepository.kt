package app.data.repository

import app.baby.dao.BabyInfoDao
import app.baby.model.BabyInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every DAO call is switched onto ioDispatcher, so callers may use these functions from the main
 * thread; tests can pass their own dispatcher in place of Dispatchers.IO.
 */
class BabyInfoRepository(
    private val daoBabyInfo: BabyInfoDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /** Returns all BabyInfo records. */
    suspend fun getBabyList(): List<BabyInfo> =
        withContext(ioDispatcher) { daoBabyInfo.getAllBabyInfo() }

    /** Returns the currently selected BabyInfo or null if none. */
    suspend fun getBaby(): BabyInfo? =
        withContext(ioDispatcher) { daoBabyInfo.getSelectedBabyInfo() }

    /** Returns BabyInfo by id or null if not found. */
    suspend fun getBaby(id: Int): BabyInfo? =
        withContext(ioDispatcher) { daoBabyInfo.getBabyInfoById(id) }

    /** Inserts a BabyInfo. */
    suspend fun insertBaby(baby: BabyInfo) {
        withContext(ioDispatcher) { daoBabyInfo.insertBabyInfo(baby) }
    }

    /** Updates an existing BabyInfo. */
    suspend fun updateBaby(baby: BabyInfo) {
        withContext(ioDispatcher) { daoBabyInfo.updateBabyInfo(baby) }
    }

    /** Deletes a BabyInfo. */
    suspend fun deleteBaby(baby: BabyInfo) {
        withContext(ioDispatcher) { daoBabyInfo.deleteBabyInfo(baby) }
    }

    /** Deletes a BabyInfo by id. */
    suspend fun deleteBaby(id: Int) {
        withContext(ioDispatcher) { daoBabyInfo.deleteBabyById(id) }
    }

    /** Deletes all BabyInfo records. */
    suspend fun deleteBaby() {
        // Unlike the other deleteBaby overloads, this no-argument form removes every record, and a
        // call that leaves out its argument still compiles.
        withContext(ioDispatcher) { daoBabyInfo.deleteAllBabyInfo() }
    }
}
