/*
 * Provides the screen for writing or editing a note that has a mood, an importance tag, a date,
 * text and photos. onCreate reads the note id from the intent, subscribes to the view model's
 * LiveData, builds the two popups and the photo grid, and asks for the stored note only on a fresh
 * start. Popup picks, date picks, photo picks and deletions go to the view model, which sends the
 * results back through LiveData to the small show methods. Saving passes the text field to the
 * view model, and the outcome arrives through the saved, updated or error observers.
 */
package com.dortabex.baby.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import app.baby.adapter.EventSelectAdapter
import app.baby.adapter.PhotoListAdapter
import app.gallery.PickerActivity
import app.gallery.requestGalleryPhotos
import app.baby.tracking.model.EventType
import app.baby.tracking.model.PhotoRecord
import app.ui.binding.ActivityNoteBinding
import app.viewmodel.NoteViewModel
import app.viewmodel.NoteViewModelFactory
import app.common.util.ClickHelper
import app.media.picker.MediaPicker
import app.media.picker.PickSource
import com.joker.android.gallery.picker.MediaFile
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import java.util.Calendar

class ActivityNote : PickerActivity(),
    PhotoListAdapter.OnPhotoListListener,
    AdapterView.OnItemClickListener {
    private lateinit var viewBinding: ActivityNoteBinding
    /**
     * Both popups stay null until setupViews builds them, so the show and dismiss calls use safe
     * calls.
     */
    private var moodPopup: ListPopupWindow? = null
    private var eventPopup: ListPopupWindow? = null

    /**
     * The factory gets the application's note repository; viewModels keeps the same instance
     * across configuration changes, which is what onCreate and setupViews rely on.
     */
    private val viewModel: NoteViewModel by viewModels {
        NoteViewModelFactory(application, (application as BaseApplication).noteRepository)
    }

    /**
     * A value of -1 marks a new note; readIntentExtras sets it and loadData checks it.
     */
    private var noteId: Long = -1L

    /**
     * Mood and event use two separate instances of the same adapter type, so onItemClick can tell
     * the popups apart by adapter identity.
     */
    private val moodAdapter = EventSelectAdapter()
    /**
     * Passing this makes the activity the receiver of the grid's add, select and delete callbacks.
     */
    private val photoAdapter = PhotoListAdapter(this)
    private val eventAdapter = EventSelectAdapter()

    /**
     * Clicks are matched by view identity against the three views registered in setupViews; any
     * other view does only the super handling.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view) {
            viewBinding.selectMood -> showMoodPopup()
            viewBinding.selectEvent -> showEventPopup()
            viewBinding.selectDate -> {
                // The picker opens at the view model's current dateMillis; the chosen millis go
                // back through setDate, and dateTextLiveData then refreshes the date field.
                showStartDateTimePickerWithListener(object : DateTimeCallback() {
                    override fun onStartTimeSelected(startTimeMills: Long) {
                        super.onStartTimeSelected(startTimeMills)
                        viewModel.setDate(startTimeMills)
                    }
                },
                    R.string.hint_select_date,
                    viewModel.dateMillis
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityNoteBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        val toolbar = viewBinding.toolbarLayout.toolbar
        setupToolbar(toolbar, R.string.moment)

        // readIntentExtras has to run before loadData, otherwise noteId would still be -1 and an
        // existing note would open empty.
        readIntentExtras()
        bindObservers()
        setupViews()
        // After a configuration change the retained view model still holds the user's edits.
        if (lastNonConfigurationInstance == null) loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        moodPopup?.dismiss()
        eventPopup?.dismiss()
        super.onDestroy()
    }

    /**
     * The two checks are separate ifs, and each one compares the clicked list's adapter against
     * one popup's adapter; the row id reported by the adapter, not the position, goes to the view
     * model.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (moodAdapter == parent?.adapter) {
            viewModel.setMood(id.toInt())
            moodPopup?.dismiss()
        }
        if (eventAdapter == parent?.adapter) {
            viewModel.setImportance(id.toInt())
            eventPopup?.dismiss()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            // The view model gets the raw text and decides the outcome: a new save, an update, or
            // the empty or too-long error.
            viewModel.save(viewBinding.content.text.toString())
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onAddPhoto() {
        // Picked files are handed over as a list through setPhotos; pick errors and cancellations
        // are ignored, so the photo list stays as it was.
        requestGalleryPhotos(true, object : MediaPicker.MediaPickCallback {
            override fun onImagesPicked(imageFiles: Array<out MediaFile>, source: PickSource) {
                viewModel.setPhotos(imageFiles.toList())
            }

            override fun onPickError(error: Throwable, source: PickSource) {}

            override fun onPickCancelled(source: PickSource) {}
        })
    }

    override fun onPhotoSelected(entityPhoto: PhotoRecord) {
        // Only PhotoRecord items contribute a path, so any other kind of grid item is skipped.
        val ps = arrayListOf<String>()
        photoAdapter.getItems().forEach {
            if (it is PhotoRecord) {
                ps.add(it.photoPath)
            }
        }
        val bundle = Bundle()
        bundle.putStringArrayList("param_gallery_photo", ps)
        // indexOfPhoto's result is used as the starting index into the path list sent to the
        // gallery screen.
        bundle.putInt("param_gallery_position", photoAdapter.indexOfPhoto(entityPhoto))
        Intent().run {
            this.putExtras(bundle)
            setClass(this@ActivityNote, ActivityGallery::class.java)
            startActivity(this)
        }
    }

    override fun onPhotoDeleted(entityPhoto: PhotoRecord) {
        // The grid is not changed here; it updates when photoListLiveData emits the view model's
        // new list.
        viewModel.deletePhoto(entityPhoto)
    }

    private fun showEventPopup() { eventPopup?.show() }
    private fun showMoodPopup() { moodPopup?.show() }

    /**
     * For a new note nothing is fetched; otherwise getNote fills the LiveData that the observers
     * already watch.
     */
    override fun loadData() {
        super.loadData()
        if (noteId != -1L) {
            viewModel.getNote(noteId)
        }
    }

    override fun bindObservers() {
        super.bindObservers()
        // Every observer is tied to this activity's lifecycle, so values emitted while it is
        // stopped reach the views once it becomes active again.
        viewModel.moodListLiveData.observe(this) { showMoodOptions(it) }
        viewModel.importanceListLiveData.observe(this) { showEventOptions(it) }
        viewModel.moodIconLiveData.observe(this) { showMoodIcon(it) }
        viewModel.moodTextLiveData.observe(this) { showMoodText(it) }
        viewModel.importanceBadgeLiveData.observe(this) { showEventIcon(it) }
        viewModel.contentLiveData.observe(this) { showContent(it) }
        viewModel.photoListLiveData.observe(this) { showPhotoList(it) }
        viewModel.importanceTextLiveData.observe(this) { showEventText(it) }
        viewModel.importanceIconLiveData.observe(this) { showIcon(it) }
        viewModel.dateTextLiveData.observe(this) { showDateText(it) }
        viewModel.noteSavedLiveData.observe(this) { onSaveSuccess(it) }
        viewModel.noteUpdatedLiveData.observe(this) { onUpdateSuccess(it) }
        viewModel.emptyContentErrorLiveData.observe(this) { showContentEmptyError(it) }
        viewModel.tooLongErrorLiveData.observe(this) { showContentTooLongError(it) }
    }

    override fun readIntentExtras() {
        // With no extras, or no id extra, noteId keeps -1 and the screen creates a new note.
        intent.extras?.let { bundle ->
            noteId = bundle.getLong("param_note_id", -1L)
        }
    }

    override fun setupViews() {
        super.setupViews()

        ClickHelper.setOnClickListeners(
            this,
            arrayOf<View>(viewBinding.selectMood, viewBinding.selectEvent, viewBinding.selectDate),
            this
        )

        // The popup width of 450 is in pixels.
        moodPopup = ListPopupWindow(this, null, R.attr.listPopupWindowStyle).apply {
            anchorView = viewBinding.selectMood
            width = 450
            setAdapter(moodAdapter)
            setOnItemClickListener(this@ActivityNote)
        }

        viewBinding.content.requestFocus()

        viewBinding.photoList.apply {
            // The photos are laid out three per row.
            layoutManager = GridLayoutManager(this@ActivityNote, 3)
            adapter = photoAdapter
        }

        eventPopup = ListPopupWindow(this, null, R.attr.listPopupWindowStyle).apply {
            anchorView = viewBinding.eventAnchorView
            width = 450
            setAdapter(eventAdapter)
            setOnItemClickListener(this@ActivityNote)
        }

        // On recreation these defaults are skipped, because setPhotos(null) and setDate(now) would
        // overwrite the photos and date the user already chose.
        if (lastNonConfigurationInstance != null) return
        viewModel.loadMoodOptions()
        viewModel.setPhotos(null)
        viewModel.loadImportanceOptions()
        // A new screen starts with the current time as the note date.
        viewModel.setDate(Calendar.getInstance().timeInMillis)
    }

    private fun showMoodOptions(list: List<EventType>) = moodAdapter.setItems(list)
    private fun showIcon(icon: Int) = viewBinding.eventDrawable.setImageResource(icon)
    private fun showDateText(title: String?) { viewBinding.date.setText(title) }
    /**
     * The Boolean argument is not read; any emission counts as success, and finish closes the
     * screen with result code 9.
     */
    private fun onSaveSuccess(success: Boolean?) {
        Toast.makeText(this, R.string.toast_save_success, Toast.LENGTH_SHORT).show()
        // result code reported to the caller after a new note was saved
        setResult(9)
        finish()
    }
    private fun onUpdateSuccess(success: Boolean?) {
        Toast.makeText(this, R.string.toast_update_success, Toast.LENGTH_SHORT).show()
        // result code reported to the caller after an existing note was updated
        setResult(11)
        finish()
    }

    private fun showContentEmptyError(error: Boolean?) {
        // The message is shown on contentParent, the parent of the content field, and stays until
        // something sets contentParent's error again.
        viewBinding.contentParent.error = getString(R.string.error_content_null)
    }

    private fun showContentTooLongError(error: Boolean?) {
        viewBinding.contentParent.error = getString(R.string.error_content_over_max)
    }

    private fun showEventOptions(list: List<EventType>) { eventAdapter.setItems(list) }
    private fun showMoodIcon(icon: Int) { viewBinding.ivMood.setImageResource(icon) }
    private fun showMoodText(text: Int) { viewBinding.tvMood.setText(text) }
    private fun showEventIcon(icon: Int) {
        // -1 means no event tag is set
        if (icon != -1) {
            viewBinding.eventTag.setImageResource(icon)
        } else {
            viewBinding.eventTag.setImageDrawable(null)
        }
    }
    /**
     * After the text is replaced, the cursor is moved to the end so typing continues after the
     * loaded content.
     */
    private fun showContent(content: String?) {
        viewBinding.content.setText(content)
        val editable = viewBinding.content.text
        if (editable != null) viewBinding.content.setSelection(editable.length)
    }

    private fun showPhotoList(list: List<PhotoRecord>) = photoAdapter.setPhotos(list)
    private fun showEventText(text: Int) { viewBinding.event.setText(text) }
}
