/*
 * Screen for adding a new diaper record or editing one whose id arrives in the launching intent.
 * onCreate fills the view model with four diaper kinds and six colours and binds them to two grid
 * lists. It then registers one observer per LiveData field, so every change made in the view model
 * reaches the views through those observers. Item clicks, photo buttons, the date picker and the
 * save menu item all forward to view model methods. Apart from the record id, all record state
 * lives in the view model.
 */
package com.dortabex.baby.view.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.main.core.adapter.DiaperAdapter
import app.main.core.adapter.DiaperColorAdapter
import app.main.core.base.BaseActivity
import app.main.core.base.PickerLauncher
import app.main.core.data.entity.DiaperColorEntity
import app.main.core.data.entity.DiaperEntity
import app.main.core.databinding.ActivityDiaperBinding
import app.main.core.util.DateTimeFormatUtils
import app.main.core.view.activity.ColorsObserver
import app.main.core.view.activity.DateTextObserver
import app.main.core.view.activity.DiapersObserver
import app.main.core.view.activity.MessageObserver
import app.main.core.view.activity.PhotoObserver
import app.main.core.view.activity.PhotoPreviewObserver
import app.main.core.view.activity.SaveResultObserver
import app.main.core.view.activity.SelectedColorObserver
import app.main.core.view.activity.SelectedDiaperObserver
import app.main.core.viewmodel.DiaperViewModel
import app.main.core.viewmodel.DiaperViewModelFactory
import app.media.picker.image.api.ImageFile
import app.media.picker.image.api.ImageSource
import app.media.picker.image.api.PhotoPicker
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import java.util.Calendar

/**
 * 添加或更新尿布记录
 */
