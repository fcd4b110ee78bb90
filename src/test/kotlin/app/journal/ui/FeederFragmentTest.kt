/*
 * Drives the weekly statistics tab end to end. First it seeds records for baby 1 in this week and
 * the last. It then reads the four charts and pages back one week at a time. Each reading waits
 * until all four LiveData values have been replaced. It also checks the bath row through the
 * laid-out list and the header against the action chart's time range. The expected values trace
 * the seeded records to day and hour slots, including a sleep split at midnight and a feed of
 * another baby left out.
 */
package app.journal.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.baby.model.Eat
import app.common.util.SpUtils
import app.data.model.bathe.BatheEntity
import app.diaper.ModelDiaper
import app.model.note.ModelNote
import app.model.play.ModelPlay
import app.sleep.SleepRecord
import app.viewmodel.ViewModelDataStatistics
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Job 15: the weekly statistics tab, its four charts and the week back. */
@RunWith(RobolectricTestRunner::class)
class FeederFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication

    /** [hour]:[minute] on day [day] (0 = the locale's first day) of the week [weeksBack] weeks ago. */
    private fun at(weeksBack: Int, day: Int, hour: Int, minute: Int = 0): Long {
        // The time of day is zeroed before the day is moved, so only the requested hour and minute
        // remain.
        val c = Calendar.getInstance()
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        // This moves within the current week to its first day in the device locale, which makes
        // day 0 line up with the chart's first column.
        c[Calendar.DAY_OF_WEEK] = c.firstDayOfWeek
        // Example: at(1, 4, 16) is the start of this week minus 7 days plus 4, which is day 4 of
        // last week at 16:00.
        c.add(Calendar.DAY_OF_MONTH, day - 7 * weeksBack)
        c[Calendar.HOUR_OF_DAY] = hour
        c[Calendar.MINUTE] = minute
        return c.timeInMillis
    }

    private fun record() = runBlocking {
        // The fragment reads the current baby from this key, so only records with babyId 1 should
        // appear.
        SpUtils.getInstance(app).putLong("sp_key_baby_id", 1)
        // this week: day 1 a feed, a sleep, two nappies and two notes; day 2 a play and a bath
        app.eatRepository.insertEat(Eat(babyId = 1, kind = 2, timestampStart = at(0, 1, 8), timestampEnd = at(0, 1, 8, 30)))
        app.sleepRepository.insertSleep(SleepRecord(1, babyId = 1, startTime = at(0, 1, 13), endTime = at(0, 1, 15)))
        app.diaperRepository.insertDiaper(ModelDiaper(1, babyId = 1, timestamp = at(0, 1, 9)))
        app.diaperRepository.insertDiaper(ModelDiaper(2, babyId = 1, timestamp = at(0, 1, 18)))
        app.noteRepository.insertNote(ModelNote(1, babyId = 1, mood = 3, timestamp = at(0, 1, 10)))
        app.noteRepository.insertNote(ModelNote(2, babyId = 1, mood = 2, timestamp = at(0, 1, 20)))
        app.playRepository.insertPlay(ModelPlay(1, babyId = 1, startTime = at(0, 2, 10), endTime = at(0, 2, 11)))
        app.batheRepository.insertBathe(BatheEntity(1, babyId = 1, timestamp = at(0, 2, 19)))
        // last week: day 4 a play, three nappies, a note and a bath; a night's sleep from day 6 into this week
        app.playRepository.insertPlay(ModelPlay(2, babyId = 1, startTime = at(1, 4, 16), endTime = at(1, 4, 17, 30)))
        for (id in 3L..5L) app.diaperRepository.insertDiaper(ModelDiaper(id, babyId = 1, timestamp = at(1, 4, 9)))
        app.noteRepository.insertNote(ModelNote(3, babyId = 1, mood = 0, timestamp = at(1, 4, 10)))
        app.batheRepository.insertBathe(BatheEntity(2, babyId = 1, timestamp = at(1, 4, 19)))
        app.sleepRepository.insertSleep(SleepRecord(2, babyId = 1, startTime = at(1, 6, 22), endTime = at(0, 0, 6)))
        // another baby's feed ending inside this week's day 1 is not counted
        app.eatRepository.insertEat(Eat(babyId = 2, kind = 2, timestampStart = at(0, 0, 23), timestampEnd = at(0, 1, 1)))
    }

    /**
     * Each action is kept as (start hour, end hour, type) per day, as fractional hours within that
     * day.
     */
    private class Week(val actions: List<List<Triple<Float, Float, Int>>>, val nappies: List<Int>, val moods: List<Float>, val baths: List<Boolean>)

    @Test
    fun showsThisWeekThenLastWeekThenAnEmptyWeek() {
        record()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = FeederFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        /**
         * The test reads the view model scoped to the host activity. The assertions rely on the
         * fragment filling this same instance.
         */
        val vm = ViewModelProvider(host)[ViewModelDataStatistics::class.java]
        val view = fragment.requireView()
        /**
         * Holds the values read by the last week() call. Waiting for all four to change by
         * identity keeps a page from being read before every chart has reloaded.
         */
        var seen = listOf<Any?>(null, null, null, null)
        fun data() = listOf(vm.actionLiveData.value, vm.diaperLiveData.value, vm.moodLiveData.value, vm.batheLiveData.value)
        fun week(): Week {
            waitFor("all four charts") { data().zip(seen).all { (now, before) -> now != null && now !== before } }
            seen = data()
            // the bath row is read from the chart's own views
            val baths = view.requireViewById<RecyclerView>(R.id.bathe_list).let { list ->
                list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1000, 1000)
                (0 until 7).map {
                    val icon = list.findViewHolderForAdapterPosition(it)!!.itemView.requireViewById<ImageView>(R.id.is_bathe)
                    // A day counts as having a bath when its icon was inflated from the checked
                    // drawable.
                    shadowOf(icon.drawable).createdFromResId == R.drawable.ic_data_statistics_bathe_checked
                }
            }
            assertEquals(vm.actionLiveData.value!!.timeRange, view.requireViewById<TextView>(R.id.action_month).text)
            return Week(
                vm.actionLiveData.value!!.actionDataList.map { day -> day.map { Triple(it.startTime, it.endTime, it.type) } },
                vm.diaperLiveData.value!!.diaperDataList, vm.moodLiveData.value!!.moodDataList, baths
            )
        }
        /**
         * Each chart has its own previous button, so all four are clicked to keep them on the same
         * week.
         */
        fun back() = listOf(R.id.action_previous, R.id.diaper_previous, R.id.mood_previous, R.id.bathe_previous)
            .forEach { view.requireViewById<View>(it).performClick() }

        val none = List(7) { listOf<Triple<Float, Float, Int>>() }
        val thisWeek = week()
        /**
         * Day 0 shows 0–6 with type 9, the part of last week's night sleep after midnight. Day 1
         * holds the 8:00–8:30 feed and the 13–15 sleep. Day 2 holds the 10–11 play with type 7.
         * Baby 2's feed is absent.
         */
        assertEquals(listOf(listOf(Triple(0f, 6f, 9)), listOf(Triple(8f, 8.5f, 2), Triple(13f, 15f, 9)), listOf(Triple(10f, 11f, 7))) + none.take(4), thisWeek.actions)
        assertEquals(listOf(0, 2, 0, 0, 0, 0, 0), thisWeek.nappies)
        /**
         * Days without notes read 0.33. Day 1, with moods 3 and 2, reads 0.83.
         */
        assertEquals(listOf(0.33f, 0.83f, 0.33f, 0.33f, 0.33f, 0.33f, 0.33f), thisWeek.moods)
        assertEquals(listOf(false, false, true, false, false, false, false), thisWeek.baths)

        back()
        val lastWeek = week()
        /**
         * Day 4 holds the 16:00–17:30 play. Day 6 holds the same sleep cut at midnight, from 22 to
         * 24.
         */
        assertEquals(none.take(4) + listOf(listOf(Triple(16f, 17.5f, 7)), listOf(), listOf(Triple(22f, 24f, 9))), lastWeek.actions)
        assertEquals(listOf(0, 0, 0, 0, 3, 0, 0), lastWeek.nappies)
        /**
         * Day 4's only note, mood 0, reads 0f, below the 0.33 of days without notes.
         */
        assertEquals(listOf(0.33f, 0.33f, 0.33f, 0.33f, 0f, 0.33f, 0.33f), lastWeek.moods)
        assertEquals(listOf(false, false, false, false, true, false, false), lastWeek.baths)

        back()
        /**
         * Nothing is recorded two weeks back, so every chart shows its default for all seven days.
         */
        val empty = week()
        assertEquals(none, empty.actions)
        assertEquals(List(7) { 0 }, empty.nappies)
        assertEquals(List(7) { 0.33f }, empty.moods)
        assertEquals(List(7) { false }, empty.baths)
    }
}
