/*
 * Edits one bathe record, either creating a new one or changing the existing record whose id
 * arrives in the launching intent. onCreate inflates the binding, then calls readIntent,
 * setupViews, observeViewModel and, unless the screen is being restored after a configuration
 * change, loadData, so the id is known before any data is loaded. Picked photos and the chosen
 * date are pushed into the shared BatheViewModel, whose LiveData drives the image and the date
 * label. Saving starts from the menu; the view model's done events show a toast, set a result code
 * for the caller and close the screen.
 */
package com.dortabex.baby.view.activity.bathe

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import app.ui.binding.ActivityBatheBinding
import app.gallery.PickerActivity
import app.gallery.requestGalleryPhotos
import app.viewmodel.BatheViewModel
import app.viewmodel.BatheViewModelFactory
import com.bumptech.glide.Glide
import app.common.util.ClickHelper
import app.media.picker.MediaPicker
import app.media.picker.PickSource
import com.joker.android.gallery.picker.MediaFile
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import java.util.Calendar

/**
 * 洗澡新增、修改界面
 */
class ActivityBathe : PickerActivity(), MediaPicker.MediaPickCallback {
    private lateinit var binding: ActivityBatheBinding
    /**
     * Built through the factory with the application's bathe repository; as a view model it
     * outlives configuration changes, which onCreate relies on when it skips loadData.
     */
    private val viewModel: BatheViewModel by viewModels {
        BatheViewModelFactory(
            application,
            (application as BaseApplication).batheRepository
        )
    }

    /**
     * 洗澡记录id，-1表示新增
     */
    private var batheId = -1L

    /**
     * Hands the whole picked set to the view model as a list.
     */
    override fun onImagesPicked(imageFiles: Array<out MediaFile>, source: PickSource) {
        viewModel.setPhotoList(imageFiles.toList())
    }

    override fun onPickCancelled(source: PickSource) {
    }

    override fun onPickError(error: Throwable, source: PickSource) {
    }

    /**
     * 读取传递进来的参数
     */
    override fun readIntent() {
        super.readIntent()
        val extras = intent.extras
        if (extras != null) {
            // A missing key also yields -1, so an intent without this extra opens the screen in
            // add mode.
            batheId = extras.getLong("param_bathe_id", -1L)
        }
    }

    /**
     * 初始化界面，各种监听
     */
    override fun setupViews() {
        super.setupViews()
        val clicks = arrayOf(binding.topImage, binding.addPhoto, binding.layoutDate.selectDate)
        ClickHelper.setOnClickListeners(this, clicks, this)
    }

    /**
     * 初始化各种观察者
     */
    override fun observeViewModel() {
        super.observeViewModel()
        // Both save paths set a code other than RESULT_CANCELED, which is what makes the list
        // screen record the code and reload.
        viewModel.saveBatheDone.observe(this) {
            Toast.makeText(this, R.string.toast_save_success, Toast.LENGTH_SHORT).show()
            // 新增
            setResult(9)
            finish()
        }

        viewModel.updateDone.observe(this) {
            Toast.makeText(this, R.string.toast_update_success, Toast.LENGTH_SHORT).show()
            // 修改
            setResult(11)
            finish()
        }

        viewModel.photoPath.observe(this) {
            Glide.with(this).load(it).into(binding.topImage)
        }

        viewModel.batheTimeText.observe(this) {
            binding.layoutDate.dateText.text = it
        }
    }

    /**
     * 初始化数据
     */
    override fun loadData() {
        super.loadData()
        // A new record starts at the current time, so the date picker has a value to show.
        if (batheId == -1L) {
            // 说明是新增
            viewModel.batheTime = Calendar.getInstance().timeInMillis
        } else {
            viewModel.getBathe(batheId)
        }
    }

    /**
     * 创建菜单
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * 菜单项目点击
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                // The screen is not closed here; it finishes only when saveBatheDone or updateDone
                // fires in observeViewModel.
                viewModel.saveData()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews and observeViewModel, which both read its
        // views.
        binding = ActivityBatheBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbarLayout.toolbar
        setupToolbar(toolbar, R.string.bathe)

        // readIntent has to run before loadData, which branches on batheId.
        readIntent()
        setupViews()
        observeViewModel()
        // After a configuration change the retained view model still holds the user's edits.
        if (lastNonConfigurationInstance == null) loadData()
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        if (v == binding.topImage || v == binding.addPhoto) {
            //前往选择图片界面
            requestGalleryPhotos(false, this)
        } else if (v == binding.layoutDate.selectDate) {
            // 选择开始时间
            showStartDateTimePickerWithListener(object : PickerActivity.DateTimeCallback() {
                override fun onStartTimeSelected(startTimeMills: Long) {
                    // The picker is seeded with the current batheTime and writes the chosen moment
                    // back to it, so a later save uses the picked time.
                    viewModel.batheTime = startTimeMills
                }
            }, R.string.hint_select_date, viewModel.batheTime)
        }
    }
}
