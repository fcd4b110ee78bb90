/*
 * Drives the app's start path under Robolectric: the launcher on a first run, its privacy choice,
 * the guide that fills in the baby, and the main screen with its tabs and quick-action menu. Each
 * test calls launch() first. It starts the launcher from the package's launch intent and steps the
 * main looper until the launcher finishes or shows the privacy panel; on a first run that start
 * also seeds the database the later checks read. Navigation is checked through next(), which takes
 * the next intent an activity started, so each started screen is read once, in the order it was
 * started. Preferences and repositories are read straight from the application to compare with
 * what the screens stored.
 */
package com.dortabex.baby.view.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.SpUtils
import app.diaper.ModelDiaper
import app.journal.ui.FeederFragment
import app.journal.ui.GrowthListFragment
import app.journal.ui.HomeFragment
import app.journal.ui.NoteListFragment
import app.photo.storage.DateFormatter
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.view.activity.BathePlaySteps.opened
import com.dortabex.baby.view.activity.BathePlaySteps.saveAndReturn
import com.dortabex.baby.view.activity.bathe.ActivityBatheList
import com.dortabex.baby.view.activity.diaper.ActivityDiaper
import com.dortabex.baby.view.activity.eat.ActivityEat
import com.dortabex.baby.view.activity.health.ActivityHealth
import com.dortabex.baby.view.activity.play.ActivityPlay
import com.dortabex.baby.view.activity.pumping.ActivityBreastPump
import com.dortabex.baby.view.activity.sleep.ActivitySleep
import com.dortabex.baby.view.activity.tooth.ActivityTooth
import com.dortabex.baby.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    /**
     * A getter, so each read asks SpUtils for the instance again rather than keeping one from
     * construction.
     */
    private val prefs get() = SpUtils.getInstance(app)

    /** Starts the launcher as Android does and plays the launch animation through. */
    private fun launch(): Activity {
        // The launcher gets the same intent Android would send, with the manifest's launch action
        // and category; the !! fails the test when the package declares no launch entry.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Robolectric.buildActivity(ActivityLauncher::class.java, intent).setup().get()
        // Android shows the window of a resumed activity; Robolectric leaves it hidden, where the
        // launch animation would never play
        launcher.window.decorView.viewRootImpl.dispatchAppVisibility(true)
        // Polls for at most ten seconds of wall time. The loop stops once the launcher is
        // finishing, meaning it moved on, or once its privacy panel is visible on a first run. On
        // timeout it simply returns, and the callers' assertions report the failure.
        val deadline = System.currentTimeMillis() + 10_000
        while (!launcher.isFinishing && launcher.findViewById<View>(R.id.layout_privacy_policy).visibility != View.VISIBLE &&
            System.currentTimeMillis() < deadline) {
            // Each pass runs 100 ms of the main looper's clock so that posted animation steps and
            // delays fire; the short real sleep gives work on other threads time to post its
            // results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return launcher
    }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so successive calls walk
     * the started screens in order; the !! fails when nothing was started.
     */
    private fun next(from: Activity) = shadowOf(from).nextStartedActivity.component!!.className

    @Test
    fun firstStartSeedsTheDataAndAgreeLeadsToTheGuide() {
        val launcher = launch()
        assertEquals(View.VISIBLE, launcher.findViewById<View>(R.id.layout_privacy_policy).visibility)
        runBlocking {
            assertEquals(1, app.babyInfoRepository.getBabyList().size)
            // The seeded actions must come back in exactly this id order, not just as this set.
            assertEquals(listOf(2, 3, 9, 7, 4, 5), app.babyActionRepository.getBabyActionList().map { it.actionId })
            assertEquals(29, app.symptomRepository.getSymptomList().size)
        }
        // The agreement link opens the web screen, and next() consumes that intent here, so the
        // check after agreeing sees only the guide.
        launcher.findViewById<View>(R.id.user_agreement).performClick()
        assertEquals(ActivityWeb::class.java.name, next(launcher))
        launcher.findViewById<View>(R.id.agree).performClick()
        assertTrue(prefs.getBoolean("sp_agree_privacy_policy", false))
        assertEquals(ActivityGuidePage::class.java.name, next(launcher))
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun disagreeStoresFalseAndCloses() {
        val launcher = launch()
        launcher.findViewById<View>(R.id.disagree).performClick()
        // The default passed is true, so reading false proves the launcher wrote false rather than
        // leaving the key unset.
        assertFalse(prefs.getBoolean("sp_agree_privacy_policy", true))
        assertTrue(launcher.isFinishing)
        // Disagreeing closes the launcher without starting any screen.
        assertEquals(null, shadowOf(launcher).nextStartedActivity)
    }

    @Test
    fun theGuideSavesNicknameAndBirthdayToTheBabyRow() {
        // Called only for its side effect of seeding the baby row that the guide later updates.
        launch()
        val guide = Robolectric.buildActivity(ActivityGuidePage::class.java).setup().get()
        // Next is tapped twice before the birthday and name are set, and once more afterwards to
        // finish the guide.
        guide.findViewById<View>(R.id.next).performClick()
        guide.findViewById<View>(R.id.next).performClick()
        guide.findViewById<View>(R.id.edit_birthday).performClick()
        // Idling lets the date picker's dialog fragment be added, so it can then be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = guide.supportFragmentManager.findFragmentByTag("StartDateTimePicker")!!.requireView()
        picker.findViewById<NumberPicker>(R.id.picker_year).value = 2025
        picker.findViewById<View>(R.id.ok_button).performClick()
        guide.findViewById<EditText>(R.id.edit_name).setText("Mia")
        guide.findViewById<View>(R.id.next).performClick()

        waitFor("the guide done") { guide.isFinishing }
        assertEquals(ActivityMain::class.java.name, next(guide))
        val baby = runBlocking { app.babyInfoRepository.getBaby() }!!
        assertEquals("Mia", baby.name)
        // Only the year was set in the picker, so the check asks for a positive stamp rather than
        // an exact one.
        assertTrue(baby.birthday > 0)
        assertFalse(prefs.getBoolean("sp_show_guide_page", true))

        // the quick menu's header shows the baby the guide stored
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        main.findViewById<View>(R.id.menu_fab).performClick()
        waitFor("the baby in the menu") { main.findViewById<TextView>(R.id.baby_name).text.toString() == "Mia" }
        // The age line is compared with DateFormatter.formatAge of the stored birthday rather than
        // a fixed string, so the check holds on any day the test runs.
        assertEquals(DateFormatter.formatAge(app, baby.birthday), main.findViewById<TextView>(R.id.baby_days).text.toString())
    }

    @Test
    fun recordsSavedFromTheQuickMenuReachTheOpenTabsAndACancelledOneLeavesThem() {
        launch()
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        // Each quick action reopens the floating menu first, because picking an action hides it,
        // as the last test checks.
        fun quick(action: Int) {
            main.findViewById<View>(R.id.menu_fab).performClick()
            main.findViewById<View>(action).performClick()
        }
        fun card(position: Int): View {
            val cards = main.findViewById<RecyclerView>(R.id.home_data)
            waitFor("the cards") { cards.adapter!!.itemCount == 6 }
            // Robolectric lays nothing out, so the list is measured and laid out by hand. The 6000
            // px height is there so all six cards can be bound; a card without a holder makes the
            // !! fail.
            cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            cards.layout(0, 0, 1080, 6000)
            return cards.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // Reads the last_time text of card 1, which the nappy checks below compare.
        fun nappyCard() = card(1).findViewById<TextView>(R.id.last_time).text.toString()
        // health, the last card, is filled last
        waitFor("the cards filled") { card(5).findViewById<TextView>(R.id.temperature).text.toString() == "-" }

        quick(R.id.action_diaper)
        // Only the started intent is kept; the diaper screen itself is left unsaved and answered
        // with a cancel result.
        val (cancelled, _) = opened(main, ActivityDiaper::class.java)
        // A nappy is written straight to the repository while the screen is open, so any reload of
        // the home cards after the cancel would show it.
        runBlocking { app.diaperRepository.insertDiaper(ModelDiaper(1, 0, 2, 3, System.currentTimeMillis())) }
        shadowOf(main).receiveResult(cancelled, Activity.RESULT_CANCELED, null)
        // time enough for a reload to show, were there one
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // Still empty: a cancelled result must not reload the cards.
        assertEquals("", nappyCard())
        quick(R.id.action_diaper)
        val (intent, nappy) = opened(main, ActivityDiaper::class.java)
        saveAndReturn(nappy, intent, main)
        // After a real save the card reloads and shows the main_timer_1 text for the nappy just
        // stored.
        waitFor("the nappy card updated") { nappyCard() == app.getString(R.string.main_timer_1) }

        // The growth tab is shown before its quick action so that the saved row can be looked for
        // in its list; tab_3 is opened the same way before the note below.
        main.findViewById<View>(R.id.tab_2).performClick()
        quick(R.id.action_growth)
        val (growthIntent, growth) = opened(main, ActivityGrowth::class.java)
        listOf(R.id.baby_height, R.id.baby_weight, R.id.baby_head, R.id.baby_foot).forEach { growth.findViewById<EditText>(it).setText("3.5") }
        saveAndReturn(growth, growthIntent, main)
        val growthRows = main.findViewById<RecyclerView>(R.id.grow_up_list)
        // Looks for any laid-out child with the growth_item id rather than for a fixed position.
        waitFor("the growth row") { (0 until growthRows.childCount).any { growthRows.getChildAt(it).id == R.id.growth_item } }

        main.findViewById<View>(R.id.tab_3).performClick()
        quick(R.id.action_moment)
        val (noteIntent, note) = opened(main, ActivityNote::class.java)
        note.findViewById<TextView>(R.id.content).text = "First smile"
        saveAndReturn(note, noteIntent, main)
        val feed = main.findViewById<RecyclerView>(R.id.moment_list)
        waitFor("the note in the feed") {
            (0 until feed.childCount).any { feed.getChildAt(it).findViewById<TextView>(R.id.content)?.text.toString() == "First smile" }
        }
    }

    @Test
    fun laterStartsGoToTheMainScreenWhoseTabsAndMenuOpenTheirScreens() {
        // With the policy agreed and the guide marked done, the launcher goes straight to the main
        // screen.
        prefs.putBoolean("sp_agree_privacy_policy", true)
        prefs.putBoolean("sp_show_guide_page", false)
        assertEquals(ActivityMain::class.java.name, next(launch()))

        val controller = Robolectric.buildActivity(ActivityMain::class.java).setup()
        var main = controller.get()
        val tabs = listOf(
            R.id.tab_0 to HomeFragment::class.java, R.id.tab_1 to FeederFragment::class.java,
            R.id.tab_2 to GrowthListFragment::class.java, R.id.tab_3 to NoteListFragment::class.java
        )
        // Walks the tabs from tab_3 back to tab_0. After each tap, the tapped tab's fragment must
        // be the only fragment in the manager that is not hidden. The helper reads the captured
        // var main when it runs, so it checks whichever activity main holds at that time.
        fun eachTabShownAlone() = tabs.reversed().forEach { (tab, fragment) ->
            main.findViewById<View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val shown = main.supportFragmentManager.fragments.filter { !it.isHidden }
            assertEquals(listOf(fragment), shown.map { it.javaClass })
        }
        eachTabShownAlone()
        // recreated (turned, say), the screen still shows one tab at a time, no restored tab under a new one
        main = controller.recreate().get()
        eachTabShownAlone()
        // Eleven menu entries, each paired with the screen it must start.
        val actions = listOf(
            R.id.action_bathe to ActivityBatheList::class.java, R.id.action_diaper to ActivityDiaper::class.java,
            R.id.action_eat to ActivityEat::class.java, R.id.action_growth to ActivityGrowth::class.java,
            R.id.action_health to ActivityHealth::class.java, R.id.action_moment to ActivityNote::class.java,
            R.id.action_play to ActivityPlay::class.java, R.id.action_pumping to ActivityBreastPump::class.java,
            R.id.action_sleep to ActivitySleep::class.java, R.id.action_teeth to ActivityTooth::class.java,
            R.id.baby_profile to ActivityBabyInfo::class.java
        )
        // The menu view is looked up once on the recreated activity and reused throughout the
        // loop.
        val menu = main.findViewById<View>(R.id.menu)
        for ((action, screen) in actions) {
            main.findViewById<View>(R.id.menu_fab).performClick()
            assertEquals(View.VISIBLE, menu.visibility)
            menu.findViewById<View>(action).performClick()
            // Picking an action hides the menu, which is why the fab is tapped again for each
            // entry.
            assertEquals(View.GONE, menu.visibility)
            assertEquals(screen.name, next(main))
        }
    }
}
