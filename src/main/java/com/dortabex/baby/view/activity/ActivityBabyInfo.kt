/*
 * Edits a baby's profile: clicks on eight views open a gallery picker, a text or number dialog, a
 * list dialog or a date picker, and each confirmed choice is sent to a setter on
 * BabyInfoViewModel. The view model's LiveData values flow back through observeViewModel into the
 * header and row views, so the screen only changes when the view model emits. onCreate must
 * inflate the binding before setupViews, observeViewModel and loadData, which all read it. Back
 * press and the toolbar home button both leave through finishWithResult.
 */
package com.dortabex.baby.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.gallery.PickerActivity
import app.gallery.requestGalleryPhotos
import app.common.util.ClickHelper
import app.media.picker.MediaPicker
import app.media.picker.PickSource
import app.ui.binding.ActivityBabyInfoBinding
import app.viewmodel.BabyInfoViewModel
import app.viewmodel.BabyInfoViewModelFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.joker.android.gallery.picker.MediaFile
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication

class ActivityBabyInfo : PickerActivity() {

    private lateinit var viewBinding: ActivityBabyInfoBinding
    /**
     * Both dialogs are kept only so onDestroy can dismiss them; each click replaces the reference,
     * so only the most recently shown dialog of each kind is held.
     */
    private var bloodTypeDialog: AlertDialog? = null
    private var genderDialog: AlertDialog? = null

    /**
     * Created lazily on first access with the repository held by the application; the cast throws
     * ClassCastException if the application is not a BaseApplication.
     */
    private val viewModel by viewModels<BabyInfoViewModel> {
        BabyInfoViewModelFactory(application, (application as BaseApplication).babyInfoRepository)
    }

    /**
     * Default back handling is replaced, so the caller gets the same result code as from the home
     * button.
     */
    override fun onBackPressed() = finishWithResult()

