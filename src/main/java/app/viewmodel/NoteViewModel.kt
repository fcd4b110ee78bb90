/*
 * Holds the screen state for writing or editing one note (its text, mood, importance, date and up
 * to six photos) and for listing and deleting the notes of the baby whose id is stored under the
 * preference key "sp_key_baby_id". getNote fills currentNote and pushes its values out through
 * setMood, setImportance and setDate. Those setters also store the private selections that save
 * reads back. save inserts a new note when currentNote is null and updates the loaded note
 * otherwise, so an edit needs getNote to finish before save runs. setPhotos, deletePhoto and
 * getNote all change the shared photoList and republish that same ArrayList instance through
 * photoListLiveData.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventLogger
import app.baby.tracking.model.EventType
import app.baby.tracking.model.PhotoRecord
import app.data.repository.NoteRepository
import app.model.note.ModelNote
import app.model.note.ModelNoteAndPhoto
import app.model.note.ModelNotePhoto
import app.photo.storage.DateFormatter
import app.photo.storage.PhotoFiles
import app.common.util.SpUtils
import com.joker.android.gallery.picker.MediaFile
import com.dortabex.baby.R
import kotlinx.coroutines.launch
import java.util.Calendar

class NoteViewModel(application: Application,private val repositoryNote: NoteRepository) : AndroidViewModel(application) {

    /**
     * Starts at 0 and changes only through setDate; save writes it as the note's timestamp, while
     * postTime gets the current clock time.
     */
    var dateMillis = 0L
        private set
    /**
     * The mood and importance ids picked through setMood and setImportance; save copies importance
     * into the note's event field.
     */
    private var mood = 0
    private var importance = 0

    /**
     * A non-null value puts save into update mode; only getNote assigns it.
     */
    private var currentNote: ModelNoteAndPhoto?=null
    private val noteList = ArrayList<ModelNoteAndPhoto>()
    val noteListLiveData = MutableLiveData<List<ModelNoteAndPhoto>>()
    val deletedNoteLiveData = MutableLiveData<ModelNoteAndPhoto>()
    val contentLiveData = MutableLiveData<String>()
    private val photoList = ArrayList<PhotoRecord>()
    val photoListLiveData = MutableLiveData<List<PhotoRecord>>()
    val moodIconLiveData = MutableLiveData<Int>()
    val moodTextLiveData = MutableLiveData<Int>()
    val moodListLiveData = MutableLiveData<List<EventType>>()
    val importanceIconLiveData = MutableLiveData<Int>()
    val importanceTextLiveData = MutableLiveData<Int>()
    val importanceBadgeLiveData = MutableLiveData<Int>()
    val importanceListLiveData = MutableLiveData<List<EventType>>()
    val dateTextLiveData = MutableLiveData<String>()
    val noteSavedLiveData = MutableLiveData<Boolean>()
    val noteUpdatedLiveData = MutableLiveData<Boolean>()
    val deleteDoneLiveData = MutableLiveData<Boolean>()

    val emptyContentErrorLiveData = MutableLiveData<Boolean>()
    val tooLongErrorLiveData = MutableLiveData<Boolean>()

    /**
     * Blank text is checked first, so "   " raises only the empty error, while 401 characters
     * raise the too-long error. Each flag is only ever set to true here, never reset.
     */
    private fun validateContent(content: String): Boolean {
        if (content.isBlank()) {
            emptyContentErrorLiveData.value = true
            return false
        }
        if (content.length > 400) {
            tooLongErrorLiveData.value = true
            return false
        }
        return true
    }

    /**
     * The !! calls end the coroutine with a NullPointerException when the repository returns no
     * note for the id.
     */
    fun getNote(id: Long) {
        viewModelScope.launch {
            currentNote = repositoryNote.getNote(id)
            contentLiveData.value = currentNote!!.modelNote.content
            // Cleared first so photos from an earlier selection or load do not mix with the stored
            // ones.
            photoList.clear()
            for (i in currentNote!!.modelNotePhotoList) {
                photoList.add(
                    PhotoRecord(
                        i.photoPath,
                        i.sort
                    )
                )
            }
            photoListLiveData.value = photoList
            setMood(currentNote!!.modelNote.mood)
            setImportance(currentNote!!.modelNote.event)
            setDate(currentNote!!.modelNote.timestamp)
        }
    }

    fun loadNoteList() {
        viewModelScope.launch {
            noteList.clear()
            // The baby id is read from preferences on every call, so the list follows whichever
            // baby is currently selected.
            val currentId: Long = SpUtils.getInstance(getApplication<Application>())
                .getLong("sp_key_baby_id")
            noteList.addAll(repositoryNote.getNoteList(currentId))
            noteListLiveData.value = noteList
        }
    }

    fun setDate(dateMills: Long) {
        dateMillis = dateMills
        dateTextLiveData.value = DateFormatter.formatDateTime(dateMills)
    }

    /**
     * Only ids 1 and 2 change the displayed values; any other id is still stored in importance but
     * leaves the icon, text and badge as they were. Normal sets the badge to -1 instead of a
     * drawable id.
     */
    fun setImportance(eventId: Int) {
        importance = eventId
        when (eventId) {
            1 -> {
                importanceIconLiveData.value = R.drawable.ic_circle_color_normal
                importanceTextLiveData.value = R.string.normal
                importanceBadgeLiveData.value = -1
            }
            2 -> {
                importanceIconLiveData.value = R.drawable.ic_circle_color_important
                importanceTextLiveData.value = R.string.important
                importanceBadgeLiveData.value = R.drawable.ic_important
            }
        }
    }

    /**
     * Ids 0 to 3 each map to an icon and a text; any other id is stored in mood without changing
     * the display.
     */
    fun setMood(moodId: Int) {
        mood = moodId
        when (moodId) {
            0 -> {
                moodIconLiveData.value = R.drawable.ic_happy
                moodTextLiveData.value = R.string.happy
            }
            1 -> {
                moodIconLiveData.value = R.drawable.ic_normal
                moodTextLiveData.value = R.string.normal
            }
            2 -> {
                moodIconLiveData.value = R.drawable.ic_sadness
                moodTextLiveData.value = R.string.sadness
            }
            3 -> {
                moodIconLiveData.value = R.drawable.ic_cry
                moodTextLiveData.value = R.string.cry
            }
        }
    }

    fun setPhotos(photos: List<MediaFile>?) {
        // A null or empty pick clears every photo rather than adding none.
        if (photos.isNullOrEmpty()) {
            photoList.clear()
            photoListLiveData.value = photoList
            return
        }
        viewModelScope.launch {
            // A note holds at most 6 photos
            val remainCount = 6 - photoList.size
            if (remainCount <= 0) return@launch
            // Example: with 4 photos held and 5 picked, remainCount is 2 and count is 2, so only
            // the first two are copied and they get sort 4 and 5.
            val count = remainCount.coerceAtMost(photos.size)
            for (i in 0 until count) {
                // The picked media is copied into app storage, and only the copy's path is kept in
                // the record.
                val f = PhotoFiles.copyPhoto(getApplication(), photos[i])
                val path = f.path
                // sort is read before the add, so each new record's sort equals its index in
                // photoList.
                photoList.add(
                    PhotoRecord(
                        photoPath = path,
                        sort = photoList.size
                    )
                )
                if (photoList.size >= 6) break
            }
            photoListLiveData.value = photoList
        }
    }

    fun save(content: String) {
        viewModelScope.launch {
            // The event is logged before validation, so it is recorded even when the content is
            // rejected.
            EventLogger.addNote(getApplication())
            if (!validateContent(content)) return@launch
            if (currentNote == null) {
                // New note id follows the latest stored id
                val noteId: Long = (repositoryNote.getLatestNoteId()?:-1) + 1
                val currentId: Long = SpUtils.getInstance(getApplication<Application>())
                    .getLong("sp_key_baby_id")
                val note = ModelNote(
                    noteId, currentId, content, mood, importance,
                    dateMillis,
                    Calendar.getInstance().timeInMillis
                )
                // The photo rows reuse noteId, so they are inserted after the note row and carry
                // the same id.
                repositoryNote.insertNote(note)
                val notePhotoList = photoList.map {
                    ModelNotePhoto(
                        noteId,
                        it.photoPath,
                        it.sort
                    )
                }
                repositoryNote.insertNotePhoto(notePhotoList)
                noteSavedLiveData.value = true
            } else {
                // apply changes the loaded ModelNote in place, so currentNote.modelNote holds the
                // edited values afterwards.
                val changedNote = currentNote!!.modelNote.apply {
                    this.content = content
                    this.mood = this@NoteViewModel.mood
                    this.event = this@NoteViewModel.importance
                    this.timestamp = dateMillis
                    this.postTime = Calendar.getInstance().timeInMillis
                }
                repositoryNote.updateNote(changedNote)
                // Inside run, noteId is the edited note's own id; all of its photo rows are
                // deleted and then rebuilt from photoList.
                changedNote.run {
                    // Replace the note's photos with the current list
                    repositoryNote.deleteNotePhoto(noteId)
                    val notePhotoList = photoList.map {
                        ModelNotePhoto(
                            noteId,
                            it.photoPath,
                            it.sort
                        )
                    }
                    repositoryNote.insertNotePhoto(notePhotoList)
                }
                // Stored files that the saved note no longer names are deleted with their rows.
                PhotoFiles.deletePhotos(currentNote!!.modelNotePhotoList.map { it.photoPath }.filter { p -> photoList.none { it.photoPath == p } })
                noteUpdatedLiveData.value = true
            }
        }
    }

    fun deleteNoteFromList(modelNoteAndPhoto: ModelNoteAndPhoto) {
        viewModelScope.launch {
            val id = modelNoteAndPhoto.modelNote.noteId
            // The note is fetched again from the repository to get its stored photo paths. Files
            // go first, then the photo rows, then the note row.
            val noteBean = repositoryNote.getNote(id)
            noteBean!!.run {
                val paths = modelNotePhotoList.map { it.photoPath }
                PhotoFiles.deletePhotos(paths)
                repositoryNote.deleteNotePhoto(id)
                repositoryNote.deleteNote(id)
                deleteDoneLiveData.value = true
                deletedNoteLiveData.value = modelNoteAndPhoto
                // noteListLiveData is not republished here, so observers learn about the removal
                // through deletedNoteLiveData.
                noteList.remove(modelNoteAndPhoto)
            }
        }
    }

    fun deletePhoto(entityPhoto: PhotoRecord) {
        viewModelScope.launch {
            photoList.remove(entityPhoto)
            // A stored photo's file stays until the edit is saved.
            if (currentNote?.modelNotePhotoList?.any { it.photoPath == entityPhoto.photoPath } != true) {
                PhotoFiles.deletePhoto(entityPhoto.photoPath)
            }
            // Renumbers the remaining photos; removing sort 1 from sorts 0, 1, 2 leaves 0 and 1.
            photoList.forEachIndexed { index, photoBean ->
                photoBean.sort = index
            }
            photoListLiveData.value = photoList
        }
    }

    fun loadImportanceOptions() {
        val list = listOf(
            EventType(1, R.drawable.ic_circle_color_normal, R.string.normal),
            EventType(2, R.drawable.ic_circle_color_important,
                R.string.important))
        importanceListLiveData.value = list
        // Resets importance to normal, so calling this after getNote has finished replaces the
        // loaded value.
        setImportance(1)
    }

    fun loadMoodOptions() {
        val list = listOf(
            EventType(0, R.drawable.ic_happy, R.string.happy),
            EventType(1, R.drawable.ic_normal, R.string.normal),
            EventType(2, R.drawable.ic_sadness, R.string.sadness),
            EventType(3, R.drawable.ic_cry, R.string.cry)
        )
        moodListLiveData.value = list
        // Resets mood to happy (0); calling this after getNote has loaded a note overwrites that
        // note's mood in the same way.
        setMood(0)
    }

}