class ActivityDiaper : BaseActivity(),
    DiaperColorAdapter.Listener,
    DiaperAdapter.Listener {

    private lateinit var viewBinding: ActivityDiaperBinding

    /**
     * Stays -1 when the intent carries no id extra, which makes onCreate start a fresh record
     * instead of loading one.
     */
    private var diaperId: Long = -1L

    /**
     * The factory receives the application and its cache provider. viewModels keeps the same
     * instance across configuration changes, and the restore branch in onCreate depends on that.
     */
    private val viewModel by viewModels<DiaperViewModel> {
        DiaperViewModelFactory(
            application,
            (application as BaseApplication)
                .cacheProvider()
        )
    }

    /**
     * Both adapters take the activity as their listener, so item taps come back through
     * onColorClick and onDiaperClick.
     */
    private val colorAdapter = DiaperColorAdapter(this)

    private val diaperAdapter = DiaperAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityDiaperBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupToolbar(viewBinding.toolbarLayout.toolbar, titleId = R.string.diaper)
        intent.extras?.let {
            diaperId = it.getLong("param_diaper_id", -1L)
        }
        // The activity is the click listener for all four views, and onClick tells them apart by
        // comparing the clicked view against each binding field.
        viewBinding.photo.setOnClickListener(this)
        viewBinding.deletePhoto.setOnClickListener(this)
        viewBinding.addPhoto.setOnClickListener(this)
        viewBinding.date.selectDate.setOnClickListener(this)
        viewBinding.diaperList.layoutManager =
            GridLayoutManager(this, 4)
        viewBinding.diaperList.adapter = diaperAdapter
        viewBinding.diaperColorList.layoutManager =
            GridLayoutManager(this, 6)
        viewBinding.diaperColorList.adapter = colorAdapter
        // Clearing before adding matters because a view model that survived a rotation still holds
        // the old entries. Without the clear, a second onCreate would show eight diaper kinds
        // instead of four.
        viewModel.diapers.clear()
        // Only the first entry of each list gets 1 as its third constructor argument; the others
        // get 0.
        viewModel.diapers.add(DiaperEntity(1, R.string.pee, 1))
        viewModel.diapers.add(DiaperEntity(2, R.string.poo, 0))
        viewModel.diapers.add(DiaperEntity(3, R.string.mix, 0))
        viewModel.diapers.add(DiaperEntity(4, R.string.clean, 0))
        // The value is set before any observer is attached. When an observer is registered later
        // and the activity becomes active, LiveData hands it this latest list.
        viewModel.diapersData.setValue(viewModel.diapers)
        viewModel.colors.clear()
        viewModel.colors.add(
            DiaperColorEntity(
                1,
                R.drawable.bg_diaper_color_1, 1
            )
        )
        viewModel.colors.add(
            DiaperColorEntity(
                2,
                R.drawable.bg_diaper_color_2, 0
            )
        )
        viewModel.colors.add(
            DiaperColorEntity(
                3,
                R.drawable.bg_diaper_color_3, 0
            )
        )
        viewModel.colors.add(
            DiaperColorEntity(
                4,
                R.drawable.bg_diaper_color_4, 0
            )
        )
        viewModel.colors.add(
            DiaperColorEntity(
                5,
                R.drawable.bg_diaper_color_5, 0
            )
        )
        viewModel.colors.add(
            DiaperColorEntity(
                6,
                R.drawable.bg_diaper_color_6, 0
            )
        )
        viewModel.colorsData.value = viewModel.colors
        viewModel.diapersData.observe(this, DiapersObserver(this))
        viewModel.colorsData.observe(this, ColorsObserver(this))
        viewModel.photo.observe(this, PhotoObserver(this))
        viewModel.photoPreview.observe(this, PhotoPreviewObserver(this))
        viewModel.dateText.observe(this, DateTextObserver(this))
        viewModel.message.observe(this, MessageObserver(this))
        viewModel.selectedDiaper.observe(this, SelectedDiaperObserver(this))
        viewModel.selectedColor.observe(this, SelectedColorObserver(this))
        viewModel.saveResult.observe(this, SaveResultObserver(this))
        // After recreation, a non-null dateText shows the view model already holds this session's
        // choices, so nothing is reset or reloaded.
        if (savedInstanceState != null && viewModel.dateText.value != null) {
            // The surviving ViewModel already holds the user's current choices.
        } else if (diaperId == -1L) {
            // A new record defaults to diaper id 1 and colour id 1 and takes the current time.
            // dateMillis and dateText are set together so the saved value matches the shown text.
            viewModel.selectDiaper(1)
            viewModel.selectColor(1)
            val time = Calendar.getInstance().timeInMillis
            viewModel.dateMillis = time
            viewModel.dateText.setValue(DateTimeFormatUtils.format(time))
        } else {
            // Editing loads the stored record by id. The observers registered above then push its
            // fields into the views.
            viewModel.loadDiaper(diaperId)
        }
    }

    /**
     * Selection works by id only; the view model decides how the list and its LiveData reflect the
     * choice.
     */
    override fun onColorClick(entityDiaperColor: DiaperColorEntity) {
        viewModel.selectColor(entityDiaperColor.id)
    }

    override fun onDiaperClick(entityDiaper: DiaperEntity) {
        viewModel.selectDiaper(entityDiaper.id)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Saving only starts here; its outcome comes back through the saveResult observer
        // registered in onCreate.
        if (itemId == R.id.menu_save) {
            viewModel.saveDiaper()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            viewBinding.photo -> {

            }
            viewBinding.addPhoto -> {
                // The callback is an anonymous object that captures the activity, so the selected
                // file goes to this activity's view model.
                PickerLauncher.launch(this, false,
                    object : PhotoPicker.Callback {
                        override fun onSelected(
                            imageFiles: Array<out ImageFile>,
                            source: ImageSource
                        ) {
                            // Only the first returned file is uploaded.
                            viewModel.uploadPhoto(imageFiles[0])
                        }

                        override fun onError(error: Throwable, source: ImageSource) {

                        }

                        override fun onCancel(source: ImageSource) {

                        }

                    })
            }
            viewBinding.deletePhoto -> {
                viewModel.deletePhoto()
            }
            viewBinding.date.selectDate -> {
                // The picker opens at the current dateMillis. The callback updates both the millis
                // and the formatted text, keeping the two in sync as in onCreate.
                showDatePicker(object : BaseActivity.DateSelectListener {
                    override fun onDateSelected(time: Long) {
                        viewModel.dateMillis = time
                        viewModel.dateText.value = DateTimeFormatUtils.format(time)
                    }
                }, R.string.hint_select_date, viewModel.dateMillis)
            }
        }
    }

}
