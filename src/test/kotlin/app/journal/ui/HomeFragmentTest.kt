/*
 * Tests the Today tab in a bare activity. A fixed time zone puts the current moment at local noon,
 * so records minutes or hours old fall on today. The six default baby actions are seeded in
 * launcher order, and the cards must follow their sort. Each test then checks card titles and
 * contents, how each card opens its list or new-entry screen, and how results coming back change
 * the cards. A saved settings result rebuilds the cards in the new order; a cancelled one does
 * not.
 */
package app.journal.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.baby.model.BabyAction
import app.baby.model.Eat
import app.diaper.ModelDiaper
import app.sleep.SleepRecord
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.view.activity.ActivityBabyInfo
import com.dortabex.baby.view.activity.ActivitySetting
import com.dortabex.baby.view.activity.BathePlaySteps.opened
import com.dortabex.baby.view.activity.BathePlaySteps.saveAndReturn
import com.dortabex.baby.view.activity.diaper.ActivityDiaper
import com.dortabex.baby.view.activity.eat.ActivityEatList
import com.dortabex.baby.view.activity.sleep.ActivitySleep
import com.dortabex.baby.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.SimpleTimeZone
import java.util.TimeZone

/** The Today tab: a card per baby action in their order, with the latest records; cards open the record screens. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val minute = 60_000L
    /**
     * Records and the zone offset below are all built from this single reading of the clock.
     */
    private val now = System.currentTimeMillis()

    init {
        // local time is noon, so "today" holds the last hours whenever the test runs
        TimeZone.setDefault(SimpleTimeZone((12 * 60 * minute - now % (24 * 60 * minute)).toInt(), "noon"))
        // the six default actions as the launcher seeds them: eat, nappy, sleep, play, pump, health
        runBlocking { app.babyActionRepository.insertBabyAction(listOf(2, 3, 9, 7, 4, 5).mapIndexed { i, id -> BabyAction(id, sort = i) }) }
    }

    @After
    fun systemZone() = TimeZone.setDefault(null)

    private fun openToday(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
    }

    /** The laid-out cards, in the order shown. */
    private fun cards(today: Activity): List<View> {
        val list = today.requireViewById<RecyclerView>(R.id.home_data)
        // Six items means every seeded action has a card.
        waitFor("six cards") { list.adapter!!.itemCount == 6 }
        // The height is large enough to lay out all six cards, so each has a bound view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return (0 until 6).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun View.texts(vararg ids: Int) = ids.map { text(it) }

    private fun titles(today: Activity) = cards(today).map { it.text(R.id.baby_action_title) }

    /**
     * Builds the "minutes ago" text from the main_timer_2 format string.
     */
    private fun ago(minutes: Long) = app.getString(R.string.main_timer_2, minutes)

    @Test
    fun feedNappyAndSleepShowOnTheirCardsAndAnEntryAddedThroughACardUpdatesIt() {
        runBlocking {
            // The feed ended 5 minutes ago, which is the ago(5) expected on the eat card.
            app.eatRepository.insertEat(Eat(babyId = 0, kind = 2, ml = 120, timestampStart = now - 20 * minute, timestampEnd = now - 5 * minute))
            app.diaperRepository.insertDiaper(ModelDiaper(1, 0, 2, 3, now - 30 * minute))
            // With local time at noon, this sleep ran 09:55–10:55. It lasted 60 minutes, shown as
            // 1 in the total, and ended 65 minutes ago, shown as 1 by main_timer_3.
            app.sleepRepository.insertSleep(SleepRecord(1, 0, now - 125 * minute, now - 65 * minute, 60 * minute))
        }
        val today = openToday()
        val names = listOf(R.string.eat, R.string.diaper, R.string.sleep, R.string.play, R.string.breast_pump, R.string.health)
        assertEquals(names.map(app::getString), titles(today))
        waitFor("the records loaded") { cards(today)[2].text(R.id.last_time).isNotEmpty() }
        val (eat, nappy, sleep) = cards(today)
        // Only the bottle column has a value, the 120 ml; breast and solid show "-".
        assertEquals(listOf("-", app.getString(R.string.sml, "120"), "-", ago(5)),
            eat.texts(R.id.breast, R.id.bottle, R.id.solid, R.id.last_time))
        assertEquals(listOf(app.getString(R.string.poo), ago(30)), nappy.texts(R.id.state, R.id.last_time))
        assertEquals(listOf("09:55", "10:55", app.getString(R.string.default_time_7, 1L), app.getString(R.string.main_timer_3, 1L)),
            sleep.texts(R.id.start_time, R.id.end_time, R.id.total, R.id.last_time))

        // a tap opens the list, the "+" a new entry
        cards(today)[0].requireViewById<View>(R.id.to_detail_list).performClick()
        opened(today, ActivityEatList::class.java)
        cards(today)[2].requireViewById<View>(R.id.add).performClick()
        opened(today, ActivitySleep::class.java)
        cards(today)[1].requireViewById<View>(R.id.add).performClick()
        val (intent, newNappy) = opened(today, ActivityDiaper::class.java)
        saveAndReturn(newNappy, intent, today)
        // The nappy just saved counts as just now (main_timer_1), and its state reads pee.
        waitFor("the nappy card updated") { cards(today)[1].text(R.id.last_time) == app.getString(R.string.main_timer_1) }
        assertEquals(app.getString(R.string.pee), cards(today)[1].text(R.id.state))
    }

    @Test
    fun aReorderSavedInSettingsRebuildsTheCardsAndACancelledOneDoesNot() {
        val today = openToday()
        val before = titles(today)
        // health, the last card, is filled last; a rebuild while the cards fill trips over the loop filling them
        waitFor("the cards filled") { cards(today).last().text(R.id.temperature) == "-" }
        // Tapping the baby info view is expected to start ActivityBabyInfo.
        today.requireViewById<View>(R.id.baby_info).performClick()
        assertEquals(ActivityBabyInfo::class.java.name, shadowOf(today).nextStartedActivity.component!!.className)

        // health moved to the top
        runBlocking { app.babyActionRepository.updateBabyAction(listOf(5, 2, 3, 9, 7, 4).mapIndexed { i, id -> BabyAction(id, sort = i) }) }
        today.requireViewById<View>(R.id.settings).performClick()
        val settings = shadowOf(today).nextStartedActivityForResult.intent
        assertEquals(ActivitySetting::class.java.name, settings.component!!.className)
        shadowOf(today).receiveResult(settings, Activity.RESULT_CANCELED, null)
        // time enough for a reload to show, were there one
        Thread.sleep(300)
        // Runs any work posted to the main looper, so a reload would show in the titles if one had
        // been triggered.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, titles(today))
        shadowOf(today).receiveResult(settings, Activity.RESULT_OK, null)
        // After RESULT_OK, health (the last card before) moves to the top and the others keep
        // their order.
        waitFor("the new order") { titles(today) == listOf(before.last()) + before.dropLast(1) }
    }
}
