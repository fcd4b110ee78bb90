/*
 * Serves as the application object that opens one database and exposes one repository per DAO to
 * screens and view models. Both the database and each repository are lazy. The first repository
 * read opens the database, and each later read reuses that same database. Callers reach the
 * repositories by casting the context's application to this class, as ActivityMain does.
 */
package com.dortabex.baby.base

import android.app.Application
import app.data.repository.BabyActionRepository
import app.data.repository.BabyInfoRepository
import app.data.repository.BatheRepository
import app.data.repository.DiaperRepository
import app.data.repository.EatRepository
import app.data.repository.NoteRepository
import app.data.repository.RepositoryBreastPump
import app.data.repository.RepositoryGrowth
import app.data.repository.RepositoryHealth
import app.data.repository.RepositoryPlay
import app.data.repository.RepositorySleep
import app.data.repository.SymptomRepository
import app.data.repository.ToothRepository
import com.dortabex.baby.data.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Opens the database once and holds one repository per table, in the order of AppDatabase_Impl's
 * DAO list. Each is created on first use.
 */
open class BaseApplication : Application() {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope or its other
     * children. The scope is handed to the database builder and is never cancelled here.
     */
    private val applicationScope = CoroutineScope(SupervisorJob())

    /**
     * Lazy opening means nothing touches storage until the first repository is used, and `this` is
     * the live Application at that point.
     */
    private val database by lazy { AppDatabase.getDatabase(this, applicationScope) }

    /**
     * Each repository wraps the DAO of the one shared database, so every screen reading a given
     * repository sees the same instance.
     */
    val babyActionRepository by lazy { BabyActionRepository(database.getBabyActionDao()) }
    val babyInfoRepository by lazy { BabyInfoRepository(database.getBabyInfoDao()) }
    val batheRepository by lazy { BatheRepository(database.getBatheDao()) }
    val diaperRepository by lazy { DiaperRepository(database.getDiaperDao()) }
    val eatRepository by lazy { EatRepository(database.getEatDao()) }
    val growthRepository by lazy { RepositoryGrowth(database.getGrowthDao()) }
    val healthRepository by lazy { RepositoryHealth(database.getHealthDao()) }
    val noteRepository by lazy { NoteRepository(database.getNoteDao()) }
    val playRepository by lazy { RepositoryPlay(database.getPlayDao()) }
    val sleepRepository by lazy { RepositorySleep(database.getSleepDao()) }
    val breastPumpRepository by lazy { RepositoryBreastPump(database.getBreastPumpDao()) }
    val toothRepository by lazy { ToothRepository(database.getToothDao()) }
    val symptomRepository by lazy { SymptomRepository(database.getSymptomDao()) }
}
