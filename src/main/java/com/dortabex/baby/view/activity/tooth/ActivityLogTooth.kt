/*
 * Screen for logging one tooth. It reads a tooth index from the launching intent, highlights that
 * tooth on a gum drawing, names it, and lets the user edit a note, a date and a photo grid. Every
 * edit goes to ToothViewModel, and the view model's LiveData fields flow back into the views
 * through the observers registered in onCreate. Saving passes the tooth index and the note text to
 * the view model. Either the saveDone or the updateDone signal then shows a toast, sets a result
 * code and closes the screen.
 */
package com.dortabex.baby.view.activity.tooth

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.baby.adapter.PhotoListAdapter
import app.gallery.PickerActivity
import app.gallery.requestGalleryPhotos
import app.baby.tracking.model.PhotoRecord
import app.ui.binding.ActivityLogToothBinding
import app.viewmodel.ToothViewModel
import app.viewmodel.ToothViewModelFactory
import app.common.util.ClickHelper
import app.media.picker.MediaPicker
import app.media.picker.PickSource
import com.joker.android.gallery.picker.MediaFile
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import com.dortabex.baby.view.activity.ActivityGallery
import java.util.Calendar

/**
 * Acts as the photo adapter's listener, so the adapter's delete, add and select callbacks land in
 * the overrides below.
 */
class ActivityLogTooth : PickerActivity(), PhotoListAdapter.OnPhotoListListener {
    private lateinit var viewBinding: ActivityLogToothBinding
    /**
     * Created lazily on first access through a factory that takes the tooth repository from the
     * application object, so the application must be a BaseApplication or this cast throws.
     */
    private val viewModel: ToothViewModel by viewModels {
        ToothViewModelFactory(
            application,
            (application as BaseApplication).toothRepository
        )
    }
    /**
     * Stays -1 when no index was passed. With -1, showToothImage reveals the lower gum with no
     * tooth highlighted and no name, and -1 is still passed to getTooth and save.
     */
    private var toothId = -1
    /**
     * Built when the activity object is constructed, with this activity as its listener.
     */
    private val adapter = PhotoListAdapter(this)


    /**
     * Only forwards the deletion. The grid changes when photosLiveData emits a new list.
     */
    override fun onPhotoDeleted(entityPhoto: PhotoRecord) {
        viewModel.deletePhoto(entityPhoto)
    }

    override fun onAddPhoto() {
        requestGalleryPhotos(true, object : MediaPicker.MediaPickCallback {
            override fun onImagesPicked(imageFiles: Array<out MediaFile>, source: PickSource) {
                // The picked files are handed over as a list; the grid refreshes through the
                // photosLiveData observer.
                viewModel.setPhoto(imageFiles.toList())
            }

            // Pick errors and cancellations are ignored, so the photo list stays as it was.
            override fun onPickError(error: Throwable, source: PickSource) {

            }

            override fun onPickCancelled(source: PickSource) {

            }

        })
    }

    override fun onPhotoSelected(entityPhoto: PhotoRecord) {
        // Collects the paths of every adapter item that is a PhotoRecord, skipping items of other
        // kinds, in adapter order.
        val list = ArrayList<String>()
        adapter.getItems().forEach {
            if (it is PhotoRecord) {
                list.add(it.photoPath)
            }
        }
        val bundle = Bundle()
        // The gallery screen is started with the full path list plus the tapped photo's position,
        // so it can open on that photo.
        bundle.putStringArrayList("param_gallery_photo", list)
        bundle.putInt("param_gallery_position", adapter.indexOfPhoto(entityPhoto))
        val intent = Intent()
        intent.putExtras(bundle)
        intent.setClass(this, ActivityGallery::class.java)
        startActivity(intent)
    }

