/*
 * Drives the health list, record and symptom screens under Robolectric and checks what each step
 * leaves in the database and on disk. Activities are built with Robolectric.buildActivity, driven
 * through their views and menu items, and joined by hand. An intent taken from
 * nextStartedActivityForResult opens the next screen, and that screen's result is delivered back
 * with receiveResult, since nothing is launched for real. The baby id and unit preferences in
 * SpUtils are shared state: they must be written before a screen is built, and records() reads by
 * the same id. Photos are real files under the app's cache and pictures directories, so tests
 * check that the files exist as well as the stored paths.
 */
package com.dortabex.baby.view.activity.health

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.baby.model.SymptomEntity
import app.common.util.SpUtils
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.view.activity.ActivityGallery
import com.dortabex.baby.view.activity.ActivitySymptom
import com.dortabex.baby.waitFor
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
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
import java.io.File
import java.util.Calendar

/** Health records through their list, record and symptom screens, read back from the database. */
@RunWith(RobolectricTestRunner::class)
class HealthScreensTest {

    /**
     * The cast gives access to the repositories; it throws when the class is built if the test
     * application is not a BaseApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as BaseApplication

    /**
     * The !! turns a missing id into an exception at the lookup, so a wrong layout fails where it
     * is found rather than later.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> View.view(id: Int): T = findViewById<T>(id)!!

    /**
     * Reads the stored records for whichever baby id the preferences hold at call time, blocking
     * the test thread until the repository returns. A test must therefore set its id before
     * calling this.
     */
    private fun records() = runBlocking { app.healthRepository.getHealthList(SpUtils.getInstance(app).getLong("sp_key_baby_id")) }

    /**
     * Collects text depth first, in child order. A TextView, including a Chip, gives its own text;
     * a ViewGroup gives the texts of all its children; any other view gives nothing. Callers use
     * contains or containsAll, so order and extra labels do not matter.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The list is measured and laid out on a 1080 by 1920 frame here so that the RecyclerView
     * binds its holders. The position must fall inside that frame, or no holder exists and the !!
     * throws.
     */
    private fun row(list: RecyclerView, position: Int = 0): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Pops the next intent started for a result, so each call consumes one launch. It checks that
     * the intent targets the expected screen, then returns it for building that screen or for
     * delivering its result.
     */
    private fun started(from: Activity, screen: Class<*>): Intent =
        shadowOf(from).nextStartedActivityForResult.intent.also { assertEquals(screen.name, it.component!!.className) }

    /**
     * Saving may finish the screen only after background work, so this waits for isFinishing
     * before it reads the result code the screen set.
     */
    private fun save(screen: ActivityHealth, resultCode: Int) {
        shadowOf(screen).clickMenuItem(R.id.menu_save)
        waitFor("the record screen to close") { screen.isFinishing }
        assertEquals(resultCode, shadowOf(screen).resultCode)
    }

