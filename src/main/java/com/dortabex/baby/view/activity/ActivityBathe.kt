/*
 * Creates or edits a bathe record. The record id comes from the launching intent, and -1 means a
 * new record. The toolbar save item and the photo and date controls all act through the view
 * model. The view model's photos, save status, close event and formatted date are shown by
 * observers that are registered in onCreate.
 */
package com.dortabex.baby.view.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import baby.app.core.base.BaseActivity
import baby.app.core.base.PickerLauncher
import baby.app.core.databinding.ActivityBatheBinding
import baby.app.core.ui.observer.CloseEventObserver
import baby.app.core.ui.observer.DataObserver
import baby.app.core.ui.observer.PhotosObserver
import baby.app.core.ui.observer.SaveStatusObserver
import baby.app.core.util.DateTimeFormatUtils
import baby.app.core.viewmodel.BatheViewModel
import baby.app.core.viewmodel.BatheViewModelFactory
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import common.view.ext.setOnClickListeners
import lib.image.picker.core.api.ImageFile
import lib.image.picker.core.api.ImageSource
import lib.image.picker.core.api.PhotoPicker
import java.util.Calendar

/**
 * Implements the picker callbacks so that this activity receives the results of the picker it
 * launches.
 */
class ActivityBathe : BaseActivity(), PhotoPicker.Callbacks {

    private lateinit var viewBinding: ActivityBatheBinding

    /**
     * viewModel
     */
    private val viewModel by viewModels<BatheViewModel> {
        // The factory gets the application's data provider, which requires the application to be a
        // BaseApplication.
        BatheViewModelFactory(application, (application as BaseApplication).dataProvider())
    }

    /**
     * 洗澡id
     */
    private var batheId = -1L

    /**
     * @see PhotoPicker.Callbacks.onPhotosSelected
     */
    override fun onPhotosSelected(imageFiles: Array<ImageFile>, source: ImageSource) {
        // Hands the picked files to the view model as a list, and the photos observer then shows
        // them.
        viewModel.addPhotos(imageFiles.toList())
    }

    /**
     * @see PhotoPicker.Callbacks.onError
     */
    override fun onError(error: Throwable, source: ImageSource) {

    }

    /**
     * @see PhotoPicker.Callbacks.onCancel
     */
    override fun onCancel(source: ImageSource) {

    }

    /**
     * @see View.OnClickListener.onClick
     */
    public override fun onClick(view: View?) {
        // The base class gets the click first, and then the views this screen registered are
        // matched.
        super.onClick(view)
        when (view) {
            //添加图片
            viewBinding.topImage, viewBinding.addPhoto -> PickerLauncher.launch(this, false, this)
            //选择日期
            viewBinding.layoutDate.selectDate -> selectDate(
                object : BaseActivity.DateSelectListener {
                    // The picked millis are stored as the next picker default and also formatted
                    // for display, so the text and the value stay in step.
                    override fun onDateSelected(date: Long) {
                        //选择完日期
                        viewModel.selectedDate = date
                        viewModel.data.value = DateTimeFormatUtils.format(date)
                    }
                },
                R.string.hint_select_date,
                viewModel.selectedDate
            )
            else -> {}
        }
    }

    /**
     * @see Activity.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityBatheBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupToolbar(viewBinding.toolbarLayout.toolbar, R.string.bathe)
        // Missing extras or a missing key both give -1, so the screen opens as a new record.
        batheId = intent.extras?.getLong("param_bathe_id", -1L) ?: -1L
        // Registers this activity for the two image views and the date row, which are the views
        // that onClick matches.
        setOnClickListeners(
            this,
            arrayOf<View>(
                viewBinding.topImage,
                viewBinding.addPhoto,
                viewBinding.layoutDate.selectDate
            ),
            this
        )
        /*
         * 观察数据变化
         * */
        viewModel.photos.observe(this, PhotosObserver(this))
        viewModel.saveStatus.observe(this, SaveStatusObserver(this))
        viewModel.closeEvent.observe(this, CloseEventObserver(this))
        viewModel.data.observe(this, DataObserver(this))
        //初始化时间
        if (batheId == -1L) {
            // A new record starts at the current time, which is then formatted into the data shown
            // on screen.
            val current = Calendar.getInstance()
            viewModel.selectedDate = current.timeInMillis
            viewModel.data.value = DateTimeFormatUtils.format(viewModel.selectedDate)
        } else {
            // An existing record has its stored values loaded, and the observers then show them.
            viewModel.loadBathe(batheId)
        }
    }

    /**
     * @see Activity.onCreateOptionsMenu
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * @see Activity.onOptionsItemSelected
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            // Starts the save, and the save status and close event observers report how it ends.
            viewModel.saveBathe()
        }
        // The menu click is still passed to the base class, so this method does not mark the item
        // as handled.
        return super.onOptionsItemSelected(item)
    }
}
