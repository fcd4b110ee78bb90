package com.dortabex.baby.data

import app.baby.model.BreastPump
import app.baby.model.Eat
import app.data.model.bathe.BatheEntity
import app.data.model.bathe.BathePhotoEntity
import app.diaper.ModelDiaper
import app.sleep.SleepPhoto
import app.sleep.SleepRecord
import com.dortabex.baby.base.BaseApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The query rules the jobs rest on, through the real database that BaseApplication opens. */
@RunWith(RobolectricTestRunner::class)
class DatabaseRulesTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication

    @Test
    fun recordsAreReadBackWithTheirOwnPhotos() = runBlocking {
        app.batheRepository.insertBathe(BatheEntity(1, babyId = 1, timestamp = 100))
        app.batheRepository.insertBathe(BatheEntity(2, babyId = 1, timestamp = 200))
        app.batheRepository.insertBathePhoto(
            listOf(BathePhotoEntity(1, "a.jpg", 0), BathePhotoEntity(1, "b.jpg", 1), BathePhotoEntity(2, "c.jpg", 0))
        )
        assertEquals(listOf("a.jpg", "b.jpg"), app.batheRepository.getBathe(1)!!.photos.map { it.photoPath })

        app.sleepRepository.insertSleep(SleepRecord(7, babyId = 1, startTime = 10, endTime = 20, totalTime = 10))
        app.sleepRepository.insertSleepPhoto(listOf(SleepPhoto(7, "s.jpg", 0)))
        val sleep = app.sleepRepository.getSleep(7)!!
        assertEquals(10L, sleep.sleepRecord.totalTime)
        assertEquals(listOf("s.jpg"), sleep.photos.map { it.photoPath })
        assertNull(app.sleepRepository.getSleep(8))
    }

    @Test
    fun rangeTotalsCountOnlyThatBabyInThatWindow() = runBlocking {
        val eat = app.eatRepository
        // baby 1: one bottle inside the window, one before it; baby 2: one ending inside it
        eat.insertEat(Eat(babyId = 1, kind = 2, ml = 90, timestampStart = 1_000, timestampEnd = 1_100))
        eat.insertEat(Eat(babyId = 1, kind = 2, ml = 50, timestampStart = 100, timestampEnd = 200))
        eat.insertEat(Eat(babyId = 2, kind = 2, ml = 70, timestampStart = 500, timestampEnd = 1_500))
        assertEquals(90, eat.getTotalMl(1, 1_000, 2_000))
        assertEquals(listOf(90), eat.getEatsForStatistics(1, 1_000, 2_000).map { it.ml })
        // a feed that started before the window and ended inside it counts
        assertEquals(70, eat.getTotalMl(2, 1_000, 2_000))
        assertNull(eat.getTotalMl(3, 1_000, 2_000))

        val pump = app.breastPumpRepository
        pump.insertBreastPump(BreastPump(babyId = 1, ml = 40, startTime = 1_000, endTime = 1_200))
        pump.insertBreastPump(BreastPump(babyId = 2, ml = 30, startTime = 1_100, endTime = 1_300))
        assertEquals(40, pump.getBreastTotal(babyId = 1, start = 1_000, end = 2_000))
        assertEquals(40, pump.getLatestBreastPump(1, 1_000, 2_000)!!.ml)
    }

    @Test
    fun latestRecordIsTheNewestOfThatBaby() = runBlocking {
        val diaper = app.diaperRepository
        assertNull(diaper.getLatestDiaper(1))
        diaper.insertDiaper(ModelDiaper(1, babyId = 1, diaperType = 1, timestamp = 300))
        diaper.insertDiaper(ModelDiaper(2, babyId = 1, diaperType = 2, timestamp = 100))
        diaper.insertDiaper(ModelDiaper(3, babyId = 2, diaperType = 3, timestamp = 900))
        assertEquals(1L, diaper.getLatestDiaper(1)!!.diaperId)
        assertEquals(3L, diaper.getLatestDiaperId())
        assertEquals(2L, diaper.getLatestDiaperBetween(1, 0, 200)!!.diaperId)
    }
}
