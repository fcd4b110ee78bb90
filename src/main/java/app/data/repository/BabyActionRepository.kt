package app.data.repository

import app.baby.dao.BabyActionDao
import app.baby.model.BabyAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every DAO call runs on ioDispatcher, which defaults to Dispatchers.IO; a caller may pass another
 * dispatcher, such as a test one.
 */
class BabyActionRepository(
    private val daoBabyAction: BabyActionDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /** Returns all BabyAction objects from the database. */
    suspend fun getBabyActionList(): List<BabyAction> = withContext(ioDispatcher) {
        // Callers suspend rather than block while the query runs.
        daoBabyAction.getAllBabyActions()
    }

    /** Inserts a list of BabyAction objects into the database. */
    suspend fun insertBabyAction(babyActions: List<BabyAction>): Unit = withContext(ioDispatcher) {
        daoBabyAction.insertBabyActions(babyActions)
    }

    /** Updates a list of BabyAction objects in the database. */
    suspend fun updateBabyAction(babyActions: List<BabyAction>): Unit = withContext(ioDispatcher) {
        daoBabyAction.updateBabyActions(babyActions)
    }
}
