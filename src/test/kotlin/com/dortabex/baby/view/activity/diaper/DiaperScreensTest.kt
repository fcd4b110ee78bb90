/*
 * Exercises the nappy list and nappy record screens through their views under Robolectric. Each
 * test first selects a baby id of its own and then drives the record screen opened from the list.
 * opened() builds that screen from the list's started intent; saveAndReturn() saves, waits for the
 * screen to finish and passes its result code back to the list, as Android would. Stored rows are
 * read back through the repository, sorted by id. List rows are laid out by hand so their text,
 * colour swatch and photo can be checked. Photos are small real JPEG files, so their presence on
 * disk shows whether a save kept or removed them.
 */
package com.dortabex.baby.view.activity.diaper

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.baby.adapter.MainDataAdapter
import app.common.util.SpUtils
import app.diaper.ModelDiaper
import app.diaper.ModelDiaperPhoto
import com.bumptech.glide.Glide
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DiaperScreensTest {

    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    /**
     * Read from preferences on each use, so it follows selectBaby.
     */
    private val babyId get() = SpUtils.getInstance(app).getLong("sp_key_baby_id")

    /** Each test keeps to a baby of its own: the database outlives a test (AppDatabase's instance is static). */
    private fun selectBaby(id: Long) = SpUtils.getInstance(app).putLong("sp_key_baby_id", id)

    /**
     * Sorted by diaperId, lowest first, so assertions get a fixed order whatever order the
     * repository returns.
     */
    private fun nappies() = runBlocking { app.diaperRepository.getDiaperList(babyId) }.sortedBy { it.modelDiaper.diaperId }

    /**
     * Writes an 8 by 8 bitmap as a real JPEG into the cache directory, so image loading has a
     * decodable file to work on.
     */
    private fun jpeg() = File.createTempFile("nappy", ".jpg", app.cacheDir).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The row at [position] of the RecyclerView [listId], laid out as on a phone. */
    private fun row(screen: Activity, listId: Int, position: Int): View {
        val rows = screen.findViewById<RecyclerView>(listId)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // Robolectric does no layout, so the list is measured and laid out at 1080 by 1920; a
        // position outside that space has no view, and the !! fails.
        rows.layout(0, 0, 1080, 1920)
        return rows.layoutManager!!.findViewByPosition(position)!!
    }

    /**
     * Options are tapped through their background child.
     */
    private fun tapOption(screen: Activity, listId: Int, position: Int) =
        row(screen, listId, position).findViewById<View>(R.id.background).performClick()

    private fun items(list: Activity) = (list.findViewById<RecyclerView>(R.id.data_list).adapter as MainDataAdapter).items

    private fun opened(list: Activity): Pair<Intent, ActivityDiaper> {
        // The list starts the record screen for a result. Building the screen from that same
        // intent gives it whatever extras the list put in for a new or an edited nappy.
        val intent = shadowOf(list).nextStartedActivityForResult.intent
        return intent to Robolectric.buildActivity(ActivityDiaper::class.java, intent).setup().get()
    }

    /**
     * The result is delivered only once the screen is finishing, so the code the list receives is
     * the one set by the save. The code is returned for the caller to check: 9 for a new nappy and
     * 11 for an edit in these tests.
     */
    private fun saveAndReturn(screen: Activity, intent: Intent, list: Activity): Int {
        shadowOf(screen).clickMenuItem(R.id.menu_save)
        waitFor("the screen to close") { screen.isFinishing }
        shadowOf(list).receiveResult(intent, shadowOf(screen).resultCode, null)
        return shadowOf(screen).resultCode
    }

    /**
     * Expected state line: main_data_diaper_1 formatted with the given type's string.
     */
    private fun typeText(type: Int) = app.getString(R.string.main_data_diaper_1, app.getString(type))

    @Test
    fun pooWithColourAndPhotoAndPeeAreSavedAndListed() {
        selectBaby(61)
        val list = Robolectric.buildActivity(ActivityDiaperList::class.java).setup().get()

        shadowOf(list).clickMenuItem(R.id.menu_add)
        val (pooIntent, poo) = opened(list)
        val colours = poo.findViewById<View>(R.id.diaper_color_list)
        assertEquals(View.INVISIBLE, colours.visibility)
        // Option 1 of the type list is poo; choosing it reveals the colour list, which starts
        // invisible.
        tapOption(poo, R.id.diaper_list, 1)
        assertEquals(View.VISIBLE, colours.visibility)
        tapOption(poo, R.id.diaper_color_list, 2)
        // Camera permission is granted first so that tapping add_photo goes on to start a picker
        // for a result; the test answers that picker with the JPEG's file URI.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        poo.findViewById<View>(R.id.add_photo).performClick()
        val chooser = shadowOf(poo).nextStartedActivityForResult.intent
        shadowOf(poo).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(jpeg())))
        waitFor("the photo shown") { poo.findViewById<View>(R.id.photo).visibility == View.VISIBLE }
        // the listed poo's photo is still loading when the pee takes its row
        Glide.with(list).pauseRequests()
        assertEquals(9, saveAndReturn(poo, pooIntent, list))
        waitFor("the poo listed") { items(list).size == 1 }
        // Laying out row 0 binds the poo while requests are paused, so its photo load stays
        // pending when the pee takes that position.
        row(list, R.id.data_list, 0)

        // a new record starts as pee
        shadowOf(list).clickMenuItem(R.id.menu_add)
        val (peeIntent, pee) = opened(list)
        assertEquals(9, saveAndReturn(pee, peeIntent, list))

        waitFor("two nappies listed") { items(list).size == 2 }
        val stored = nappies()
        // Type option 1 was saved as type 2 and colour option 2 as colour 3, so each stored value
        // is one more than the tapped position. The untouched pee keeps type 1 and colour 1.
        assertEquals(listOf(2 to 3, 1 to 1), stored.map { it.modelDiaper.diaperType to it.modelDiaper.diaperColor })
        assertTrue(File(stored[0].modelDiaperPhotoList.single().photoPath).exists())
        assertTrue(stored[1].modelDiaperPhotoList.isEmpty())

        // newest first: pee without a colour, then poo with colour 3
        val peeRow = row(list, R.id.data_list, 0)
        val pooRow = row(list, R.id.data_list, 1)
        assertEquals(typeText(R.string.pee), peeRow.findViewById<TextView>(R.id.state).text.toString())
        assertEquals(View.INVISIBLE, peeRow.findViewById<View>(R.id.color).visibility)
        assertEquals(typeText(R.string.poo), pooRow.findViewById<TextView>(R.id.state).text.toString())
        val swatch = pooRow.findViewById<ImageView>(R.id.color)
        assertEquals(View.VISIBLE, swatch.visibility)
        // The swatch must come from the drawable for colour 3.
        assertEquals(R.drawable.bg_diaper_color_3, shadowOf(swatch.drawable).createdFromResId)
        Glide.with(list).resumeRequests()
        waitFor("the poo photo") { pooRow.findViewById<ImageView>(R.id.image).drawable != null }
        // The pee row at position 0 must not receive the photo that was pending when the poo held
        // that position.
        assertNull(peeRow.findViewById<ImageView>(R.id.image).drawable)
    }

    @Test
    fun anEditReplacesTheStoredNappyAndADeleteAsksFirst() {
        selectBaby(62)
        val photo = jpeg()
        runBlocking {
            // The next id after the latest stored one, or 0 when the repository has none: null
            // becomes -1, and adding 1 gives 0.
            val id = (app.diaperRepository.getLatestDiaperId() ?: -1) + 1
            app.diaperRepository.insertDiaper(ModelDiaper(id, babyId, 2, 4, 1_000))
            app.diaperRepository.insertDiaperPhoto(ModelDiaperPhoto(id, photo.path, 0))
        }
        val list = Robolectric.buildActivity(ActivityDiaperList::class.java).setup().get()
        waitFor("the nappy listed") { items(list).size == 1 }

        // edit: clean instead of poo, and the photo dropped
        row(list, R.id.data_list, 0).performClick()
        val (intent, screen) = opened(list)
        // The screen counts as loaded once the stored photo is shown.
        waitFor("the nappy loaded") { screen.findViewById<View>(R.id.photo).visibility == View.VISIBLE }
        tapOption(screen, R.id.diaper_list, 3)
        screen.findViewById<View>(R.id.delete_photo).performClick()
        waitFor("the photo dropped") { screen.findViewById<View>(R.id.photo).visibility != View.VISIBLE }
        // Removing the photo on the screen leaves the file on disk until the edit is saved.
        assertTrue(photo.exists())
        assertEquals(11, saveAndReturn(screen, intent, list))
        assertFalse(photo.exists())
        waitFor("the edit listed") {
            row(list, R.id.data_list, 0).findViewById<TextView>(R.id.state).text.toString() == typeText(R.string.clean)
        }
        val edited = nappies().single()
        // Option 3 saves type 4, and the timestamp stays at the seeded 1_000, so the edit does not
        // change the time.
        assertEquals(4 to 1_000L, edited.modelDiaper.diaperType to edited.modelDiaper.timestamp)
        assertTrue(edited.modelDiaperPhotoList.isEmpty())

        // delete: Cancel keeps it, OK removes it
        row(list, R.id.data_list, 0).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The row is still there after Cancel, so it can be long-pressed again.
        row(list, R.id.data_list, 0).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the row dropped") { items(list).isEmpty() }
        assertTrue(nappies().isEmpty())
        list.onBackPressed()
        // Back leaves result code 10 on the list, and the press itself does not destroy the
        // activity.
        assertEquals(10, shadowOf(list).resultCode)
        assertFalse(list.isDestroyed)
    }
}
