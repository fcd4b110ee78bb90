/*
 * Drives the sleep record and sleep list screens under Robolectric, checking stored rows, photo
 * files and result codes. Times are entered through the dialog fragment that pick() finds by tag.
 * Photos come from GalleryProvider, which serves a file behind a content Uri, so the screen copies
 * it as it would copy a gallery pick. storedSleepWithPhoto seeds a record and a photo file through
 * the repository for tests that start from existing data, and stored() reads everything back.
 * Results reach the list by hand through receiveResult.
 */
package com.dortabex.baby.view.activity.sleep

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.sleep.SleepPhoto
import app.sleep.SleepRecord
import app.sleep.SleepWithPhotos
import app.viewmodel.SleepViewModel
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar

/** Serves a picked file as Android's gallery does: a content:// Uri read through a file descriptor. */
class GalleryProvider : ContentProvider() {
    /**
     * served lives in the companion, so openFile returns whichever file the last serve call named.
     * serve registers the provider under test.gallery on each call and returns the same Uri each
     * time; openFile ignores the Uri's path.
     */
    companion object {
        private var served: File? = null
        fun serve(file: File): Uri {
            Robolectric.setupContentProvider(GalleryProvider::class.java, "test.gallery")
            served = file
            return Uri.parse("content://test.gallery/picked.jpg")
        }
    }
    /**
     * Opens the served file read-only, whatever mode the caller asks for.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(served, ParcelFileDescriptor.MODE_READ_ONLY)
    override fun onCreate() = true
    /**
     * query returns no cursor, and insert, delete and update change nothing; only openFile and
     * getType give real answers.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri) = "image/jpeg"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/** The sleep record through its two screens: new with a photo, list, edit, delete, time rules. */
@RunWith(RobolectricTestRunner::class)
class SleepScreensTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    /**
     * A getter, so the directory is looked up on each access.
     */
    private val pictures get() = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!

