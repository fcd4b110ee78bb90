/*
 * Shows a form for adding a new growth record (height, weight, head, foot) or editing an existing
 * one, and saves it through GrowthViewModel. readIntent sets growthId first, and that value
 * decides the rest: -1 means add, where the fields are prefilled from the latest record, and any
 * other value means edit, where that record is loaded by id. The view model does validation, date
 * formatting and saving, and reports back through LiveData. The observers here fill the fields and
 * the date row, show a toast for each error, and finish the screen with a result code once a save
 * succeeds.
 */
package com.dortabex.baby.view.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.dortabex.baby.R
import app.gallery.PickerActivity
import app.baby.model.GrowthEntity
import app.ui.binding.GrowthActivityBinding
import app.viewmodel.GrowthViewModel
import app.viewmodel.GrowthViewModelFactory
import app.common.util.ClickHelper
import app.common.util.SpUtils
import com.dortabex.baby.base.BaseApplication
import java.util.Calendar

class ActivityGrowth : PickerActivity() {

    private lateinit var binding: GrowthActivityBinding
    /**
     * Built by the factory from the repositories held by BaseApplication; viewModels keeps the
     * same instance across configuration changes, so the edits survive.
     */
    private val viewModel: GrowthViewModel by viewModels {
        val growthRepository = (application as BaseApplication).growthRepository
        val babyInfoRepository = (application as BaseApplication).babyInfoRepository
        GrowthViewModelFactory(application, growthRepository, babyInfoRepository)
    }
    /**
     * -1 is the add-mode marker; readIntent replaces it only when the launching intent carries
     * param_growth_id.
     */
    private var growthId = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GrowthActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar.toolbar, R.string.growth)

        readIntent()
        setupViews()
        observeViewModel()
        // After a configuration change the retained view model still holds the user's edits.
        if (lastNonConfigurationInstance == null) loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // 加载ToolBar菜单
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // 点击保存按钮
        when (item.itemId) {
            R.id.menu_save -> {
                // The raw field text goes to the view model unparsed, so empty or invalid input is
                // caught there and comes back as an error LiveData.
                if (growthId == -1L) {
                    val height = binding.babyHeight.text.toString()
                    val weight = binding.babyWeight.text.toString()
                    val head = binding.babyHead.text.toString()
                    val foot = binding.babyFoot.text.toString()

                    viewModel.insertGrowth(height, weight, head, foot)
                } else {


                    val height = binding.babyHeight.text.toString()
                    val weight = binding.babyWeight.text.toString()
                    val head = binding.babyHead.text.toString()
                    val foot = binding.babyFoot.text.toString()
                    viewModel.updateGrowth(height, weight, head, foot)


                }
            }
        }
        // The save branch does not consume the event itself, so the result always comes from the
        // superclass.
        return super.onOptionsItemSelected(item)
    }

    // 加载数据：新建时取最近一条记录，编辑时按 id 读取
    override fun loadData() {
        // This branch depends on readIntent having already run in onCreate.
        if (growthId == -1L) {
            viewModel.loadLatestGrowth()
        } else {
            viewModel.getGrowth(growthId)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.latestGrowth.observe(this) { bindGrowthData(it) }
        viewModel.insertSuccess.observe(this) { onSaveSuccess(it) }

        viewModel.growthData.observe(this) { fillEditFields(it) }
        viewModel.updateSuccess.observe(this) { onUpdateSuccess(it) }
        viewModel.dateText.observe(this) { showTitle(it) }
        viewModel.heightError.observe(this) { showHeightError(it) }
        viewModel.weightError.observe(this) { showWeightError(it) }
        viewModel.headError.observe(this) { showHeadError(it) }
        viewModel.footError.observe(this) { showFootError(it) }
        viewModel.dateError.observe(this) { showDateNullError(it) }
        viewModel.growthNotFound.observe(this) { handleEmptyResult(it) }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == binding.selectDate) {
            showDatePicker(object : DateTimeCallback() {
                override fun onDateSelected(dateMills: Long) {
                    super.onDateSelected(dateMills)
                    // The picker opens at the current selectedDate, and the chosen date is kept
                    // in the view model, which also fills the date row.
                    viewModel.selectDate(dateMills)
                }
            }, R.string.hint_select_date, viewModel.selectedDate)
        }
    }

    // 初始化单位显示与点击事件
    override fun setupViews() {
        super.setupViews()
        //更新身高单位
        if (SpUtils.getInstance(this).getInt("sp_unit_length", 0) == 1) {
            binding.heightUnit.setText(R.string.inch)
            binding.headUnit.setText(R.string.inch)
            binding.footUnit.setText(R.string.inch)
        } else {
            binding.heightUnit.setText(R.string.cm)
            binding.headUnit.setText(R.string.cm)
            binding.footUnit.setText(R.string.cm)
        }
        //更新体重单位
        if (SpUtils.getInstance(this).getInt("sp_unit_weight", 0) == 1) {
            binding.weightUnit.setText(R.string.lbs)
        } else {
            binding.weightUnit.setText(R.string.kg)
        }
        ClickHelper.setOnClickListeners(this, arrayOf(binding.selectDate), this)
        binding.babyHeight.requestFocus()
        // On a fresh start the date defaults to now. In edit mode fillEditFields later replaces it
        // with the record's own timestamp.
        if (lastNonConfigurationInstance == null) viewModel.selectDate(Calendar.getInstance().timeInMillis)
    }

    // 读取传入的记录 id
    override fun readIntent() {
        intent.extras?.let {
            // With no extras, or with extras that lack the key, growthId stays -1 and the screen
            // opens in add mode.
            growthId = it.getLong("param_growth_id", -1L)
        }
    }

    /**
     * Prefill for a new entry: it copies the latest record's measurements but not its timestamp,
     * so the new entry keeps today's date.
     */
    private fun bindGrowthData(growthEntity: GrowthEntity?) {
        growthEntity?.let {
            binding.babyHeight.setText(it.height.toString())
            binding.babyWeight.setText(it.weight.toString())
            binding.babyHead.setText(it.headCircumference.toString())
            binding.babyFoot.setText(it.lengthOfFoot.toString())
        }
    }

    private fun onSaveSuccess(success: Boolean?) {
        Toast.makeText(this, R.string.toast_save_success, Toast.LENGTH_SHORT).show()
        // Insert returns result code 9 and update returns 11, so the caller can tell which
        // happened.
        setResult(9)
        finish()
    }

    /**
     * Unlike bindGrowthData, this also takes the record's timestamp as the selected date and puts
     * the cursor at the end of the height text.
     */
    private fun fillEditFields(infoEntity: GrowthEntity?) {
        infoEntity?.let {
            binding.babyHeight.setText(it.height.toString())
            binding.babyWeight.setText(it.weight.toString())
            binding.babyHead.setText(it.headCircumference.toString())
            binding.babyFoot.setText(it.lengthOfFoot.toString())
            viewModel.selectDate(it.timestamp)
            binding.babyHeight.setSelection(binding.babyHeight.text.length)
        }
    }

    private fun onUpdateSuccess(success: Boolean) {
        // A false emission leaves the screen open.
        if (success) {
            Toast.makeText(this, R.string.toast_update_success, Toast.LENGTH_SHORT).show()
            setResult(11)
            finish()
        }
    }

    private fun showTitle(text: String?) {
        binding.dateText.text = text
    }

    /**
     * The toast appears on every emission of the LiveData, whatever value it carries.
     */
    private fun showHeightError(error: Boolean?) {
        Toast.makeText(this, R.string.error_height_null, Toast.LENGTH_SHORT).show()
    }

    private fun showWeightError(error: Boolean?) {
        Toast.makeText(this, R.string.error_weight_null, Toast.LENGTH_SHORT).show()
    }

    private fun showHeadError(error: Boolean?) {
        Toast.makeText(this, R.string.error_head_null, Toast.LENGTH_SHORT).show()
    }

    private fun showFootError(error: Boolean?) {
        Toast.makeText(this, R.string.error_foot_null, Toast.LENGTH_SHORT).show()
    }

    private fun handleEmptyResult(isFirst: Boolean?) {
    }

    private fun showDateNullError(error: Boolean?) {
        Toast.makeText(this, R.string.error_date_null, Toast.LENGTH_SHORT).show()
    }

}