    override fun onClick(v: View?) {
        // Super runs first so the base class can handle its own clicks before the date field is
        // checked.
        super.onClick(v)
        when (v) {
            // Opens the date picker seeded with the current selectedDate. The chosen millis go
            // back to the view model, which refreshes the date label through dateText.
            viewBinding.selectDate -> showDatePicker(object :
                PickerActivity.DateTimeCallback() {
                override fun onDateSelected(dateMills: Long) {
                    viewModel.setSelectedDate(dateMills)
                }

            },
                R.string.hint_select_date,
                viewModel.selectedDate
            )
        }
    }

    /**
     * The order matters: initExtras must set toothId before initViews draws the tooth and before
     * loadData fetches it, and the observers are in place before any data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityLogToothBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupToolbar(viewBinding.toolbarLayout.toolbar, R.string.tooth)
        initExtras()
        initObservers()
        initViews()
        // After a configuration change the retained view model still holds the user's edits.
        if (lastNonConfigurationInstance == null) loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds the save action that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Sends the tooth index and the current note text. The outcome arrives through the
            // saveDone or updateDone observer, which closes the screen.
            R.id.menu_save -> viewModel.save(toothId, viewBinding.content.text.toString())
        }
        return super.onOptionsItemSelected(item)
    }

    override fun loadData() {
        // Asks for the stored record of this tooth. The note, photos and date reach the views
        // through the observers.
        viewModel.getTooth(toothId)
    }

    override fun initObservers() {
        // Each observer pushes one view-model field into one view, so the views always show the
        // view model's latest value.
        viewModel.noteText.observe(this) { viewBinding.content.setText(it) }
        viewModel.photosLiveData.observe(this) { adapter.setPhotos(it) }
        viewModel.dateText.observe(this) { viewBinding.date.setText(it) }
        // Sets the length error whenever contentTooLong emits, whatever its value. Nothing here
        // clears the error.
        viewModel.contentTooLong.observe(this) {
            viewBinding.contentParent.error = getString(R.string.error_content_over_max)
        }

        viewModel.saveDone.observe(this) {
            Toast.makeText(this, R.string.toast_save_success, Toast.LENGTH_SHORT).show()
            // Result code 9 tells the caller a save finished; 11 below marks an update. Either way
            // the screen then closes.
            setResult(9)
            finish()
        }

        viewModel.updateDone.observe(this) {
            Toast.makeText(this, R.string.toast_update_success, Toast.LENGTH_SHORT).show()
            setResult(11)
            finish()
        }
    }

    override fun initExtras() {
        val extras = intent.extras
        // Falls back to -1 when the intent has no extras or lacks the key.
        toothId = if (extras != null) extras.getInt("param_tooth_id", -1) else -1
    }

    override fun initViews() {
        // Photos are laid out three per row.
        viewBinding.photoList.layoutManager = GridLayoutManager(this, 3)
        viewBinding.photoList.adapter = adapter
        // Only the date field is wired to onClick.
        ClickHelper.setOnClickListeners(this, arrayOf<View>(viewBinding.selectDate), this)
        // Defaults the date to now on a fresh start only, so a date picked before rotation is
        // kept.
        if (lastNonConfigurationInstance == null) viewModel.setSelectedDate(Calendar.getInstance().timeInMillis)
        showToothImage()
    }

    /**
     * Reveals one gum and marks one tooth on it. Example: toothId 8 shows the upper gum, swaps
     * gum5Left to its highlighted drawable, and formats the name from left_top and first_molar.
     */
    private fun showToothImage() {
        // Upper-jaw teeth are drawn on the upper gum, all others on the lower gum
        when (toothId) {
            // Only these ten indices use the upper gum; every other value, including -1, shows the
            // lower one. This set must match the gumUpper cases below, or a tooth would be
            // highlighted on the hidden gum.
            2, 3, 4, 5, 8, 9, 12, 13, 18, 19 -> viewBinding.gumUpper.root.visibility =
                View.VISIBLE

            else -> viewBinding.gumLower.root.visibility = View.VISIBLE
        }
        // Even indices are left teeth and odd indices right, and each even/odd pair is the same
        // tooth type. Indices outside 0 to 19 leave every image and the name unchanged.
        when (toothId) {
            0 -> {
                viewBinding.gumLower.gum1L.setImageResource(R.drawable.ic_gum_1_l_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.left_bottom),
                    getString(R.string.central_incisor)
                )
            }
            1 -> {
                viewBinding.gumLower.gum1R.setImageResource(R.drawable.ic_gum_1_r_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.right_bottom),
                    getString(R.string.central_incisor)
                )
            }
            2 -> {
                viewBinding.gumUpper.gum2Left.setImageResource(R.drawable.ic_gum_2_l_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.left_top),
                    getString(R.string.central_incisor)
                )
            }
            3 -> {
                viewBinding.gumUpper.gum2Right.setImageResource(R.drawable.ic_gum_2_r_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.right_top),
                    getString(R.string.central_incisor)
                )
            }
            4 -> {
                viewBinding.gumUpper.gum3Left.setImageResource(R.drawable.ic_gum_3_l_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.left_top),
                    getString(R.string.lateral_incisor)
                )
            }
            5 -> {
                viewBinding.gumUpper.gum3Right.setImageResource(R.drawable.ic_gum_3_r_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.right_top),
                    getString(R.string.lateral_incisor)
                )
            }
            6 -> {
                viewBinding.gumLower.gum4L.setImageResource(R.drawable.ic_gum_4_l_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.left_bottom),
                    getString(R.string.lateral_incisor)
                )
            }
            7 -> {
                viewBinding.gumLower.gum4R.setImageResource(R.drawable.ic_gum_4_r_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.right_bottom),
                    getString(R.string.lateral_incisor)
                )
            }
            8 -> {
                viewBinding.gumUpper.gum5Left.setImageResource(R.drawable.ic_gum_5_l_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.left_top),
                    getString(R.string.first_molar)
                )
            }
            9 -> {
                viewBinding.gumUpper.gum5Right.setImageResource(R.drawable.ic_gum_5_r_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.right_top),
                    getString(R.string.first_molar)
                )
            }
            10 -> {
                viewBinding.gumLower.gum6L.setImageResource(R.drawable.ic_gum_6_l_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.left_bottom),
                    getString(R.string.first_molar)
                )
            }
            11 -> {
                viewBinding.gumLower.gum6R.setImageResource(R.drawable.ic_gum_6_r_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.right_bottom),
                    getString(R.string.first_molar)
                )
            }
            12 -> {
                viewBinding.gumUpper.gum7Left.setImageResource(R.drawable.ic_gum_7_l_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.left_top),
                    getString(R.string.canine_cuspid)
                )
            }
            13 -> {
                viewBinding.gumUpper.gum7Right.setImageResource(R.drawable.ic_gum_7_r_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.right_top),
                    getString(R.string.canine_cuspid)
                )
            }
            14 -> {
                viewBinding.gumLower.gum8L.setImageResource(R.drawable.ic_gum_8_l_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.left_bottom),
                    getString(R.string.canine_cuspid)
                )
            }
            15 -> {
                viewBinding.gumLower.gum8R.setImageResource(R.drawable.ic_gum_8_r_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.right_bottom),
                    getString(R.string.canine_cuspid)
                )
            }
            16 -> {
                viewBinding.gumLower.gum9L.setImageResource(R.drawable.ic_gum_9_l_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.left_bottom),
                    getString(R.string.second_molar)
                )
            }
            17 -> {
                viewBinding.gumLower.gum9R.setImageResource(R.drawable.ic_gum_9_r_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.right_bottom),
                    getString(R.string.second_molar)
                )
            }
            18 -> {
                viewBinding.gumUpper.gum10Left.setImageResource(R.drawable.ic_gum_10_l_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.left_top),
                    getString(R.string.second_molar)
                )
            }
            19 -> {
                viewBinding.gumUpper.gum10Right.setImageResource(R.drawable.ic_gum_10_r_h)
                viewBinding.toothName.text = getString(
                    R.string.tooth_name,
                    getString(R.string.right_top),
                    getString(R.string.second_molar)
                )
            }
        }
    }
}