    /**
     * The year and month are fixed. Seconds and milliseconds are zeroed, so a time picked to the
     * minute equals the stored millis exactly.
     */
    private fun at(day: Int, hour: Int, minute: Int): Long =
        Calendar.getInstance().apply { set(2024, Calendar.JANUARY, day, hour, minute, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis

    /** Opens a time selector and answers its DateTimePickerDialog with [time]. */
    private fun pick(activity: AppCompatActivity, selector: Int, tag: String, time: Long) {
        activity.findViewById<View>(selector).performClick()
        // Idling lets the fragment transaction run, so the picker fragment can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        val c = Calendar.getInstance().apply { timeInMillis = time }
        view.findViewById<NumberPicker>(R.id.picker_year).value = c[Calendar.YEAR]
        // Calendar months count from 0 and the picker's from 1, hence the + 1.
        view.findViewById<NumberPicker>(R.id.picker_month).value = c[Calendar.MONTH] + 1
        view.findViewById<NumberPicker>(R.id.picker_day).value = c[Calendar.DAY_OF_MONTH]
        view.findViewById<NumberPicker>(R.id.picker_hour).value = c[Calendar.HOUR_OF_DAY]
        view.findViewById<NumberPicker>(R.id.picker_minute).value = c[Calendar.MINUTE]
        view.findViewById<View>(R.id.ok_button).performClick()
        // Runs the work posted by the OK button before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Without a param_sleep_id extra the screen opens a new record.
     */
    private fun startSleep(intent: Intent = Intent(app, ActivitySleep::class.java)) =
        Robolectric.buildActivity(ActivitySleep::class.java, intent).setup().get()

    private fun startList() = Robolectric.buildActivity(ActivitySleepList::class.java).setup().get()

    /** The list's card at [position] once the list has laid it out. */
    private fun card(list: ActivitySleepList, position: Int = 0): View {
        val rv = list.findViewById<RecyclerView>(R.id.data_list)
        // Waits until the list has bound a holder at the position whose tag is a SleepWithPhotos,
        // the value the tests compare against stored rows.
        waitFor("sleep card") { rv.findViewHolderForAdapterPosition(position)?.itemView?.tag is SleepWithPhotos }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Stores sleep 0 (21:00 on the 10th to 06:00 on the 11th) with one photo, and returns the photo. */
    private fun storedSleepWithPhoto(): File {
        val photo = File(pictures, "img_1.jpg").apply { writeText("jpeg") }
        runBlocking {
            // The total, 9 × 3,600,000 ms, matches the nine hours from start to end.
            app.sleepRepository.insertSleep(SleepRecord(0, 0, at(10, 21, 0), at(11, 6, 0), 9 * 3_600_000L))
            app.sleepRepository.insertSleepPhoto(listOf(SleepPhoto(0, photo.path, 0)))
        }
        return photo
    }

    /**
     * Reads the stored sleeps and their photos, blocking until the repository returns.
     */
    private fun stored(): List<SleepWithPhotos> = runBlocking { app.sleepRepository.getSleepList(0) }

    @Test
    fun sleepWithTimesAndAPickedPhotoIsSavedCopiedAndListed() {
        val source = File(app.filesDir, "picked.jpg")
        // The picked file holds a real 4 by 4 image encoded by Bitmap.compress rather than
        // arbitrary bytes.
        source.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val sleep = startSleep()
        pick(sleep, R.id.layout_start_time, "StartDateTimePicker", at(10, 21, 0))
        pick(sleep, R.id.layout_end_time, "EndDateTimePicker", at(11, 6, 30))
        // 21:00 to 06:30 the next day is 9 h 30 min, shown as 09:30:00.
        assertEquals("09:30:00", sleep.findViewById<TextView>(R.id.sleep_total_time).text.toString())

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        sleep.findViewById<View>(R.id.add_photo).performClick()
        // The add button starts a chooser for a result, and the result given to it carries the
        // content Uri that GalleryProvider serves.
        val chooser = shadowOf(sleep).nextStartedActivityForResult
        shadowOf(sleep).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(GalleryProvider.serve(source)))
        val viewModel = ViewModelProvider(sleep)[SleepViewModel::class.java]
        // The wait ends once the view model holds a photo path for the pick.
        waitFor("photo copied") { viewModel.photoPath.value != null }

        shadowOf(sleep).clickMenuItem(R.id.menu_save)
        waitFor("saved") { sleep.isFinishing }
        // A new sleep finishes with result code 9.
        assertEquals(9, shadowOf(sleep).resultCode)
        val saved = stored().single()
        assertEquals(at(10, 21, 0), saved.sleepRecord.startTime)
        assertEquals(at(11, 6, 30), saved.sleepRecord.endTime)
        // 9 h 30 min is 9 × 3,600,000 + 1,800,000 = 34,200,000 ms.
        assertEquals(9L * 3_600_000 + 1_800_000, saved.sleepRecord.totalTime)
        val copy = File(saved.photos.single().photoPath)
        // The photo is stored as a copy in the pictures directory, holding the same bytes as the
        // picked file.
        assertEquals(pictures, copy.parentFile)
        assertTrue(copy.readBytes().contentEquals(source.readBytes()))

        // A freshly built list shows the saved sleep as its first card's tag.
        assertEquals(saved, card(startList()).tag)
    }

    @Test
    fun tappingAListedSleepEditsItAndTheListReportsTheChange() {
        // A sleep without a photo is enough for the edit path.
        runBlocking { app.sleepRepository.insertSleep(SleepRecord(0, 0, at(10, 21, 0), at(11, 6, 0), 9 * 3_600_000L)) }
        val list = startList()
        card(list).performClick()
        val edit = shadowOf(list).nextStartedActivityForResult.intent
        // The card launches the edit with the stored id, which is 0 here.
        assertEquals(0L, edit.getLongExtra("param_sleep_id", -1))

        val sleep = startSleep(edit)
        // The record loads after the screen is built, so the end label is waited on and the load
        // cannot overwrite the pick that follows.
        waitFor("record loaded") { sleep.findViewById<TextView>(R.id.end_time).text.toString() == "2024-01-11 06:00" }
        pick(sleep, R.id.layout_end_time, "EndDateTimePicker", at(11, 7, 0))
        shadowOf(sleep).clickMenuItem(R.id.menu_save)
        waitFor("updated") { sleep.isFinishing }
        // An edit finishes with 11.
        assertEquals(11, shadowOf(sleep).resultCode)
        val updated = stored().single().sleepRecord
        assertEquals(at(11, 7, 0), updated.endTime)
        // Moving the end from 06:00 to 07:00 adds an hour: 10 × 3,600,000 = 36,000,000 ms.
        assertEquals(10 * 3_600_000L, updated.totalTime)

        shadowOf(list).receiveResult(edit, 11, null)
        waitFor("list reloaded") { (card(list).tag as SleepWithPhotos).sleepRecord.endTime == at(11, 7, 0) }
        list.onBackPressed()
        // After an edit alone the list also leaves with 11, passing the change on.
        assertEquals(11, shadowOf(list).resultCode)
    }

    @Test
    fun anEditTurnedWithItsPickerOpenThenLeftUnsavedKeepsTheStoredSleepAndPhoto() {
        val photo = storedSleepWithPhoto()
        // The controller is kept so the same activity can be recreated below.
        val controller = Robolectric.buildActivity(ActivitySleep::class.java,
            Intent(app, ActivitySleep::class.java).putExtra("param_sleep_id", 0L)).setup()
        var sleep = controller.get()
        waitFor("record loaded") { sleep.findViewById<TextView>(R.id.end_time).text.toString() == "2024-01-11 06:00" }
        pick(sleep, R.id.layout_end_time, "EndDateTimePicker", at(11, 7, 0))
        // Opens the start picker and leaves it open across the recreate.
        sleep.findViewById<View>(R.id.layout_start_time).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // turned: the open picker comes back on the stored start, and the picked end stays
        sleep = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = sleep.supportFragmentManager.findFragmentByTag("StartDateTimePicker")!!.requireView()
        // The restored picker shows the stored start hour, 21. Cancelling it leaves in place the
        // end picked before the recreate.
        assertEquals(21, picker.findViewById<NumberPicker>(R.id.picker_hour).value)
        picker.findViewById<View>(R.id.cancel_button).performClick()
        assertEquals("2024-01-11 07:00", sleep.findViewById<TextView>(R.id.end_time).text.toString())

        // a new photo picked, then the screen left without saving: the stored sleep and its photo stay
        val source = File(app.filesDir, "picked.jpg").apply { writeText("new jpeg") }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        sleep.findViewById<View>(R.id.add_photo).performClick()
        val chooser = shadowOf(sleep).nextStartedActivityForResult
        shadowOf(sleep).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(GalleryProvider.serve(source)))
        val viewModel = ViewModelProvider(sleep)[SleepViewModel::class.java]
        // Waits until the view model's path differs from the stored photo's, that is, until the
        // new pick has replaced it on screen.
        waitFor("photo copied") { viewModel.photoPath.value != photo.path }
        // Leaving without saving keeps the stored end, 06:00, and the stored photo, both its file
        // and its row.
        sleep.onBackPressed()
        assertTrue(photo.exists())
        assertEquals(at(11, 6, 0), stored().single().sleepRecord.endTime)
        assertEquals(photo.path, stored().single().photos.single().photoPath)
    }

    @Test
    fun longPressDeletesOnlyAfterOk() {
        val photo = storedSleepWithPhoto()
        val list = startList()

        card(list).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The negative button dismisses the dialog without deleting: the row and the file stay.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, stored().size)
        assertTrue(photo.exists())

        card(list).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deletion runs after the click returns, so the empty table is waited on.
        waitFor("deleted") { stored().isEmpty() }
        // The photo file and its row go with the sleep.
        assertFalse(photo.exists())
        assertNull(runBlocking { app.sleepRepository.getSleepPhoto(0) })
        // The wait ends once the list no longer reports view type 9 at position 0.
        waitFor("card removed") { list.findViewById<RecyclerView>(R.id.data_list).adapter!!.getItemViewType(0) != 9 }
        assertEquals(app.getString(R.string.toast_delete_success), ShadowToast.getTextOfLatestToast())
        list.onBackPressed()
        // After a deletion the list leaves with 10.
        assertEquals(10, shadowOf(list).resultCode)
    }

    @Test
    fun anEndBeforeTheStartIsRefused() {
        val sleep = startSleep()
        // The end label before any pick, kept to show that a refused pick leaves it unchanged.
        val endText = sleep.findViewById<TextView>(R.id.end_time).text.toString()
        // the start is now, so an end in 2024 is before it: the pick is dropped
        pick(sleep, R.id.layout_end_time, "EndDateTimePicker", at(11, 6, 0))
        assertEquals(app.getString(R.string.error_start_time_over_end_time), ShadowToast.getTextOfLatestToast())
        assertEquals(endText, sleep.findViewById<TextView>(R.id.end_time).text.toString())
        // With no end accepted yet, saving reports a missing end.
        shadowOf(sleep).clickMenuItem(R.id.menu_save)
        assertEquals(app.getString(R.string.error_end_time_null), ShadowToast.getTextOfLatestToast())

        // a start moved past an accepted end is refused at save
        pick(sleep, R.id.layout_start_time, "StartDateTimePicker", at(10, 21, 0))
        pick(sleep, R.id.layout_end_time, "EndDateTimePicker", at(11, 6, 0))
        // The new start, 08:00, lies after the accepted end of 06:00 on the same day, and the
        // picker accepts it.
        pick(sleep, R.id.layout_start_time, "StartDateTimePicker", at(11, 8, 0))
        // Clears the earlier toast, so the toast read next is the one this save raises.
        ShadowToast.reset()
        shadowOf(sleep).clickMenuItem(R.id.menu_save)
        assertEquals(app.getString(R.string.error_start_time_over_end_time), ShadowToast.getTextOfLatestToast())
        // Idles first, so any posted finish would have run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sleep.isFinishing)
        assertTrue(stored().isEmpty())
    }
}
