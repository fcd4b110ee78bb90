/*
 * Exercises the growth tab hosted in a bare activity, together with ActivityGrowth. It launches
 * ActivityGrowth from the tab and fills in the form. It saves through the menu and feeds the
 * result back to the host as the system would. Each test then checks the tab's rows and the stored
 * records. Unit settings decide the unit labels shown. A long press with its confirm dialog
 * deletes a record. An empty or lone-dot height keeps the form open and stores nothing.
 */
package app.journal.ui

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.util.SpUtils
import app.photo.storage.DateFormatter
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.view.activity.ActivityGrowth
import com.dortabex.baby.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The growth tab: measurements added, listed in the units set, edited and deleted through ActivityGrowth. */
@RunWith(RobolectricTestRunner::class)
class GrowthListFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    /**
     * JUnit makes a new instance per test, so each test gets a fresh host activity with the tab
     * already added by init.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * The list is looked up on every read rather than kept.
     */
    private val list get() = host.findViewById<RecyclerView>(R.id.grow_up_list)

    init {
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, GrowthListFragment()).commitNow()
    }

    /**
     * Only children with the growth_item id count; any other child of the list is left out.
     */
    private fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.id == R.id.growth_item }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** Opens ActivityGrowth the way [click] launches it, saves [height] and hands the result back. */
    private fun save(click: () -> Unit, height: String): ActivityGrowth {
        click()
        val started = shadowOf(host).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(ActivityGrowth::class.java, started.intent).setup().get()
        val heightField = screen.findViewById<EditText>(R.id.baby_height)
        // a new record is prefilled from the latest one, an edited one from itself
        waitFor("the form") { stored().isEmpty() || heightField.text.isNotEmpty() }
        heightField.setText(height)
        listOf(R.id.baby_weight, R.id.baby_head, R.id.baby_foot).forEach { screen.findViewById<EditText>(it).setText("3.5") }
        shadowOf(screen).clickMenuItem(R.id.menu_save)
        // Only a save with a height is expected to finish the screen. An empty height is expected
        // to be refused, so waiting would only time out.
        if (height.isNotEmpty()) waitFor("the save") { screen.isFinishing }
        // The result is handed back only when the screen finished, which is what lets the tab
        // reload its rows.
        if (screen.isFinishing) shadowOf(host).receiveResult(started.intent, shadowOf(screen).resultCode, null)
        return screen
    }

    // the database outlives a test (AppDatabase keeps one instance), so each test keeps to its own baby
    private fun baby(id: Long) = SpUtils.getInstance(app).putLong("sp_key_baby_id", id)

    /**
     * The lookup uses whatever baby id is current, so it follows the baby set by baby().
     */
    private fun stored() = runBlocking { app.growthRepository.getGrowthList(SpUtils.getInstance(app).getLong("sp_key_baby_id")) }

    @Test
    fun measurementsAreAddedListedInTheUnitsSetEditedAndDeleted() {
        baby(61)
        // With both unit settings at 1, rows must label height in inches and weight in pounds, as
        // asserted below.
        SpUtils.getInstance(app).putInt("sp_unit_length", 1)
        SpUtils.getInstance(app).putInt("sp_unit_weight", 1)
        val add = { host.findViewById<View>(R.id.add_data).performClick(); Unit }
        val first = save(add, "50.5")
        // A new record ends with result code 9, and an edit ends with 11 (asserted below). The tab
        // must reload after either one.
        assertEquals(9, shadowOf(first).resultCode)
        // the date row shows the day picked for the new record (today)
        assertEquals(DateFormatter.formatDate(stored()[0].timestamp), first.findViewById<TextView>(R.id.date_text).text)
        save(add, "61.0")
        waitFor("two rows") { rows().size == 2 }
        rows().forEach {
            assertEquals(app.getString(R.string.inch), text(it, R.id.height_unit))
            assertEquals(app.getString(R.string.lbs), text(it, R.id.weight_unit))
        }
        assertEquals(setOf("50.5", "61.0"), rows().map { text(it, R.id.baby_height) }.toSet())

        // Clicking a row opens ActivityGrowth on that record, so saving replaces its height
        // instead of adding a row.
        val edited = save({ rows().first { text(it, R.id.baby_height) == "61.0" }.performClick() }, "62.0")
        assertEquals(11, shadowOf(edited).resultCode)
        waitFor("the edited row") { rows().any { text(it, R.id.baby_height) == "62.0" } }
        assertEquals(setOf(50.5f, 62.0f), stored().map { it.height }.toSet())

        // A long press asks for confirmation; the positive button deletes the record and shows the
        // success toast.
        rows().first { text(it, R.id.baby_height) == "50.5" }.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the delete") { stored().size == 1 && rows().size == 1 }
        assertEquals(62.0f, stored()[0].height)
        assertEquals(app.getString(R.string.toast_delete_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyOrNonNumericHeightIsRefusedWithItsError() {
        baby(62)
        // The empty height is refused, so this call neither waits for a finish nor hands back a
        // result.
        val screen = save({ host.findViewById<View>(R.id.add_data).performClick() }, "")
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_height_null) }
        // a lone decimal point is flagged the same way instead of being parsed
        ShadowToast.reset()
        screen.findViewById<EditText>(R.id.baby_height).setText(".")
        shadowOf(screen).clickMenuItem(R.id.menu_save)
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_height_null) }
        // The refused save leaves the form open and writes nothing for baby 62.
        assertFalse(screen.isFinishing)
        assertEquals(0, stored().size)
    }
}
