/*
 * Drives the note editing screen, used both to create a note and to edit one whose id arrives in
 * the intent extras. onCreate builds the views and popups, attaches an observer object to each
 * NoteViewModel LiveData, and seeds the view model with fixed mood and event-type options, default
 * selections and today's date, then loads the note when an id is given. Mood, event and date
 * selections, photo picks and deletions, and the save menu item all write into the view model. The
 * UI refreshes through the observers registered in onCreate.
 */
package com.dortabex.baby.view.activity.note

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.activity.viewModels
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import app.core.shared.adapter.OptionAdapter
import app.core.shared.adapter.PhotoAdapter
import app.core.shared.base.BaseActivity
import app.core.shared.base.PickerLauncher
import app.core.shared.data.entity.EntityPhoto
import app.core.shared.data.entity.MoodItem
import app.core.shared.databinding.ActivityNoteBinding
import app.core.shared.util.DateTimeFormatUtils
import app.core.shared.view.activity.note.DateChangesObserver
import app.core.shared.view.activity.note.DateTextObserver
import app.core.shared.view.activity.note.ErrorObserver
import app.core.shared.view.activity.note.EventIconObserver
import app.core.shared.view.activity.note.EventLabelObserver
import app.core.shared.view.activity.note.EventTypesObserver
import app.core.shared.view.activity.note.LoadingObserver
import app.core.shared.view.activity.note.MoodIconObserver
import app.core.shared.view.activity.note.MoodLabelObserver
import app.core.shared.view.activity.note.MoodsObserver
import app.core.shared.view.activity.note.PhotosObserver
import app.core.shared.view.activity.note.SaveResultObserver
import app.core.shared.view.activity.note.SelectedEventTypeObserver
import app.core.shared.view.activity.note.SelectedMoodObserver
import app.core.shared.viewmodel.NoteViewModel
import app.core.shared.viewmodel.NoteViewModelFactory
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.view.activity.ActivityGallery
import e.a.a.w
import e.d.a.f.a.e_2
import e.d.a.f.a.h_2
import e.d.a.f.a.i
import java.util.Calendar

/**
 * Serves as the photo listener for PhotoAdapter and as the single item-click listener for both
 * popups; onItemClick tells the popups apart by their adapter.
 */
class ActivityNote : BaseActivity(), PhotoAdapter.PhotoActionListener, AdapterView.OnItemClickListener {

    private lateinit var viewBinding: ActivityNoteBinding
    /**
     * Both popups are created in onCreate and dismissed in onDestroy.
     */
    private var moodPopup: ListPopupWindow? = null
    private var eventPopup: ListPopupWindow? = null
    /**
     * The view model is created lazily on first access by the factory, which receives the
     * repository from the application; the cast throws if the application is not a
     * BaseApplication.
     */
    private val viewModel by viewModels<NoteViewModel> {
        NoteViewModelFactory(
            application, (application as BaseApplication).getRepository()
        )
    }
    // -1 when no existing note is to be loaded
    private var noteId = -1L
    /**
     * The mood and event adapters must be separate instances, because onItemClick routes a click
     * by comparing the clicked list's adapter with each of them.
     */
    private val moodAdapter = OptionAdapter()
    /**
     * This activity is passed in as the adapter's action listener, and onPhotoClick reads the
     * adapter's items.
     */
    private val photoAdapter = PhotoAdapter(this)
    private val eventAdapter = OptionAdapter()

