/*
 * Runs the symptom DAO's read-all and batch insert as suspending calls on the injected dispatcher,
 * which defaults to Dispatchers.IO.
 */
package app.data.repository

import app.baby.dao.SymptomDao
import app.baby.model.SymptomEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SymptomRepository(
    private val symptomDao: SymptomDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun getSymptomList(): List<SymptomEntity> = withContext(ioDispatcher) {
        symptomDao.getAllSymptoms()
    }

    suspend fun insertSymptom(symptoms: List<SymptomEntity>) = withContext(ioDispatcher) {
        symptomDao.insertSymptoms(symptoms)
    }
}
