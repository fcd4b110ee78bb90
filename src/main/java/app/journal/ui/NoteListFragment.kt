/*
 * Lists notes with their photos from a NoteViewModel shared with the host activity, and handles
 * adding, editing, deleting and viewing photos. onViewCreated binds the RecyclerView and the add
 * button, observes the list, deleted-note and delete-done LiveData, then requests a load. Adding
 * and editing both open ActivityNote but through separate launchers, each reloading only on its
 * own result code. Deletes go through an AlertDialog and return through the observers, and photo
 * taps open ActivityGallery without waiting for a result.
 */
package app.journal.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.util.ClickHelper
import app.baby.adapter.MomentAdapter
import app.baby.adapter.NineGridAdapter
import app.gallery.DeleteDialogFragment
import app.model.note.ModelNoteAndPhoto
import app.model.note.ModelNotePhoto
import app.ui.binding.FragmentMomentBinding
import app.viewmodel.NoteViewModel
import app.viewmodel.NoteViewModelFactory
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.view.activity.ActivityGallery
import com.dortabex.baby.view.activity.ActivityNote

class NoteListFragment : DeleteDialogFragment(), View.OnClickListener, MomentAdapter.OnMomentEventListener, NineGridAdapter.OnNineGridPhotoClickListener {
    /**
     * The fragment is passed twice: once as the moment event listener and once as the nine-grid
     * photo listener.
     */
    private val adapter = MomentAdapter(this, this)
    private lateinit var viewBinding: FragmentMomentBinding

    // Shared with the hosting activity's ViewModelStore
    private val viewModel: NoteViewModel by activityViewModels {
        NoteViewModelFactory(
            requireActivity().application,
            (requireActivity().application as BaseApplication).noteRepository
        )
    }

    /**
     * Both launchers are registered as property initializers because launchers must be registered
     * before the fragment is created. Keeping two apart lets add and edit results be handled
     * separately.
     */
    private val addNoteLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onNoteResult(it)
        }

    private val editNoteLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPhotoResult(it)
        }

    // The list reloads only for this result code from the note screen
    private fun onNoteResult(result: ActivityResult) {
        // Only 9 reloads here. RESULT_OK (-1), RESULT_CANCELED (0) and the edit path's 11 are all
        // ignored on this launcher.
        if (result.resultCode == 9) {
            viewModel.loadNoteList()
        }
    }

    // The list reloads only for this result code from the note screen
    private fun onPhotoResult(result: ActivityResult) {
        // Only 11 reloads here, so a 9 arriving through the edit launcher leaves the list
        // unchanged.
        if (result.resultCode == 11) {
            viewModel.loadNoteList()
        }
    }

    private fun onConfirmDelete(
        modelNoteAndPhoto: ModelNoteAndPhoto,
        di: DialogInterface,
        i: Int
    ) {
        // The view model does the delete. The adapter changes only when deletedNoteLiveData emits
        // the removed item to updateNote, and the toast only when deleteDoneLiveData emits true.
        viewModel.deleteNoteFromList(modelNoteAndPhoto)
    }

    private fun onCancelDelete(di: DialogInterface, i: Int) {}

    private fun submitNotes(notes: List<ModelNoteAndPhoto>) {
        adapter.replaceItems(notes)
    }

    private fun updateNote(modelNoteAndPhoto: ModelNoteAndPhoto) {
        // Removes just that item instead of reloading the list.
        adapter.removeItem(modelNoteAndPhoto)
    }

    private fun showDeleteToast(deleted: Boolean) {
        if (deleted) {
            Toast.makeText(requireContext(), R.string.toast_delete_success, Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentMomentBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Observers are registered after setupViews so the adapter is already attached. They use
        // viewLifecycleOwner so they are dropped when the view is destroyed.
        observeData()
        loadData()
    }

    override fun loadData() {
        viewModel.loadNoteList()
    }

    override fun observeData() {
        viewModel.noteListLiveData.observe(viewLifecycleOwner) {
            submitNotes(it)
        }
        viewModel.deletedNoteLiveData.observe(viewLifecycleOwner) {
            updateNote(it)
        }
        viewModel.deleteDoneLiveData.observe(viewLifecycleOwner) {
            showDeleteToast(it)
        }
    }

    override fun setupViews() {
        ClickHelper.setOnClickListeners(
            this,
            arrayOf<View>(viewBinding.addData),
            this
        )
        viewBinding.momentList.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.momentList.adapter = adapter
    }

    override fun onClick(v: View?) {
        when (v) {
            viewBinding.addData -> {
                addNoteLauncher.launch(
                    Intent(
                        requireContext(),
                        ActivityNote::class.java
                    )
                )
            }

            else -> {}
        }
    }

    override fun onMomentEdit(modelNoteAndPhoto: ModelNoteAndPhoto) {
        // The note id is the only extra sent for an edit; the add button launches ActivityNote
        // with no extras.
        val bundle = Bundle().apply {
            putLong(
                "param_note_id",
                modelNoteAndPhoto.modelNote.noteId
            )
        }
        editNoteLauncher.launch(
            Intent(
                requireContext(),
                ActivityNote::class.java
            ).apply { putExtras(bundle) })
    }

    override fun onMomentDelete(modelNoteAndPhoto: ModelNoteAndPhoto) {
        // Only the positive button deletes. The negative handler does nothing, and the dialog
        // closes after either button.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_title_delete)
            .setMessage(R.string.dialog_message_delete)
            .setPositiveButton(R.string.ok) { di, i -> onConfirmDelete(modelNoteAndPhoto, di, i) }
            .setNegativeButton(R.string.cancel) { di, i -> onCancelDelete(di, i) }
            .create().show()
    }

    override fun onPhotoClick(position: Int, photoList: List<ModelNotePhoto>) {
        // Paths are copied into an ArrayList because putStringArrayList takes that type. A null
        // photoPath stays as a null entry, so indices keep matching the tapped position: position
        // 2 still points at the third photo's path.
        val listPhoto = ArrayList<String?>()
        photoList.forEach {
            listPhoto.add(it.photoPath)
        }
        val bundle = Bundle().apply {
            putStringArrayList(
                "param_gallery_photo",
                listPhoto
            )
            putInt("param_gallery_position", position)
        }
        // Started with startActivity rather than a launcher, since no result from the gallery is
        // used.
        startActivity(Intent().apply {
            putExtras(bundle)
            setClass(requireContext(), ActivityGallery::class.java)
        })
    }
}