    /**
     * The popups are dismissed before super so their windows are not left attached to a destroyed
     * activity.
     */
    override fun onDestroy() {
        moodPopup?.dismiss()
        eventPopup?.dismiss()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Saving only hands the current text to the view model, and the outcome arrives through the
     * saveResult observer.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (R.id.menu_save == item.itemId) {
            viewModel.saveNote(viewBinding.content.text.toString())
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityNoteBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setToolbar(viewBinding.toolbarLayout.toolbar, R.string.note)
        // When there are no extras or no id key, noteId keeps -1 and the screen starts as a new
        // note.
        intent.extras?.apply {
            noteId = getLong("param_note_id", -1L)
        }
        // Each observer is built with this activity and bound to its lifecycle, so updates stop
        // when the activity is destroyed.
        viewModel.moods.observe(this, MoodsObserver(this))
        viewModel.eventTypes.observe(this, EventTypesObserver(this))
        viewModel.moodLabel.observe(this, MoodLabelObserver(this))
        viewModel.moodIcon.observe(this, MoodIconObserver(this))
        viewModel.photos.observe(this, PhotosObserver(this))
        viewModel.eventIcon.observe(this, EventIconObserver(this))
        viewModel.eventLabel.observe(this, EventLabelObserver(this))
        viewModel.saveResult.observe(this, SaveResultObserver(this))
        viewModel.loading.observe(this, LoadingObserver(this))
        viewModel.dateText.observe(this, DateTextObserver(this))
        viewModel.errorMessage.observe(this, ErrorObserver(this))
        viewModel.selectedMood.observe(this, SelectedMoodObserver(this))
        viewModel.selectedEventType.observe(this, SelectedEventTypeObserver(this))
        viewModel.dateChanges.observe(this, DateChangesObserver(this))
        w.Z(
            this, arrayOf(
                viewBinding.selectMood,
                viewBinding.selectEvent,
                viewBinding.selectDate
            ), this
        )
        // The width is in pixels; the mood popup hangs from its selector button.
        moodPopup =
            ListPopupWindow(this, null, R.attr.listPopupWindowStyle).also {
                it.anchorView = viewBinding.selectMood
                it.width = 450
                it.setAdapter(moodAdapter)
                it.onItemClickListener = this
            }
        viewBinding.content.requestFocus()
        // Photos are laid out in a three-column grid.
        viewBinding.photoList.layoutManager = GridLayoutManager(this, 3)
        viewBinding.photoList.adapter = photoAdapter
        eventPopup =
            ListPopupWindow(this, null, R.attr.listPopupWindowStyle).also {
                it.anchorView = viewBinding.eventAnchorView
                it.width = 450
                it.setAdapter(eventAdapter)
                it.onItemClickListener = this
            }
        // The mood values run from 0 to 3, and 0, the first option, is selected by default.
        viewModel.moods.value = listOf(
                MoodItem(
                    0, R.drawable.ic_happy, R.string.happy
                ), MoodItem(
                    1, R.drawable.ic_normal, R.string.normal
                ), MoodItem(
                    2, R.drawable.ic_sadness, R.string.sadness
                ), MoodItem(
                    3, R.drawable.ic_cry, R.string.cry
                )
            )
        viewModel.selectMood(0)
        // Null is passed before any photo has been picked.
        viewModel.updatePhotos(null)

        // The event type values start at 1, unlike the moods, so the default selection below uses
        // 1, the normal type.
        viewModel.eventTypes.value =
            listOf(
                MoodItem(
                    1,
                    R.drawable.ic_circle_color_normal,
                    R.string.normal
                ), MoodItem(
                    2,
                    R.drawable.ic_circle_color_important,
                    R.string.important
                )
            )
        viewModel.selectEventType(1)

        // loadNote runs after the defaults are set, so any values it writes take precedence over
        // them.
        viewModel.setDate(Calendar.getInstance().timeInMillis)
        if (noteId != -1L) {
            viewModel.loadNote(noteId)
        }
    }

    override fun pickPhotos() {
        // On success the picked files become a mutable list for the view model; the other two
        // callbacks have empty bodies, so those outcomes change nothing.
        PickerLauncher.pick(
            this,
            true,
            object : e_2.b_2 {
                override fun b(imageFiles: Array<h_2>, source: i) {
                    viewModel.updatePhotos(imageFiles.toMutableList())
                }

                override fun k(error: Throwable, source: i) {
                }

                override fun r(source: i) {
                }
            })
    }

    override fun onPhotoDelete(photo: EntityPhoto) {
        viewModel.deletePhoto(photo)
    }

    override fun onPhotoClick(photo: EntityPhoto) {
        // The paths are collected in adapter order from EntityPhoto items only, and the gallery
        // receives the clicked photo's index in the adapter's items.
        val paths = arrayListOf<String>()
        photoAdapter.items.forEach {
            if (it is EntityPhoto) {
                paths.add(it.path)
            }
        }
        // The label lets this@bundle reach the Bundle from inside Intent().run, where this is the
        // Intent.
        Bundle().run bundle@{
            putStringArrayList("param_gallery_photo", paths)
            putInt("param_gallery_position", photoAdapter.items.indexOf(photo))
            Intent().run {
                putExtras(this@bundle)
                setClass(this@ActivityNote, ActivityGallery::class.java)
                startActivity(this)
            }
        }
    }

    override fun onClick(v: View?) {
        // super.onClick runs first, then the clicked view is matched against the three selectors.
        super.onClick(v)
        if (v == viewBinding.selectMood) {
            moodPopup?.show()
        } else if (v == viewBinding.selectEvent) {
            eventPopup?.show()
        } else if (v == viewBinding.selectDate) {
            // The picker opens at the current date from the view model; a selection updates both
            // the timestamp and its formatted text directly.
            pickDate(object : DateSelectListener {
                override fun onDateSelected(timestamp: Long) {
                    viewModel.date = timestamp
                    viewModel.dateText.value = DateTimeFormatUtils.formatDate(timestamp)
                }
            }, R.string.hint_select_date, viewModel.date)
        }
    }

    /**
     * The two checks are independent and each dismisses only its own popup; the Long id is
     * narrowed to Int before it reaches the view model.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (moodAdapter == parent?.adapter) {
            viewModel.selectMood(id.toInt())
            moodPopup?.dismiss()
        }
        if (eventAdapter == parent?.adapter) {
            viewModel.selectEventType(id.toInt())
            eventPopup?.dismiss()
        }
    }
}
