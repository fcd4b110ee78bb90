/*
 * Shows a form for a baby's growth measurements (height, weight, head, foot and a date) and saves
 * it through GrowthViewModel. onCreate reads an optional record id and seeds the date. It then
 * connects each of the ViewModel's LiveData values to an observer and loads either that record or
 * a default one. The save menu item reads the four text fields and validates them with checkInput.
 * It inserts a new record when no id was passed and updates the existing one otherwise, while the
 * date field opens a picker whose confirmed day is written back to the ViewModel's date.
 */
package com.dortabex.baby.view.activity.growth

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import app.baby.core.base.BaseActivity
import app.baby.core.base.DatePickerListener
import app.baby.core.databinding.ActivityGrowthBinding
import app.baby.core.view.activity.growth.DateObserver
import app.baby.core.view.activity.growth.ErrorObserver
import app.baby.core.view.activity.growth.FootObserver
import app.baby.core.view.activity.growth.GrowthStateObserver
import app.baby.core.view.activity.growth.HeadObserver
import app.baby.core.view.activity.growth.HeightObserver
import app.baby.core.view.activity.growth.LoadingObserver
import app.baby.core.view.activity.growth.ResultObserver
import app.baby.core.view.activity.growth.SaveStateObserver
import app.baby.core.view.activity.growth.ToastObserver
import app.baby.core.view.activity.growth.WeightObserver
import app.baby.core.viewmodel.GrowthViewModel
import app.baby.core.viewmodel.GrowthViewModelFactory
import app.common.util.setOnClickListeners
import java.util.Calendar
import kotlinx.coroutines.launch

class ActivityGrowth : BaseActivity() {

    /**
     * Created lazily by the factory below on first access, and viewModels keeps the same instance
     * when the activity is recreated, so its LiveData values survive a rotation.
     */
    private val viewModel: GrowthViewModel by viewModels(ViewModelFactoryProvider())
    private lateinit var viewBinding: ActivityGrowthBinding
    private var growthId: Long = -1L // 默认值-1表示新的记录

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityGrowthBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupToolbar(viewBinding.toolbarLayout.toolbar, R.string.growth)

        // 获取传递的growthId
        intent.extras?.let {
            // The -1 default is replaced only when the intent carries extras.
            growthId = it.getLong("param_growth_id")
        }

        // Routes clicks on the date field to onClick below.
        setOnClickListeners(this, arrayOf<View>(viewBinding.selectDate), this)
        viewBinding.babyHeight.requestFocus()
        // Today's date is set only when the ViewModel holds none, so a date the ViewModel already
        // kept is not reset.
        if (viewModel.date.value == null) {
            viewModel.setDate(Calendar.getInstance().timeInMillis)
        }

        // Each observer is tied to this activity's lifecycle and stops receiving updates once the
        // activity is destroyed.
        viewModel.height.observe(this, HeightObserver(this))
        viewModel.head.observe(this, HeadObserver(this))
        viewModel.toast.observe(this, ToastObserver(this))
        viewModel.weight.observe(this, WeightObserver(this))
        viewModel.date.observe(this, DateObserver(this))

        viewModel.saveState.observe(this, SaveStateObserver(this))
        viewModel.loading.observe(this, LoadingObserver(this))
        viewModel.error.observe(this, ErrorObserver(this))
        viewModel.result.observe(this, ResultObserver(this))
        viewModel.foot.observe(this, FootObserver(this))
        viewModel.growthState.observe(this, GrowthStateObserver)

        // 加载传入的成长记录或默认的成长记录
        if (growthId == -1L) {
            viewModel.viewModelScope.launch { viewModel.loadDefaultGrowth() }
        } else {
            // The id is copied into a val so the coroutine reads a fixed value instead of the
            // mutable field.
            val id = growthId
            viewModel.viewModelScope.launch { viewModel.loadGrowth(id) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds the menu_save item that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            val id = growthId
            viewModel.apply {
               // -1 means the screen was opened without an id, so the entry is inserted, and any
               // other id takes the update branch.
               if (id == -1L) {
                    val height = viewBinding.babyHeight.text.toString()
                    val weight = viewBinding.babyWeight.text.toString()
                    val head = viewBinding.babyHead.text.toString()
                    val foot = viewBinding.babyFoot.text.toString()
                    // Only save when the entered values pass validation
                    if (viewModel.checkInput(height, weight, head, foot)) {
                        viewModel.viewModelScope.launch {
                            viewModel.insertGrowth(height, weight, head, foot)
                        }
                    }
                } else {
                    val height = viewBinding.babyHeight.text.toString()
                    val weight = viewBinding.babyWeight.text.toString()
                    val head = viewBinding.babyHead.text.toString()
                    val foot = viewBinding.babyFoot.text.toString()
                    // Uses the same validation as the insert branch, and updateGrowth gets no id
                    // because the id was only given to loadGrowth in onCreate.
                    if (viewModel.checkInput(height, weight, head, foot)) {
                        viewModel.viewModelScope.launch {
                            viewModel.updateGrowth(height, weight, head, foot)
                        }
                    }
               }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * viewModels invokes this only when viewModel is first read, which happens in onCreate after
     * the application is attached. It casts application to BaseApplication to pass its g() and c()
     * results to the factory.
     */
    private inner class ViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            return GrowthViewModelFactory(
                application,
                (application as BaseApplication).g(),
                (application as BaseApplication).c()
            )
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v) {
            viewBinding.selectDate -> {
                val listener = object : BaseActivity.DateSelectListener {
                    override fun onDateSelected(time: Long) {
                        // Writing the time to the ViewModel lets the DateObserver registered in
                        // onCreate receive the new date.
                        viewModel.setDate(time)
                    }
                }
                
                val currentSelection = viewModel.selectedDate

                // DateValidatorPointBackward.now() allows only days up to today, so a future date
                // cannot be chosen.
                val constraintsBuilder = CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointBackward.now())
                    
                val picker = MaterialDatePicker.Builder.datePicker()
                    .setTitleText(R.string.hint_select_date)
                    .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                    .setCalendarConstraints(constraintsBuilder.build()).build()
                datePicker = picker

                // DatePickerListener wraps the listener above, so a confirmed choice reaches
                // setDate.
                picker.addOnPositiveButtonClickListener(
                    DatePickerListener(listener))

                datePicker?.show(supportFragmentManager, "DatePicker")
            }
        }
    }
}
