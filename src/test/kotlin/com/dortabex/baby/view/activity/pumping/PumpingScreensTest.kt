/*
 * Drives the breast pumping list and record screens under Robolectric and checks the stored rows.
 * The list starts the record screen for a result, and openEditor takes that intent and builds the
 * screen from it. save waits for the screen to finish and checks its code. The test then delivers
 * that code back to the list, which reloads its rows. The baby id and fluid unit are SpUtils
 * preferences that must be set before the screens are built, and records() reads by that same id.
 */
package com.dortabex.baby.view.activity.pumping

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.common.util.SpUtils
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Breast pumping through its list and record screens, read back from the database. */
@RunWith(RobolectricTestRunner::class)
class PumpingScreensTest {

    /**
     * The cast gives access to the repositories.
     */
    private val app = RuntimeEnvironment.getApplication() as BaseApplication

    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> View.view(id: Int): T = findViewById<T>(id)!!

    /**
     * Reads the stored pumping records for the baby id the preferences hold at call time, blocking
     * until the repository returns.
     */
    private fun records() = runBlocking { app.breastPumpRepository.getBreastPumpList(SpUtils.getInstance(app).getLong("sp_key_baby_id")) }

    /**
     * Gives the texts of all TextViews under the view, depth first in child order; other leaf
     * views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Measures and lays out the list on a 1080 by 1920 frame so that the RecyclerView binds a
     * holder for position 0; with no row there, the !! throws.
     */
    private fun firstRow(list: RecyclerView): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /** Opens the record screen the list launched, as the list launched it. */
    private fun openEditor(list: ActivityPumpingList): Pair<Intent, ActivityBreastPump> {
        val started = shadowOf(list).nextStartedActivityForResult.intent
        assertEquals(ActivityBreastPump::class.java.name, started.component!!.className)
        return started to Robolectric.buildActivity(ActivityBreastPump::class.java, started).setup().get()
    }

    /**
     * Waits for the save to finish the screen, then checks the code it set.
     */
    private fun save(editor: ActivityBreastPump, resultCode: Int) {
        shadowOf(editor).clickMenuItem(R.id.menu_save)
        waitFor("the record screen to close") { editor.isFinishing }
        assertEquals(resultCode, shadowOf(editor).resultCode)
    }

    @Test
    fun bothSidesPumpingIsSavedListedEditedAndDeleted() {
        SpUtils.getInstance(app).putLong("sp_key_baby_id", 81L)
        // With unit 1 the screen shows the fl oz label. The unit is read when the screen is built,
        // so it is set first.
        SpUtils.getInstance(app).putInt("sp_unit_fluid_weight", 1)
        val list = Robolectric.buildActivity(ActivityPumpingList::class.java).setup().get()

        // add: the screen opens on both sides at once; 5 min 30 s, 4 fl oz
        shadowOf(list).clickMenuItem(R.id.menu_add)
        // Declared with var so that the edit step below can reuse the names for the second launch.
        var (intent, editor) = openEditor(list)
        assertEquals(View.VISIBLE, editor.view<View>(R.id.time_both).visibility)
        assertEquals(View.INVISIBLE, editor.view<View>(R.id.time_left).visibility)
        assertEquals(app.getString(R.string.fl_oz), editor.view<TextView>(R.id.breast_unit).text.toString())
        editor.view<View>(R.id.time_both).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // 5 minutes and 30 seconds: 5 × 60 + 30 = 330 seconds, stored below as bothTime.
        picker.findViewById<NumberPicker>(R.id.number_left)!!.value = 5
        picker.findViewById<NumberPicker>(R.id.number_right)!!.value = 30
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the work posted by the dialog button run before the amount is typed.
        shadowOf(Looper.getMainLooper()).idle()
        editor.view<TextView>(R.id.count).text = "4"
        save(editor, 9)
        val saved = records().single()
        // isBoth is 1 for a both-sides record.
        assertEquals(1, saved.isBoth)
        assertEquals(330L, saved.bothTime)
        // The amount is stored as typed, 4, although the unit shown is fl oz.
        assertEquals(4, saved.ml)
        // The end is the start plus the duration in milliseconds: 330 s × 1000 = 330,000.
        assertEquals(saved.startTime + 330_000L, saved.endTime)

        // Delivering code 9 makes the list reload, and its row shows the amount through the fl oz
        // format string.
        shadowOf(list).receiveResult(intent, 9, null)
        waitFor("the record to be listed") { list.view<RecyclerView>(R.id.data_list).adapter!!.itemCount == 1 &&
            texts(firstRow(list.view(R.id.data_list))).contains(app.getString(R.string.main_data_breast_pump_3_fl_oz, 4)) }

        // edit: the screen opens on the stored amount; a new amount replaces it
        firstRow(list.view(R.id.data_list)).performClick()
        openEditor(list).let { intent = it.first; editor = it.second }
        // The edit launch carries the stored record's id.
        assertEquals(saved.breastPumpId, intent.getLongExtra("param_breast_pump_id", -1))
        // The stored record loads after the screen is built, so the amount is waited on before it
        // is overwritten.
        waitFor("the stored amount") { editor.view<TextView>(R.id.count).text.toString() == "4" }
        editor.view<TextView>(R.id.count).text = "6"
        save(editor, 11)
        // The new amount replaces the old one, the 330 s duration stays, and there is still a
        // single record.
        assertEquals(listOf(6 to 330L), records().map { it.ml to it.bothTime })
        shadowOf(list).receiveResult(intent, 11, null)
        waitFor("the edit to be listed") {
            texts(firstRow(list.view(R.id.data_list))).contains(app.getString(R.string.main_data_breast_pump_3_fl_oz, 6))
        }

        // delete: long press, then OK
        firstRow(list.view(R.id.data_list)).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The delete finishes after the click returns, so both the empty table and the success
        // toast are waited on.
        waitFor("the record to be deleted") { records().isEmpty() && ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_delete_success) }
        list.onBackPressed()
        // After a deletion the list leaves with 10.
        assertEquals(10, shadowOf(list).resultCode)
    }

    @Test
    fun anAmountOfNothingIsRefusedAndTheUnitIsMl() {
        // No unit preference is set here, so the screen shows ml.
        val editor = Robolectric.buildActivity(ActivityBreastPump::class.java).setup().get()
        assertEquals(app.getString(R.string.ml), editor.view<TextView>(R.id.breast_unit).text.toString())
        // a blank amount counts as 0
        shadowOf(editor).clickMenuItem(R.id.menu_save)
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_breast_count_null) }
        // The refusal keeps the screen open and stores nothing, leaving the result at
        // RESULT_CANCELED, the value an activity holds when no result was set.
        assertFalse(editor.isFinishing)
        assertTrue(records().isEmpty())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).resultCode)
    }
}
