/*
 * Checks the play list and play record screens end to end under Robolectric. In the first test a
 * play with a start, an end and a photo is added, listed, edited and deleted; the second test has
 * saves refused for a missing or inverted time. Opening screens, picking times and photos, and
 * handing results back to the list go through helpers imported from BathePlaySteps. plays() reads
 * the database and photo() reads the record screen's view model, so both stored rows and screen
 * state can be asserted. Result codes 9, 11 and 10 are expected as in the other screen tests.
 */
package com.dortabex.baby.view.activity.play

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.common.util.SpUtils
import app.model.play.ModelPlayAndPhoto
import app.viewmodel.PlayViewModel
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
class PlayScreensTest {


    /**
     * Reads the stored plays for the baby id currently in the preferences, blocking until the
     * repository returns.
     */
    private fun plays() = runBlocking { app.playRepository.getPlayList(SpUtils.getInstance(app).getLong("sp_key_baby_id")) }

    /**
     * ViewModelProvider on the activity returns that activity's existing PlayViewModel, so this
     * reads the photo path the screen itself holds, not one from a fresh model.
     */
    private fun ActivityPlay.photo() = ViewModelProvider(this)[PlayViewModel::class.java].getFirstPhotoPath().value

    @Test
    fun playWithStartEndAndPhotoIsSavedListedEditedAndDeleted() {
        val list = Robolectric.buildActivity(ActivityPlayList::class.java).setup().get()
        shadowOf(list).clickMenuItem(R.id.menu_add)
        // The launch intent comes back with the built screen because it is needed later to deliver
        // the screen's result to the list.
        val (intent, play) = opened(list, ActivityPlay::class.java)
        // The values pickTime returns are compared with the stored start and end below.
        val start = pickTime(play, R.id.layout_start_time, 10)
        val end = pickTime(play, R.id.layout_end_time, 11)
        pickPhoto(play) { play.photo() }
        saveAndReturn(play, intent, list)
        waitFor("the play listed") { items(list).size == 1 }
        val saved = plays().single()
        assertEquals(start to end, saved.modelPlay.startTime to saved.modelPlay.endTime)
        // The first list item equals the stored play, photos included.
        assertEquals(saved, items(list)[0])
        val photo = saved.modelPlayPhotoList.single().photoPath
        assertTrue(File(photo).exists())

        // edit: a later end, the photo kept
        row(list, 0).performClick()
        val (editIntent, edit) = opened(list, ActivityPlay::class.java)
        // The stored play loads after the screen is built, so the end label is waited on before a
        // new end is picked over it.
        waitFor("the play loaded") { edit.requireViewById<TextView>(R.id.end_time).text.isNotEmpty() }
        val later = pickTime(edit, R.id.layout_end_time, 12)
        saveAndReturn(edit, editIntent, list)
        // An edited play finishes with 11.
        assertEquals(11, shadowOf(edit).resultCode)
        waitFor("the edit listed") { (items(list)[0] as ModelPlayAndPhoto).modelPlay.endTime == later }
        // The edit keeps the single stored photo path.
        assertEquals(listOf(photo), plays().single().modelPlayPhotoList.map { it.photoPath })

        // delete: the row goes with its toast, and the list reports the deletion
        row(list, 0).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the row dropped") { items(list).isEmpty() }
        assertEquals(list.getString(R.string.toast_delete_success), ShadowToast.getTextOfLatestToast())
        assertTrue(plays().isEmpty())
        // Deleting the play removes its photo file as well.
        assertFalse(File(photo).exists())
        list.onBackPressed()
        // After a deletion the list leaves with 10.
        assertEquals(10, shadowOf(list).resultCode)
    }

    @Test
    fun playWithoutEndOrEndingBeforeItsStartIsRefused() {
        val play = Robolectric.buildActivity(ActivityPlay::class.java).setup().get()
        // Clears old toasts first, so that only the toast raised by this save can end the wait,
        // then checks that the screen stayed open.
        fun saveRefusedWith(error: Int) {
            ShadowToast.reset()
            shadowOf(play).clickMenuItem(R.id.menu_save)
            waitFor { ShadowToast.getTextOfLatestToast() == play.getString(error) }
            assertFalse(play.isFinishing)
        }
        // With nothing picked, the missing end is reported.
        saveRefusedWith(R.string.error_end_time_null)

        pickTime(play, R.id.layout_start_time, 10)
        pickTime(play, R.id.layout_end_time, 11)
        // Kept to show that the refused pick below leaves the end label as it was.
        val endText = play.requireViewById<TextView>(R.id.end_time).text.toString()
        // an end picked before the start is refused at once and the end kept
        pickTime(play, R.id.layout_end_time, 9)
        assertEquals(play.getString(R.string.error_start_time_over_end_time), ShadowToast.getTextOfLatestToast())
        assertEquals(endText, play.requireViewById<TextView>(R.id.end_time).text.toString())
        // a start moved past the end is refused on saving
        pickTime(play, R.id.layout_start_time, 12)
        // The inverted pair is caught only on saving, and nothing is stored.
        saveRefusedWith(R.string.error_start_time_over_end_time)
        assertTrue(plays().isEmpty())
    }
}
