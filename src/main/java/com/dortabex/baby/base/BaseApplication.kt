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
 * Opens the database once and holds one repository per table, numbered in the order of
 * AppDatabase_Impl's DAO list. Each is created on first use.
 */
open class BaseApplication : Application() {

    private val applicationScope = CoroutineScope(SupervisorJob())

    private val database by lazy { AppDatabase.getDatabase(this, applicationScope) }

    val firstDao by lazy { BabyActionRepository(database.getBabyActionDao()) }
    val secondDao by lazy { BabyInfoRepository(database.getBabyInfoDao()) }
    val thirdDao by lazy { BatheRepository(database.getBatheDao()) }
    val fourthDao by lazy { DiaperRepository(database.getDiaperDao()) }
    val fifthDao by lazy { EatRepository(database.getEatDao()) }
    val sixthDao by lazy { RepositoryGrowth(database.getGrowthDao()) }
    val seventhDao by lazy { RepositoryHealth(database.getHealthDao()) }
    val eighthDao by lazy { NoteRepository(database.getNoteDao()) }
    val ninthDao by lazy { RepositoryPlay(database.getPlayDao()) }
    val tenthDao by lazy { RepositorySleep(database.getSleepDao()) }
    val eleventhDao by lazy { RepositoryBreastPump(database.getBreastPumpDao()) }
    val twelfthDao by lazy { ToothRepository(database.getToothDao()) }
    val thirteenthDao by lazy { SymptomRepository(database.getSymptomDao()) }
}
