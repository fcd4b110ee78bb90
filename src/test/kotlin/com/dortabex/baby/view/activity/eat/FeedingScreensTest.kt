/*
 * Runs the feeding record screen and the feeding list under Robolectric for breast, bottle and
 * solid meals, edits, deletes and time checks. Screens are opened through open(), which keeps each
 * controller so that closeScreens can destroy them after the test. Times are entered with
 * pickTime, which drives the date-time picker dialog fragment that a time row opens. Saved rows
 * are read back from the repository for the current baby id and compared with what listRows shows
 * once the list holds the expected count. The result codes checked are 9 after a new record, 11
 * after an edit and 10 after leaving the list with back.
 */
package com.dortabex.baby.view.activity.eat

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.baby.adapter.MainDataAdapter
import app.baby.model.Eat
import app.common.util.SpUtils
import app.photo.storage.DateFormatter
import app.ui.datepicker.DateTimePickerDialog
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Job 5, feeding: the record screen and the list, through their views. */
@RunWith(RobolectricTestRunner::class)
class FeedingScreensTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val babyId get() = SpUtils.getInstance(app).getLong("sp_key_baby_id")
    /**
     * Every controller opened in a test, so that all of them can be destroyed afterwards and no
     * open screen carries over into the next test.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() = opened.forEach { it.destroy() }

    /**
     * intent is null for a new record, or it is the list's edit intent to open an existing one.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    /**
     * Rows for the baby id read from preferences at call time.
     */
    private fun rows(): List<Eat> = runBlocking { app.eatRepository.getEatsByBaby(babyId) }

    /**
     * Runs the main looper's tasks that are due now, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Today's date at hour:minute, with seconds and milliseconds cleared; for example, today(10,
     * 0) and today(10, 20) are 1_200_000 ms apart.
     */
    private fun today(hour: Int, minute: Int) = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** Taps a time row and sets the date-time picker it opens to today at hour:minute. */
    private fun pickTime(activity: FragmentActivity, row: View, hour: Int, minute: Int) {
        row.performClick()
        // Idling lets the dialog fragment attach, so that its view exists.
        idle()
        // last picks the most recent picker if an earlier one is still in the manager.
        val picker = activity.supportFragmentManager.fragments.last { it is DateTimePickerDialog }.requireView()
        picker.requireViewById<NumberPicker>(R.id.picker_hour).value = hour
        picker.requireViewById<NumberPicker>(R.id.picker_minute).value = minute
        picker.requireViewById<View>(R.id.ok_button).performClick()
        idle()
    }

    private fun save(eat: ActivityEat) {
        shadowOf(eat).clickMenuItem(R.id.menu_save)
        // Only runs due main-looper tasks; callers wait for isFinishing themselves where the save
        // is expected to close the screen.
        idle()
    }

    /** The list's rows, laid out; waits until [count] records are shown. */
    private fun listRows(list: ActivityEatList, count: Int): List<View> {
        val recycler = list.requireViewById<RecyclerView>(R.id.data_list)
        // Waits for the adapter count first, then measures and lays out the list at 1080 by 4000,
        // because Robolectric lays nothing out. Every position below count must then have a bound
        // holder, or the !! fails.
        waitFor("$count rows") { (recycler.adapter as MainDataAdapter).items.size == count }
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        return (0 until count).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun breastFeedTimedOnBothSidesIsSavedAndListed() {
        val eat = open(ActivityEat::class.java)
        val breast = eat.requireViewById<View>(R.id.layout_breast)
        // time_left stays empty until the left timer's first tick.
        breast.requireViewById<View>(R.id.start_left).performClick()
        waitFor("left timer ticks") { breast.text(R.id.time_left).isNotEmpty() }
        val leftShown = breast.text(R.id.time_left)
        // starting the right side stops the left one
        breast.requireViewById<View>(R.id.start_right).performClick()
        // The string comparison works because both sides are zero-padded mm:ss of equal length;
        // for example, "00:03" >= "00:02".
        waitFor("right timer ticks") { breast.text(R.id.time_right) >= "00:02" }
        // A second tap on start_right stops the right timer.
        breast.requireViewById<View>(R.id.start_right).performClick()
        // The left value must not have moved while the right side ran.
        assertEquals(leftShown, breast.text(R.id.time_left))
        val rightShown = breast.text(R.id.time_right)
        save(eat)
        waitFor("saved") { eat.isFinishing }
        assertEquals(9, shadowOf(eat).resultCode)

        val row = rows().single()
        assertEquals(1, row.kind)
        // The shown timer texts must equal the stored counts formatted back, so timeLeft and
        // timeRight hold seconds.
        assertEquals(listOf(leftShown, rightShown), listOf(row.timeLeft, row.timeRight).map(DateFormatter::formatMinutesSeconds))
        // The end is the breast start plus both sides in ms; for example, 3 s left and 2 s right
        // from a start at S give S + 5_000.
        assertEquals(row.startTimeBreastMilk + (row.timeLeft + row.timeRight) * 1000, row.timestampEnd)
        val shown = listRows(open(ActivityEatList::class.java), 1).single()
        assertEquals(app.getString(R.string.main_data_eat_1, DateFormatter.formatLocalizedMinutesSeconds(app, row.timeLeft),
            DateFormatter.formatLocalizedMinutesSeconds(app, row.timeRight)), shown.text(R.id.content))
    }

    @Test
    fun bottleOfATypedAmountIsSavedInTheFluidUnitSet() {
        // Fluid unit 1 makes the screen label amounts in fl oz.
        SpUtils.getInstance(app).putInt("sp_unit_fluid_weight", 1)
        // A prior bottle of 90 is seeded so that the screen can prefill its amount from the latest
        // bottle.
        runBlocking { app.eatRepository.insertEat(Eat(babyId = babyId, kind = 2, ml = 90, timestampStart = 1, timestampEnd = 2)) }
        val eat = open(ActivityEat::class.java)
        eat.requireViewById<View>(R.id.bottle).performClick()
        val bottle = eat.requireViewById<View>(R.id.layout_bottle)
        assertEquals(app.getString(R.string.fl_oz), bottle.text(R.id.bottle_unit))
        // the amount starts from the latest bottle
        waitFor("latest amount") { bottle.text(R.id.count) == "90" }
        // Choosing formula is what gives the saved row typeFeeder 2.
        bottle.requireViewById<View>(R.id.formula).performClick()
        bottle.requireViewById<View>(R.id.count).performClick()
        // Tapping the amount opens a dialog whose positive button takes the typed 120.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.requireViewById<EditText>(R.id.edit_text).setText("120")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        pickTime(eat, bottle.requireViewById(R.id.layout_start_time), 10, 0)
        pickTime(eat, bottle.requireViewById(R.id.layout_end_time), 10, 20)
        save(eat)
        waitFor("saved") { eat.isFinishing }

        // The new row is found by its amount, since the seeded bottle belongs to the same baby.
        val row = rows().first { it.ml == 120 }
        assertEquals(listOf(2, 2), listOf(row.kind, row.typeFeeder))
        assertEquals(listOf(today(10, 0), today(10, 20)), listOf(row.timestampStart, row.timestampEnd))
        // Two rows: the seeded bottle and the new one.
        val shown = listRows(open(ActivityEatList::class.java), 2)
        // The new row reads as the fl oz format with formula and 120, as typed.
        assertTrue(shown.any { it.text(R.id.content) ==
            app.getString(R.string.main_data_eat_2_fl_oz, app.getString(R.string.formula), 120) })
    }

    @Test
    fun solidMealIsSavedWithItsNoteAndAmount() {
        val eat = open(ActivityEat::class.java)
        eat.requireViewById<View>(R.id.supplement).performClick()
        val solids = eat.requireViewById<View>(R.id.layout_supplement)
        solids.requireViewById<EditText>(R.id.content).setText("carrot puree")
        solids.requireViewById<EditText>(R.id.count).setText("45")
        pickTime(eat, solids.requireViewById(R.id.layout_start_time), 8, 0)
        pickTime(eat, solids.requireViewById(R.id.layout_end_time), 8, 15)
        save(eat)
        waitFor("saved") { eat.isFinishing }

        val row = rows().single()
        // Kind 3, with the typed note and 45 as the amount.
        assertEquals(listOf<Any>(3, "carrot puree", 45), listOf(row.kind, row.dietarySupplement, row.dietarySupplementG))
        assertEquals(listOf(today(8, 0), today(8, 15)), listOf(row.timestampStart, row.timestampEnd))
        val shown = listRows(open(ActivityEatList::class.java), 1).single()
        assertEquals(app.getString(R.string.main_data_eat_3, 45), shown.text(R.id.content))
    }

    @Test
    fun tappingARowEditsThatRecordWithTypedMinutes() {
        // Seeds a breast record of 60 s on the left, which the edit screen shows as 01:00.
        runBlocking { app.eatRepository.insertEat(Eat(babyId = babyId, kind = 1, timeLeft = 60, timeRight = 0, startTimeBreastMilk = 1_000, timestampStart = 1_000)) }
        val list = open(ActivityEatList::class.java)
        listRows(list, 1).single().performClick()
        // Tapping the row starts a screen for a result, and that same intent is used to open the
        // edit screen.
        val editIntent = shadowOf(list).nextStartedActivityForResult.intent
        val eat = open(ActivityEat::class.java, editIntent)
        val breast = eat.requireViewById<View>(R.id.layout_breast)
        waitFor("record loaded") { breast.text(R.id.time_left) == "01:00" }
        // typed minutes and seconds: 2 and 30 make 150 s
        breast.requireViewById<View>(R.id.time_left).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.requireViewById<NumberPicker>(R.id.number_left).value = 2
        dialog.requireViewById<NumberPicker>(R.id.number_right).value = 30
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        save(eat)
        waitFor("updated") { eat.isFinishing }
        // Result 11 marks an edit.
        assertEquals(11, shadowOf(eat).resultCode)

        assertEquals(150L, rows().single().timeLeft)
        // The list learns of the edit only when it is handed the result, as Android would deliver
        // it.
        shadowOf(list).receiveResult(editIntent, 11, null)
        waitFor("row shows the edit") {
            // The row text must contain default_time_4 for 2 minutes and 30 seconds.
            listRows(list, 1).single().text(R.id.content).contains(app.getString(R.string.default_time_4, 2L, 30L))
        }
    }

    @Test
    fun deleteRemovesTheRowOnlyWhenConfirmed() {
        runBlocking { app.eatRepository.insertEat(Eat(babyId = babyId, kind = 1, timeLeft = 60, timestampStart = 1_000)) }
        val list = open(ActivityEatList::class.java)
        listRows(list, 1).single().performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // After Cancel, the record is still stored.
        assertEquals(1, rows().size)

        listRows(list, 1).single().performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming removes the record from the repository; listRows(list, 0) then waits for the
        // list to empty.
        waitFor("deleted") { rows().isEmpty() }
        listRows(list, 0)
        list.onBackPressed()
        assertEquals(10, shadowOf(list).resultCode)
    }

    @Test
    fun endBeforeStartIsRefusedAndABottleNeedsAnEnd() {
        val eat = open(ActivityEat::class.java)
        eat.requireViewById<View>(R.id.bottle).performClick()
        val bottle = eat.requireViewById<View>(R.id.layout_bottle)
        pickTime(eat, bottle.requireViewById(R.id.layout_start_time), 10, 0)
        // An end of 9:00, before the 10:00 start, is refused with a toast, and the end field does
        // not show 09:00.
        pickTime(eat, bottle.requireViewById(R.id.layout_end_time), 9, 0)
        assertEquals(app.getString(R.string.error_start_time_over_end_time), ShadowToast.getTextOfLatestToast())
        assertFalse(bottle.text(R.id.end_time).contains("09:00"))

        // With no end accepted, saving shows the missing-end toast, keeps the screen open and
        // stores nothing.
        save(eat)
        assertEquals(app.getString(R.string.error_end_time_null), ShadowToast.getTextOfLatestToast())
        assertFalse(eat.isFinishing)
        assertTrue(rows().isEmpty())
    }
}
