/*
 * Robolectric tests drive the baby profile, action ordering, settings share and about screens
 * through their views and dialogs. Each test seeds data through the application's repositories
 * with runBlocking before building an activity, then checks the stored rows or the views. The
 * dialog helpers act on whatever dialog was shown last, so each must be called right after the
 * click that opens its dialog.
 */
package com.dortabex.baby.view.activity

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.baby.model.BabyAction
import app.baby.model.BabyInfo
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileAndSettingsTest {

    /**
     * The activities read and write through this same application instance, so data seeded or
     * checked here is the data they see.
     */
    private val app = RuntimeEnvironment.getApplication() as BaseApplication

    /**
     * The cast throws ClassCastException if the latest dialog is not an AlertDialog, for example
     * when nothing new opened since an earlier dialog of another kind.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * The text is set before the positive button is clicked, so the dialog's handler reads the new
     * value; the !! throws if the dialog has no R.id.edit_text.
     */
    private fun typeInDialog(text: String) {
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.edit_text)!!.setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun pickInList(position: Int) {
        // The click is passed with a null view and the position reused as the row id, which is
        // enough for a setItems list.
        latestDialog().listView.performItemClick(null, position, position.toLong())
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun profileIsSavedToTheBabyRowAndShownAgainInTheUnitsSet() {
        // The selected baby must exist before ActivityBabyInfo is built, or there is no row for
        // the profile to load and save into.
        runBlocking { app.babyInfoRepository.insertBaby(BabyInfo("Baby", isSelected = 1)) }
        // Units are chosen first, which is why the reopened profile is expected to show "7.0lb"
        // and "60.0in".
        val units = Robolectric.buildActivity(ActivityUnitSettings::class.java).setup().get()
        units.findViewById<View>(R.id.lbs).performClick()
        units.findViewById<View>(R.id.inch).performClick()

        val activity = Robolectric.buildActivity(ActivityBabyInfo::class.java).setup().get()
        // The profile loads asynchronously, so the test waits for the nickname before clicking any
        // item.
        waitFor("the baby loaded") { text(activity, R.id.tv_nickname) == "Baby" }
        activity.findViewById<View>(R.id.item_nickname).performClick()
        typeInDialog("Mia")
        activity.findViewById<View>(R.id.item_gender).performClick()
        pickInList(1)
        activity.findViewById<View>(R.id.item_blood_type).performClick()
        pickInList(3)
        activity.findViewById<View>(R.id.item_weight).performClick()
        typeInDialog("7")
        activity.findViewById<View>(R.id.item_height).performClick()
        typeInDialog("60")
        activity.findViewById<View>(R.id.item_birthday).performClick()
        // Idling the main looper lets the fragment transaction finish, so findFragmentByTag can
        // find the picker.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("StartDateTimePicker")!!.requireView()
        picker.findViewById<NumberPicker>(R.id.picker_year).value = 2024
        picker.findViewById<NumberPicker>(R.id.picker_month).value = 3
        picker.findViewById<NumberPicker>(R.id.picker_day).value = 5
        picker.findViewById<View>(R.id.ok_button).performClick()

        // The stored row is polled rather than the views, since saving happens asynchronously;
        // birthday > 0 only checks that a date was saved.
        waitFor("the row saved") {
            runBlocking { app.babyInfoRepository.getBaby() }!!.let {
                it.name == "Mia" && it.gender == 1 && it.bloodType == 3 && it.weight == 7f &&
                    it.height == 60f && it.birthday > 0
            }
        }
        // A fresh activity proves the values are read back from the stored row, not left over in
        // the first activity's views.
        val reopened = Robolectric.buildActivity(ActivityBabyInfo::class.java).setup().get()
        waitFor("the profile shown") { text(reopened, R.id.tv_nickname) == "Mia" }
        // These assertions expect gender 1 to display as "Girl" and blood type 3 as "AB".
        assertEquals("Girl", text(reopened, R.id.tv_gender))
        assertEquals("Blood type: AB", text(reopened, R.id.tv_blood_type))
        assertEquals("7.0lb", text(reopened, R.id.tv_weight))
        assertEquals("60.0in", text(reopened, R.id.tv_height))
        assertTrue(text(reopened, R.id.tv_birthday).startsWith("2024"))
    }

    @Test
    fun reorderingTwoActionsSavesTheNewOrder() {
        runBlocking {
            app.babyActionRepository.insertBabyAction(listOf(BabyAction(2, sort = 0), BabyAction(3, sort = 1), BabyAction(9, sort = 2)))
        }
        val controller = Robolectric.buildActivity(ActivitySetBabyAction::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.menu_list)
        waitFor("the rows") { list.childCount == 3 }
        // The callback is read by reflection from the private field touchCallback, so renaming
        // that field breaks this test.
        val callback = ActivitySetBabyAction::class.java.getDeclaredField("touchCallback")
            .apply { isAccessible = true }.get(activity) as ItemTouchHelper.Callback
        val first = list.findViewHolderForAdapterPosition(0)!!
        // Moving row 0 onto row 1 swaps action ids 2 and 3; clearView ends the drag, after which
        // the order 3, 2, 9 is expected to be saved.
        callback.onMove(list, first, list.findViewHolderForAdapterPosition(1)!!)
        callback.clearView(list, first)

        waitFor("the order saved") { runBlocking { app.babyActionRepository.getBabyActionList() }.map { it.actionId } == listOf(3, 2, 9) }
        activity.onBackPressed()
        assertEquals(11, shadowOf(activity).resultCode)
    }

    @Test
    fun shareOpensTheBoardAndEndsInTheStandInsError() {
        val activity = Robolectric.buildActivity(ActivitySetting::class.java).setup().get()
        activity.findViewById<View>(R.id.share).performClick()
        val board = latestDialog()
        // The board has one entry per platform in the display list, two here.
        assertEquals(2, board.listView.adapter.count)
        // Choosing a platform leads to a share that ends in the listener's onError; the test only
        // checks that the activity stays open.
        pickInList(0)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun aboutOpensThePolicyPage() {
        val activity = Robolectric.buildActivity(ActivityAboutUs::class.java).setup().get()
        activity.findViewById<View>(R.id.privacy_policy).performClick()
        val overlay = activity.findViewById<View>(R.id.layout_privacy_policy)
        assertEquals(View.VISIBLE, overlay.visibility)
        // The second click goes to the view with the same id inside the overlay, which is what
        // starts ActivityWeb with the page address in "param_website".
        overlay.findViewById<View>(R.id.privacy_policy).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityWeb::class.java.name, started.component!!.className)
        assertEquals("https://www.site.example/baby_pp.html", started.getStringExtra("param_website"))
    }
}