    override fun onClick(v: View?) {
        // The base handler runs first; a view matching none of the branches does nothing here.
        super.onClick(v)
        when (v) {
            // The picked files are passed on as a list, while pick errors and cancellation are
            // silently ignored.
            viewBinding.topImage -> requestGalleryPhotos(false, object : MediaPicker.MediaPickCallback {
                override fun onImagesPicked(imageFiles: Array<out MediaFile>, source: PickSource) {
                    viewModel.setBackgroundImage(imageFiles.toList())
                }

                override fun onPickError(error: Throwable, source: PickSource) = Unit

                override fun onPickCancelled(source: PickSource) = Unit
            })
            viewBinding.ivProfile -> requestGalleryPhotos(false, object : MediaPicker.MediaPickCallback {
                override fun onImagesPicked(imageFiles: Array<out MediaFile>, source: PickSource) {
                    viewModel.setProfile(imageFiles.toList())
                }

                override fun onPickError(error: Throwable, source: PickSource) = Unit

                override fun onPickCancelled(source: PickSource) = Unit
            })
            // The dialog is prefilled with the nickname now shown; a blank confirmation is
            // dropped, so this path never sets an empty nickname.
            viewBinding.itemNickname -> showTextEditDialog(
                viewBinding.tvNickname.text.toString(), 24, R.string.name,
                object : PickerActivity.TextInputCallback {
                    override fun onTextConfirmed(content: String) {
                        if (content.isBlank()) return
                        viewModel.setNickname(content)
                    }

                    override fun onTextCancelled() = Unit
                })
            // which is the zero-based position in array_gender and is passed on unchanged, so the
            // array order must match what setGender expects.
            viewBinding.itemGender -> genderDialog = MaterialAlertDialogBuilder(this)
                .setItems(R.array.array_gender) { _, which ->
                    viewModel.setGender(which)
                }.setTitle(R.string.hint_select).show()
            // The picker opens at the stored birthday, and the base callback runs before the
            // chosen millis are forwarded.
            viewBinding.itemBirthday -> showStartDateTimePickerWithListener(object : PickerActivity.DateTimeCallback() {
                override fun onStartTimeSelected(startTimeMills: Long) {
                    super.onStartTimeSelected(startTimeMills)
                    viewModel.setBirthday(startTimeMills)
                }
            }, R.string.hint_select_date, viewModel.getBirthday())
            viewBinding.itemBloodType -> bloodTypeDialog = MaterialAlertDialogBuilder(this)
                .setItems(R.array.array_blood_type) { _, which ->
                    viewModel.setBloodType(which)
                }.setTitle(R.string.hint_select).show()
            // Input is parsed with toFloatOrNull: "62.5" sets 62.5f, while "abc" yields null and
            // returns without calling setWeight.
            viewBinding.itemWeight -> showNumberEditDialog(
                viewBinding.tvWeight.text.toString(), 5, R.string.hint_enter,
                object : PickerActivity.TextInputCallback {
                    override fun onTextConfirmed(content: String) {
                        if (content.isBlank()) return
                        viewModel.setWeight(content.toFloatOrNull() ?: return)
                    }

                    override fun onTextCancelled() = Unit
                })
            // Same parsing as weight: unparsable or blank text leaves the height unchanged.
            viewBinding.itemHeight -> showNumberEditDialog(
                viewBinding.tvHeight.text.toString(), 5, R.string.hint_enter,
                object : PickerActivity.TextInputCallback {
                    override fun onTextConfirmed(content: String) {
                        if (content.isBlank()) return
                        viewModel.setHeight(content.toFloatOrNull() ?: return)
                    }

                    override fun onTextCancelled() = Unit
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lateinit viewBinding would throw UninitializedPropertyAccessException if any of the
        // following calls ran before this assignment.
        viewBinding = ActivityBabyInfoBinding.inflate(layoutInflater).also { setContentView(it.root) }
        setupToolbar(viewBinding.toolbarLayout.toolbar, R.string.baby_info)
        setupViews()
        // Observers are registered before loadData, so values produced by the load are rendered.
        observeViewModel()
        loadData()
    }

    override fun onDestroy() {
        // Open dialogs are dismissed before the activity is destroyed so their windows are not
        // left attached to it.
        genderDialog?.dismiss()
        bloodTypeDialog?.dismiss()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow finishes with the result but still defers to the base class for the
        // returned value.
        if (item.itemId == android.R.id.home) finishWithResult()
        return super.onOptionsItemSelected(item)
    }

    override fun loadData() {
        super.loadData()
        // Loads the baby's row into the view model, which fills the observed values.
        viewModel.getBabyInfo()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission shows the save toast; the emitted value itself is not used.
        viewModel.updated.observe(this@ActivityBabyInfo) {
            Toast.makeText(this, R.string.toast_save_success, Toast.LENGTH_SHORT).show()
        }
        viewModel.backgroundImage.observe(this@ActivityBabyInfo) { image ->
            image.isBlank().let {
                // A blank string, empty or whitespace only, falls back to image_home; any other
                // string is given to Glide as the image source.
                if (it) Glide.with(viewBinding.topImage).load(R.drawable.image_home).into(viewBinding.topImage)
                else Glide.with(viewBinding.topImage).load(image).into(viewBinding.topImage)
            }
        }
        viewModel.profileImage.observe(this@ActivityBabyInfo) { image ->
            image.isBlank().let {
                // Same blank fallback as the background, using image_bath, with circle crop
                // applied in both branches.
                if (it) Glide.with(viewBinding.ivProfile).load(R.drawable.image_bath).apply(RequestOptions.circleCropTransform()).into(viewBinding.ivProfile)
                else Glide.with(viewBinding.ivProfile).load(image).apply(RequestOptions.circleCropTransform()).into(viewBinding.ivProfile)
            }
        }
        // One nickname value fills both the header and the nickname row.
        viewModel.nickname.observe(this@ActivityBabyInfo) {
            viewBinding.topNickname.setText(it)
            viewBinding.tvNickname.setText(it)
        }
        viewModel.ageText.observe(this@ActivityBabyInfo) { viewBinding.tvGrowUpDays.setText(it) }
        viewModel.genderText.observe(this@ActivityBabyInfo) { viewBinding.tvGender.setText(it) }
        viewModel.birthdayText.observe(this@ActivityBabyInfo) { viewBinding.tvBirthday.setText(it) }
        // The blood type text is inserted into the hint_blood format string rather than shown raw.
        viewModel.bloodTypeText.observe(this@ActivityBabyInfo) {
            viewBinding.tvBloodType.setText(getString(R.string.hint_blood, it))
        }
        viewModel.weightText.observe(this@ActivityBabyInfo) { viewBinding.tvWeight.setText(it) }
        viewModel.heightText.observe(this@ActivityBabyInfo) { viewBinding.tvHeight.setText(it) }
        viewModel.saved.observe(this@ActivityBabyInfo) {
            Toast.makeText(this, R.string.error_nickname_null, Toast.LENGTH_SHORT).show()
        }
    }

    override fun setupViews() {
        super.setupViews()
        // This activity is the single listener for all eight views, so every click lands in
        // onClick.
        ClickHelper.setOnClickListeners(
            this,
            arrayOf<View>(
                viewBinding.topImage, viewBinding.ivProfile,
                viewBinding.itemNickname, viewBinding.itemGender, viewBinding.itemBirthday,
                viewBinding.itemBloodType,
                viewBinding.itemWeight, viewBinding.itemHeight
            ),
            this
        )
    }

    private fun finishWithResult() {
        // Result code 11 is set before finishing so the starting activity receives it in its
        // result callback.
        setResult(11)
        finish()
    }
}
