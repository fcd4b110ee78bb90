package app.journal.ui

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.util.SpUtils
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.view.activity.ActivityGallery
import com.dortabex.baby.view.activity.ActivityNote
import com.dortabex.baby.waitFor
import com.google.android.material.textfield.TextInputLayout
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
import java.io.File

/** The moments tab: notes written in ActivityNote, shown in the feed, opened in the pager, edited and deleted. */
@RunWith(RobolectricTestRunner::class)
class NoteListFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val feed get() = host.findViewById<RecyclerView>(R.id.moment_list)

    init {
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, NoteListFragment()).commitNow()
    }

    // the database outlives a test (AppDatabase keeps one instance), so each test keeps to its own baby
    private fun baby(id: Long) = SpUtils.getInstance(app).putLong("sp_key_baby_id", id)

    private fun stored() = runBlocking { app.noteRepository.getNoteList(SpUtils.getInstance(app).getLong("sp_key_baby_id")) }

    private fun notes() = (0 until feed.childCount).map { feed.getChildAt(it) }.filter { it.findViewById<View>(R.id.moment_menu) != null }

    private fun popup() = shadowOf(app).latestPopupWindow.contentView

    private fun open(click: () -> Unit): Pair<Intent, ActivityNote> {
        click()
        val started = shadowOf(host).nextStartedActivityForResult.intent
        return started to Robolectric.buildActivity(ActivityNote::class.java, started).setup().get()
    }

    /** Opens the first note in the feed through its menu's edit. */
    private fun editFirstNote() = open {
        notes()[0].findViewById<View>(R.id.moment_menu).performClick()
        popup().findViewById<View>(R.id.edit).performClick()
    }

    private fun save(started: Intent, screen: ActivityNote, text: String) {
        screen.findViewById<TextView>(R.id.content).text = text
        shadowOf(screen).clickMenuItem(R.id.menu_save)
        waitFor("the note screen to close") { screen.isFinishing }
        shadowOf(host).receiveResult(started, shadowOf(screen).resultCode, null)
    }

    private fun pickPhoto(screen: ActivityNote, name: String) {
        val photos = screen.findViewById<RecyclerView>(R.id.photo_list)
        val count = photos.adapter!!.itemCount
        photos.findViewById<View>(R.id.add_photo).performClick()
        val file = File(app.cacheDir, name).apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val chooser = shadowOf(screen).nextStartedActivityForResult.intent
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor("the photo $name") { photos.adapter!!.itemCount == count + 1 }
    }

    @Test
    fun aNoteWithMoodTextAndTwoPhotosIsShownOpenedInThePagerEditedAndDeleted() {
        baby(71)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val (added, note) = open { host.findViewById<View>(R.id.add_data).performClick() }
        note.findViewById<View>(R.id.select_mood).performClick()
        val moods = popup() as ListView
        moods.performItemClick(null, 2, moods.adapter.getItemId(2))
        pickPhoto(note, "a.jpg")
        pickPhoto(note, "b.jpg")
        save(added, note, "First steps")
        assertEquals(9, shadowOf(note).resultCode)
        waitFor("the note in the feed") { notes().size == 1 }
        val row = notes()[0]
        assertEquals("First steps", row.findViewById<TextView>(R.id.content).text.toString())
        assertEquals(app.getString(R.string.sadness), row.findViewById<TextView>(R.id.mood_text).text.toString())
        val grid = row.findViewById<RecyclerView>(R.id.gallery)
        waitFor("two photos") { grid.childCount == 2 }
        val paths = stored()[0].modelNotePhotoList.map { it.photoPath }
        assertEquals(2, paths.size)

        grid.getChildAt(1).findViewById<View>(R.id.photo).performClick()
        val pagerIntent = shadowOf(host).nextStartedActivity
        val pager = Robolectric.buildActivity(ActivityGallery::class.java, pagerIntent).setup().get()
        assertEquals(1, pager.findViewById<ViewPager2>(R.id.gallery).currentItem)
        assertEquals(paths, pagerIntent.getStringArrayListExtra("param_gallery_photo"))

        val (edited, editor) = editFirstNote()
        waitFor("the note loaded") { editor.findViewById<TextView>(R.id.content).text.toString() == "First steps" }
        save(edited, editor, "First steps, then a fall")
        assertEquals(11, shadowOf(editor).resultCode)
        waitFor("the edited note") { notes()[0].findViewById<TextView>(R.id.content).text.toString() == "First steps, then a fall" }
        assertEquals("First steps, then a fall", stored()[0].modelNote.content)
        assertEquals(2, stored()[0].modelNote.mood)
        // the row is bound again: its photo grid keeps a single spacing decoration
        assertEquals(1, notes()[0].findViewById<RecyclerView>(R.id.gallery).itemDecorationCount)

        // an edit that drops both photos leaves the row that showed them no gallery space
        val (emptied, emptier) = editFirstNote()
        val picked = emptier.findViewById<RecyclerView>(R.id.photo_list)
        waitFor("the photos loaded") { picked.adapter!!.itemCount == 3 }
        for (left in 2 downTo 1) {
            picked.findViewById<View>(R.id.delete_photo).performClick()
            waitFor("a photo dropped") { picked.adapter!!.itemCount == left }
        }
        save(emptied, emptier, "First steps, then a fall")
        waitFor("the row without photos") { notes()[0].findViewById<RecyclerView>(R.id.gallery).adapter!!.itemCount == 0 }
        assertEquals(0, notes()[0].findViewById<View>(R.id.gallery).height)

        notes()[0].findViewById<View>(R.id.moment_menu).performClick()
        popup().findViewById<View>(R.id.delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the delete") { stored().isEmpty() && notes().isEmpty() }
        assertEquals(app.getString(R.string.toast_delete_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyNoteAndOneOver400CharactersAreRefusedWithTheirErrors() {
        baby(72)
        val (added, note) = open { host.findViewById<View>(R.id.add_data).performClick() }
        val content = note.findViewById<TextInputLayout>(R.id.content_parent)
        for ((text, error) in listOf("" to R.string.error_content_null, "a".repeat(401) to R.string.error_content_over_max)) {
            note.findViewById<TextView>(R.id.content).text = text
            shadowOf(note).clickMenuItem(R.id.menu_save)
            waitFor("the error") { content.error == app.getString(error) }
            assertFalse(note.isFinishing)
        }
        assertEquals(0, stored().size)
        // 400 characters are accepted
        save(added, note, "a".repeat(400))
        assertEquals(1, stored().size)

        // an edit is refused the same way and keeps the stored text
        waitFor("the note in the feed") { notes().size == 1 }
        val (_, editor) = editFirstNote()
        val edited = editor.findViewById<TextInputLayout>(R.id.content_parent)
        waitFor("the note loaded") { editor.findViewById<TextView>(R.id.content).text.length == 400 }
        editor.findViewById<TextView>(R.id.content).text = " "
        shadowOf(editor).clickMenuItem(R.id.menu_save)
        waitFor("the error") { edited.error == app.getString(R.string.error_content_null) }
        assertFalse(editor.isFinishing)
        assertEquals("a".repeat(400), stored().single().modelNote.content)
    }
}