    @Test
    fun aRecordWithTemperatureSymptomsTextAndPhotoIsSavedListedEditedAndDeleted() {
        // Baby 83 keeps this test's records apart from the other tests' ids. The unit must be
        // written before the record screen is built, because the picker's opening value and the
        // shown temperature are checked against it.
        SpUtils.getInstance(app).putLong("sp_key_baby_id", 83L)
        SpUtils.getInstance(app).putInt("sp_unit_temperature", 1)
        // Seeds the three symptoms the symptom screen offers as chips; two of them are ticked
        // below.
        runBlocking { app.symptomRepository.insertSymptom(listOf(SymptomEntity("fever", 0), SymptomEntity("cough", 1), SymptomEntity("rash", 2))) }
        val list = Robolectric.buildActivity(ActivityHealthList::class.java).setup().get()
        shadowOf(list).clickMenuItem(R.id.menu_add)
        // The add intent is kept so that the list's result can be delivered against it later.
        val addIntent = started(list, ActivityHealth::class.java)
        val health = Robolectric.buildActivity(ActivityHealth::class.java, addIntent).setup().get()

        // temperature in °F: the picker opens on 98 within its range
        health.view<View>(R.id.select_temperature).performClick()
        // number_left carries the whole degrees and number_right the tenth: 100 and 4 give 100.4,
        // which is both the shown text and the stored float.
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val whole = picker.findViewById<NumberPicker>(R.id.number_left)!!
        assertEquals(98, whole.value)
        whole.value = 100
        picker.findViewById<NumberPicker>(R.id.number_right)!!.value = 4
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the dialog's button, so the temperature label has been updated
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.sf, "100.4"), health.view<TextView>(R.id.temperature).text.toString())

        // two symptoms ticked on the symptom screen come back as chips
        health.view<View>(R.id.select_symptom).performClick()
        val symptomIntent = started(health, ActivitySymptom::class.java)
        val symptoms = Robolectric.buildActivity(ActivitySymptom::class.java, symptomIntent).setup().get()
        val chips = symptoms.view<ChipGroup>(R.id.chip_group)
        val picked = listOf(app.getString(R.string.cough), app.getString(R.string.fever))
        waitFor("the symptom chips") { texts(chips).containsAll(picked) }
        // Chips are ticked in the order of picked, cough then fever, and the saved list is later
        // compared to picked in that same order. first throws if a label is missing.
        picked.forEach { name -> (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text.toString() == name }.performClick() }
        shadowOf(symptoms).clickMenuItem(R.id.menu_save)
        assertEquals(Activity.RESULT_OK, shadowOf(symptoms).resultCode)
        // The symptom screen's result intent is handed to the record screen by hand, as a real
        // launch would do.
        shadowOf(health).receiveResult(symptomIntent, Activity.RESULT_OK, shadowOf(symptoms).resultIntent)
        assertTrue(texts(health.view(R.id.symptom_group)).containsAll(picked))

        // a photo from the picker
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val photos = health.view<RecyclerView>(R.id.photo_list)
        // Camera permission is granted before the add tile at position 0 is tapped; the picker it
        // starts is answered just below with a file Uri.
        row(photos).view<View>(R.id.add_photo).performClick()
        val jpeg = File(app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        shadowOf(health).receiveResult(shadowOf(health).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(jpeg)))
        // Two items means the add tile plus the one picked photo.
        waitFor("the photo") { photos.adapter!!.itemCount == 2 }

        health.view<TextView>(R.id.content).text = "Saw the doctor"
        // A new record finishes the screen with result code 9.
        save(health, 9)
        // single fails unless exactly one record exists for baby 83.
        val saved = records().single()
        assertEquals(100.4f, saved.modelHealth.bodyTemperature)
        assertEquals(1, saved.modelHealth.event)
        assertEquals("Saw the doctor", saved.modelHealth.content)
        assertEquals(picked, saved.modelHealthSymptomList.map { it.symptomName })
        val photoPath = saved.modelHealthPhotoList.single().photoPath
        // The stored photo path has to name a file that exists on disk.
        assertTrue(File(photoPath).exists())

        // listed with its text, temperature and symptoms
        val rows = list.view<RecyclerView>(R.id.health_list)
        // The list reloads only once it gets the record screen's result, delivered here with the
        // code 9 that screen set.
        shadowOf(list).receiveResult(addIntent, 9, null)
        waitFor("the record to be listed") { texts(row(rows)).contains("Saw the doctor") }
        // The row shows the content, both symptom labels and the temperature formatted through
        // R.string.sf.
        assertTrue(texts(row(rows)).containsAll(picked + app.getString(R.string.sf, "100.4")))

        // edit: opens on the stored values, its photo opens the gallery, new text replaces the old
        row(rows).performClick()
        val editIntent = started(list, ActivityHealth::class.java)
        // The edit is launched with the stored record's id in param_health_id; -1 is only the
        // default for an absent extra.
        assertEquals(saved.modelHealth.healthId, editIntent.getLongExtra("param_health_id", -1))
        // the stored photo removed in an edit that is left unsaved keeps its file
        val left = Robolectric.buildActivity(ActivityHealth::class.java, editIntent).setup().get()
        val leftPhotos = left.view<RecyclerView>(R.id.photo_list)
        // Two items: the stored photo and the add tile. Position 0 carries delete_photo here, so
        // it is the stored photo.
        waitFor("the stored photo") { leftPhotos.adapter!!.itemCount == 2 }
        row(leftPhotos).view<View>(R.id.delete_photo).performClick()
        waitFor("the photo removed") { leftPhotos.adapter!!.itemCount == 1 }
        left.onBackPressed()
        assertTrue(File(photoPath).exists())
        // A second screen built from the same intent loads the record again from the database, so
        // the unsaved removal above leaves no trace.
        val edit = Robolectric.buildActivity(ActivityHealth::class.java, editIntent).setup().get()
        waitFor("the stored text") { edit.view<TextView>(R.id.content).text.toString() == "Saw the doctor" }
        assertEquals(app.getString(R.string.sf, "100.4"), edit.view<TextView>(R.id.temperature).text.toString())
        assertTrue(texts(edit.view(R.id.symptom_group)).containsAll(picked))
        // Tapping a photo opens the gallery with a plain startActivity, not for a result, and
        // passes the list of photo paths.
        row(edit.view(R.id.photo_list)).view<View>(R.id.photo).performClick()
        val gallery = shadowOf(edit).nextStartedActivity
        assertEquals(ActivityGallery::class.java.name, gallery.component!!.className)
        assertEquals(listOf(photoPath), gallery.getStringArrayListExtra("param_gallery_photo"))
        edit.view<TextView>(R.id.content).text = "Medicine given"
        // An edit finishes with result code 11 rather than 9.
        save(edit, 11)
        val edited = records().single()
        assertEquals("Medicine given", edited.modelHealth.content)
        assertEquals(picked, edited.modelHealthSymptomList.map { it.symptomName })
        // The edit keeps the same photo path, so no second copy of the file is stored.
        assertEquals(listOf(photoPath), edited.modelHealthPhotoList.map { it.photoPath })

        // delete: long press, then OK; the photo file goes too
        shadowOf(list).receiveResult(editIntent, 11, null)
        waitFor("the edit to be listed") { texts(row(rows)).contains("Medicine given") }
        // A long press raises a confirmation dialog, and its positive button deletes.
        row(rows).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both the empty table and the success toast are waited on, since the delete completes
        // after the click returns.
        waitFor("the record to be deleted") { records().isEmpty() && ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_delete_success) }
        // Deleting the record also removes its photo file from disk.
        assertFalse(File(photoPath).exists())
        list.onBackPressed()
        // After a deletion the list leaves with 10; the sleep list below leaves with 11 after an
        // edit alone.
        assertEquals(10, shadowOf(list).resultCode)
    }

    @Test
    fun fourPhotosPickedAtOnceAreEachCopiedUnderTheirOwnNameShownAndSaved() {
        // Baby 84 separates this test's record from the first test's.
        SpUtils.getInstance(app).putLong("sp_key_baby_id", 84L)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Built without an intent, so the screen opens a new record with only the add tile in its
        // photo list.
        val health = Robolectric.buildActivity(ActivityHealth::class.java).setup().get()
        val photos = health.view<RecyclerView>(R.id.photo_list)
        row(photos).view<View>(R.id.add_photo).performClick()
        // the folder already holds photos named for each millisecond of the next five seconds
        val pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val now = Calendar.getInstance().timeInMillis
        (now until now + 5_000).forEach { File(pictures, "img_$it.jpg").createNewFile() }
        // Each file's bytes differ through n, so the content comparison at the end also checks
        // that the copies keep the pick order.
        val picked = (1..4).map { n -> File(app.cacheDir, "picked$n.jpg").apply { writeBytes(byteArrayOf(-1, -40, n.toByte(), -1, -39)) } }
        // A multi-select result: four Uris in ClipData and no data Uri on the intent.
        val clip = ClipData.newRawUri("photos", Uri.fromFile(picked[0])).apply { picked.drop(1).forEach { addItem(ClipData.Item(Uri.fromFile(it))) } }
        shadowOf(health).receiveResult(shadowOf(health).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        // Five items: the four photos plus the add tile.
        waitFor("the four photos in the grid") { photos.adapter!!.itemCount == 5 }

        health.view<TextView>(R.id.content).text = "Four photos"
        save(health, 9)
        val copies = records().single().modelHealthPhotoList.map { File(it.photoPath) }
        // Four distinct names mean that no copy overwrote another.
        assertEquals(4, copies.map { it.name }.distinct().size)
        // Each copy sits directly in the pictures directory and keeps the img_ digits .jpg pattern
        // despite the names taken above.
        copies.forEach { assertTrue(it.name.matches(Regex("img_\\d+\\.jpg"))); assertEquals(pictures, it.parentFile) }
        // Compared as lists, so both the contents and their order must match the picks.
        assertEquals(picked.map { it.readBytes().toList() }, copies.map { it.readBytes().toList() })
    }

    @Test
    fun contentThatIsEmptyOrTooLongIsRefusedWithItsError() {
        val health = Robolectric.buildActivity(ActivityHealth::class.java).setup().get()
        val contentParent = health.view<TextInputLayout>(R.id.content_parent)
        // Whitespace only counts as empty content.
        health.view<TextView>(R.id.content).text = "   "
        shadowOf(health).clickMenuItem(R.id.menu_save)
        waitFor("the empty-content error") { contentParent.error == app.getString(R.string.error_content_null) }
        // 401 characters are refused as too long.
        health.view<TextView>(R.id.content).text = "a".repeat(401)
        shadowOf(health).clickMenuItem(R.id.menu_save)
        waitFor("the too-long error") { contentParent.error == app.getString(R.string.error_content_over_max) }
        // Neither refusal finishes the screen or writes a record.
        assertFalse(health.isFinishing)
        assertTrue(records().isEmpty())
    }
}
