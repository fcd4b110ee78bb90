/*
 * Checks the bath list and bath record screens end to end, using the shared BathePlaySteps helpers
 * to open screens, pick photos and times, and deliver results. Two baths are added, then the older
 * one is edited, and finally it is deleted. Each stage is compared against the repository and
 * against the files of the stored photos.
 */
package com.dortabex.baby.view.activity.bathe

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.common.util.SpUtils
import app.data.model.bathe.BatheWithPhotos
import app.viewmodel.BatheViewModel
import com.dortabex.baby.R
import com.dortabex.baby.view.activity.BathePlaySteps.app
import com.dortabex.baby.view.activity.BathePlaySteps.items
import com.dortabex.baby.view.activity.BathePlaySteps.opened
import com.dortabex.baby.view.activity.BathePlaySteps.pickPhoto
import com.dortabex.baby.view.activity.BathePlaySteps.pickTime
import com.dortabex.baby.view.activity.BathePlaySteps.row
import com.dortabex.baby.view.activity.BathePlaySteps.saveAndReturn
import com.dortabex.baby.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BatheScreensTest {


    /**
     * Reads the current baby's baths from the repository, newest first, for comparison with the
     * list's adapter.
     */
    private fun baths() = runBlocking { app.batheRepository.getBatheListDesc(SpUtils.getInstance(app).getLong("sp_key_baby_id")) }

    /**
     * The photo path held by the activity's BatheViewModel, handed to pickPhoto in a lambda that
     * reads it.
     */
    private fun ActivityBathe.photo() = ViewModelProvider(this)[BatheViewModel::class.java].photoPath.value

    @Test
    fun bathsWithPhotosAreSavedListedEditedAndDeleted() {
        val list = Robolectric.buildActivity(ActivityBatheList::class.java).setup().get()
        // Adds one bath at 8 and one at 9 o'clock and keeps the stamps pickTime returns, so times
        // is [8 o'clock, 9 o'clock].
        val times = (8..9).map { hour ->
            shadowOf(list).clickMenuItem(R.id.menu_add)
            val (intent, bathe) = opened(list, ActivityBathe::class.java)
            pickPhoto(bathe) { bathe.photo() }
            val time = pickTime(bathe, R.id.layout_date, hour)
            saveAndReturn(bathe, intent, list)
            time
        }
        waitFor("two baths listed") { items(list).size == 2 }
        // newest first, each with its own copy of the picked photo
        assertEquals(times.reversed(), baths().map { it.bathe.timestamp })
        // The adapter holds rows equal to those the repository returns, in the same order.
        assertEquals(baths(), items(list))
        // single() requires exactly one photo per bath, and two distinct paths mean each bath
        // stored a file of its own.
        val photos = baths().map { it.photos.single().photoPath }
        assertEquals(2, photos.toSet().size)
        assertTrue(photos.all { File(it).exists() })

        // edit the 8 o'clock bath: a new time and a new photo replace the stored ones
        row(list, 1).performClick()
        val (intent, bathe) = opened(list, ActivityBathe::class.java)
        waitFor("the bath loaded") { bathe.requireViewById<TextView>(R.id.date_text).text.isNotEmpty() }
        pickPhoto(bathe) { bathe.photo() }
        val edited = pickTime(bathe, R.id.layout_date, 10)
        saveAndReturn(bathe, intent, list)
        // An edit answers with result 11.
        assertEquals(11, shadowOf(bathe).resultCode)
        // The bath moved to 10 o'clock is now the newest, so it sits at position 0.
        waitFor("the edit listed") { (items(list)[0] as BatheWithPhotos).bathe.timestamp == edited }
        assertEquals(2, baths().size)
        val newPhoto = baths()[0].photos.single().photoPath
        assertNotEquals(photos[1], newPhoto)
        // The old 8 o'clock photo file is removed once its replacement is saved.
        assertFalse(File(photos[1]).exists())

        // delete it: confirm, and the row, its record and its photo go
        row(list, 0).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the row dropped") { items(list).size == 1 }
        assertEquals(list.getString(R.string.toast_delete_success), ShadowToast.getTextOfLatestToast())
        // Only the 9 o'clock bath remains.
        assertEquals(listOf(times[1]), baths().map { it.bathe.timestamp })
        assertFalse(File(newPhoto).exists())
    }
}
