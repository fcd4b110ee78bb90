/*
 * Drives the tooth chart and its log screen under Robolectric. Each test clicks a gum or a list
 * row on ActivityTooth, builds ActivityLogTooth from the intent that click started, fills in the
 * log and saves it, then hands the log's result code back to the chart by hand. The checks read
 * both the chart's views (gum drawables and list rows) and app.toothRepository directly. Every
 * helper that reads rows lays its list out first, because a RecyclerView only holds view holders
 * for laid-out positions.
 */
package com.dortabex.baby.view.activity.tooth

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.baby.adapter.PhotoListAdapter
import app.baby.tracking.model.PhotoRecord
import app.common.util.SpUtils
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.waitFor
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 14: the gum chart and a log per tooth, through ActivityTooth and ActivityLogTooth. */
@RunWith(RobolectricTestRunner::class)
class ToothScreensTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    /**
     * Rebuilt before each test, so no test sees another's chart.
     */
    private lateinit var teeth: ActivityTooth

    @Before
    fun openChart() {
        // The stored id and the camera grant must both be set before the activity is built, since
        // setup() runs the activity's creation.
        SpUtils.getInstance(app).putLong("sp_key_baby_id", 1)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        teeth = Robolectric.buildActivity(ActivityTooth::class.java).setup().get()
    }

    /** The chart list's row at [position], laid out tall enough to hold every row. */
    private fun row(position: Int): View {
        val list = teeth.requireViewById<RecyclerView>(R.id.teeth_list)
        // A height of 20000 gives every row a holder; a row outside the laid-out area would make
        // findViewHolderForAdapterPosition return null and the !! would throw.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rowCount() = teeth.requireViewById<RecyclerView>(R.id.teeth_list).adapter!!.itemCount

    /**
     * The resource id the gum's drawable was created from, compared below against R.drawable ids.
     */
    private fun gumShows(gum: Int) = shadowOf((row(0).requireViewById<ImageView>(gum)).drawable).createdFromResId

    /** Clicks [view] on the chart and opens the log screen that the click started. */
    private fun openLog(view: View): Pair<ActivityLogTooth, Intent> {
        view.performClick()
        // nextStartedActivityForResult takes the intent off the shadow's queue, so each click must
        // be paired with exactly one read.
        val started = shadowOf(teeth).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(ActivityLogTooth::class.java, started).setup().get() to started
    }

    private fun photos(log: ActivityLogTooth) =
        (log.requireViewById<RecyclerView>(R.id.photo_list).adapter as PhotoListAdapter).getItems().filterIsInstance<PhotoRecord>()

    private fun addPhoto(log: ActivityLogTooth) {
        val list = log.requireViewById<RecyclerView>(R.id.photo_list)
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        // The add tile sits after the photos, at position photos(log).size, for example 0 when the
        // log has no photo yet.
        list.findViewHolderForAdapterPosition(photos(log).size)!!.itemView.requireViewById<View>(R.id.add_photo).performClick()
        val chooser = shadowOf(log).nextStartedActivityForResult.intent
        val jpeg = File(app.cacheDir, "pick.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        // The file's Uri is returned as the chooser's result, as if the user had picked it.
        shadowOf(log).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(jpeg)))
        // The photo appears in the adapter only after a delay, so the test polls for it instead of
        // reading the list at once.
        waitFor("photo copied") { photos(log).isNotEmpty() }
    }

    /** Saves the log with [note], waits for it to close and returns its result to the chart. */
    private fun save(log: ActivityLogTooth, started: Intent, note: String) {
        log.requireViewById<EditText>(R.id.content).setText(note)
        shadowOf(log).clickMenuItem(R.id.menu_save)
        // A log that fails to save never finishes, so this wait also checks that the save went
        // through.
        waitFor("log closed") { log.isFinishing }
        // The two activities are built separately, so the result is passed back by hand against
        // the intent that started the log.
        shadowOf(teeth).receiveResult(started, shadowOf(log).resultCode, null)
    }

    private fun logText(position: Int) =
        row(position).requireViewById<TextView>(R.id.tooth_name).text.toString() + " / " + row(position).requireViewById<TextView>(R.id.note).text

    @Test
    fun loggedTeethAreMarkedOnTheChartListedEditedAndDeleted() = runBlocking {
        // the lower-left central incisor (0) and the upper-right canine (13)
        for ((gum, note) in listOf(R.id.gum_1_l to "first one", R.id.gum_7_r to "second one")) {
            val (log, started) = openLog(row(0).requireViewById(gum))
            addPhoto(log)
            save(log, started, note)
        }
        // Two logs give 4 rows, and the logs sit at positions 2 and 3.
        waitFor("two logs listed") { rowCount() == 4 }
        // A logged gum shows its _h drawable, while a gum with no log keeps its plain one.
        assertEquals(R.drawable.ic_gum_1_l_h, gumShows(R.id.gum_1_l))
        assertEquals(R.drawable.ic_gum_7_r_h, gumShows(R.id.gum_7_r))
        assertEquals(R.drawable.ic_gum_1_r, gumShows(R.id.gum_1_r))
        // A set, because the test does not fix which of the two logs comes first.
        val names = setOf(logText(2), logText(3))
        assertEquals(
            setOf(
                app.getString(R.string.tooth_name, app.getString(R.string.left_bottom), app.getString(R.string.central_incisor)) + " / first one",
                app.getString(R.string.tooth_name, app.getString(R.string.right_top), app.getString(R.string.canine_cuspid)) + " / second one"
            ), names
        )
        assertEquals(1, app.toothRepository.getTooth(0)!!.toothPhotos.size)
        assertEquals(1, app.toothRepository.getTooth(13)!!.toothPhotos.size)

        // a tap on the incisor's log opens it loaded; the edit keeps its photo
        val incisorRow = if (logText(2).endsWith("first one")) 2 else 3
        val (edit, started) = openLog(row(incisorRow))
        // The log fills its fields after setup, so both the note and the one photo are awaited.
        waitFor("log loaded") { edit.requireViewById<EditText>(R.id.content).text.toString() == "first one" && photos(edit).size == 1 }
        save(edit, started, "edited")
        waitFor("edit listed") { (2..3).any { logText(it).endsWith("edited") } }
        assertEquals("edited", app.toothRepository.getTooth(0)!!.toothRecord.note)
        assertEquals(1, app.toothRepository.getTooth(0)!!.toothPhotos.size)

        // a long press on the canine's log asks first; OK deletes it and its mark
        val canineRow = 5 - incisorRow
        row(canineRow).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The row count falls from 4 to 3, the repository loses tooth 13, and only that gum
        // reverts to its plain drawable.
        waitFor("log deleted") { rowCount() == 3 }
        assertNull(app.toothRepository.getTooth(13))
        assertEquals(R.drawable.ic_gum_7_r, gumShows(R.id.gum_7_r))
        assertEquals(R.drawable.ic_gum_1_l_h, gumShows(R.id.gum_1_l))
    }

    @Test
    fun aNoteOverFourHundredCharactersIsRefusedWithItsError() = runBlocking {
        val (log, started) = openLog(row(0).requireViewById(R.id.gum_10_l))
        // 401 characters is one past the limit.
        log.requireViewById<EditText>(R.id.content).setText("a".repeat(401))
        shadowOf(log).clickMenuItem(R.id.menu_save)
        waitFor("error shown") { log.requireViewById<TextInputLayout>(R.id.content_parent).error != null }
        assertEquals(app.getString(R.string.error_content_over_max), log.requireViewById<TextInputLayout>(R.id.content_parent).error)
        assertFalse(log.isFinishing)
        // A refused save writes nothing for tooth 18.
        assertNull(app.toothRepository.getTooth(18))

        // exactly 400 characters is allowed
        save(log, started, "a".repeat(400))
        // 400 characters, the limit itself, is saved in full.
        assertEquals(400, app.toothRepository.getTooth(18)!!.toothRecord.note.length)
    }
}
