/*
 * Lets the user create or edit one feeding record of three kinds: feed type 1 (the breast timers),
 * 2 (bottle) or 3 (supplement). FeedingViewModel holds all the editable state, and LiveData
 * observers mirror that state into the views. onCreate reads the record id, registers the
 * observers, wires the clicks, then seeds the data. Clicks and picker dialogs push values into the
 * view model. The save menu copies the free-text fields in and calls saveFeed, whose outcome
 * events come back as toasts or as a result code followed by finish.
 */
package com.dortabex.baby.view.activity.eat

import android.graphics.Paint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import app.common.util.ClickHelper
import app.common.util.SpUtils
import app.gallery.PickerActivity
import app.ui.binding.EatActivityBinding
import app.ui.datepicker.ScaleRulerView
import app.viewmodel.EatViewModelFactory
import app.viewmodel.FeedingViewModel
import com.dortabex.baby.R
import com.dortabex.baby.base.BaseApplication
import java.util.Calendar

/**
 * 喂养记录页：母乳、奶瓶、辅食三种记录的新增与编辑。
 */
class ActivityEat : PickerActivity(), ScaleRulerView.OnScaleChangeListener {

    /**
     * -1 marks a new record. readIntent replaces it with the id being edited, and loadData
     * branches on it to either seed the current time or load that record.
     */
    private var recordId: Long = -1

    private lateinit var viewBinding: EatActivityBinding
    /**
     * The view model is created lazily through the factory, which receives the application and the
     * repository from BaseApplication. The cast requires the running application to be a
     * BaseApplication.
     */
    private val viewModel: FeedingViewModel by viewModels {
        EatViewModelFactory(
            application,
            (application as BaseApplication).eatRepository
        )
    }

    /**
     * Writes the ruler's value into the bottle amount field as text. That text only reaches the
     * view model when the user saves.
     */
    override fun onScaleChanged(ml: Int) {
        viewBinding.bottleLayout.count.setText(ml.toString())
    }

    /**
     * Dispatches on view identity, and super runs first so PickerActivity can handle the click as
     * well. Every view matched here must also be registered in setupViews, or its branch never
     * fires.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            // The numbers 1, 2 and 3 are the same feed type values the getFeedType observer
            // switches on to pick the visible layout.
            viewBinding.breast -> viewModel.setFeedType(1)
            viewBinding.bottle -> viewModel.setFeedType(2)
            viewBinding.supplement -> viewModel.setFeedType(3)

            viewBinding.breastLayout.startLeft -> viewModel.toggleLeftSelection()
            viewBinding.breastLayout.startRight -> viewModel.toggleRightSelection()
            // Both wheels run 0 to 59. The left value is multiplied by 60 and added to the right
            // one, so picking 12 and 30 stores 12 * 60 + 30 = 750.
            viewBinding.breastLayout.timeLeft -> showNumberPickerDialog(
                titleRes = R.string.hint_select,
                leftMinValue = 0,
                leftMaxValue = 59,
                leftDefault = 0,
                rightMinValue = 0,
                rightMaxValue = 59,
                rightDefault = 0,
                onNumberPickerCallbackListener = object : NumberPickerCallback {
                    override fun onNumbersConfirmed(left: Int, right: Int) {
                        viewModel.setLeftDurationTime(left * 60L + right)
                    }
                })

            viewBinding.breastLayout.timeRight -> showNumberPickerDialog(
                titleRes = R.string.hint_select,
                leftMinValue = 0,
                leftMaxValue = 59,
                leftDefault = 0,
                rightMinValue = 0,
                rightMaxValue = 59,
                rightDefault = 0,
                onNumberPickerCallbackListener = object : NumberPickerCallback {
                    override fun onNumbersConfirmed(left: Int, right: Int) {
                        viewModel.setRightDurationTime(left * 60L + right)
                    }
                })

            // The dialog opens on the breast start time currently held by the view model. The
            // chosen time goes back to the view model, and the on-screen text updates through the
            // getBreastStartText observer.
            viewBinding.breastLayout.startTimeLayout.root -> showStartDateTimePickerWithListener(
                object : DateTimeCallback() {
                    override fun onStartTimeSelected(startTime: Long) {
                        super.onStartTimeSelected(startTime)
                        viewModel.setBreastStartTime(startTime)
                    }
                },
                R.string.start_time,
                viewModel.getBreastStartTime()
            )

            // Both the label and its icon select the same feeder type, so a tap on either gives
            // the same result.
            viewBinding.bottleLayout.breastMilk, viewBinding.bottleLayout.icBreastMilk -> viewModel.setFeederType(
                1
            )

            viewBinding.bottleLayout.formula, viewBinding.bottleLayout.icFormula -> viewModel.setFeederType(
                2
            )

            viewBinding.bottleLayout.layoutStartTime.root -> showStartDateTimePickerWithListener(
                object : DateTimeCallback() {
                    override fun onStartTimeSelected(startTime: Long) {
                        super.onStartTimeSelected(startTime)
                        viewModel.setBottleStartTime(startTime)
                    }
                },
                R.string.start_time,
                viewModel.getBottleStartTime()
            )

            // End times use a separate picker and callback method from start times. The bottle end
            // time is stored the same way the start time is.
            viewBinding.bottleLayout.layoutEndTime.root -> showEndDateTimePicker(
                object : DateTimeCallback() {
                    override fun onEndTimeSelected(endTime: Long) {
                        super.onEndTimeSelected(endTime)
                        viewModel.setBottleEndTime(endTime)
                    }
                },
                R.string.end_time,
                viewModel.getBottleEndTime()
            )

            viewBinding.supplementLayout.startTimeLayout.root -> showStartDateTimePickerWithListener(
                object : DateTimeCallback() {
                    override fun onStartTimeSelected(startTime: Long) {
                        super.onStartTimeSelected(startTime)
                        viewModel.setSupplementStartTime(startTime)
                    }
                },
                R.string.start_time,
                viewModel.getSupplementStartTime()
            )

            viewBinding.supplementLayout.endTimeLayout.root -> showEndDateTimePicker(
                object : DateTimeCallback() {
                    override fun onEndTimeSelected(endTime: Long) {
                        super.onEndTimeSelected(endTime)
                        viewModel.setSupplementEndTime(endTime)
                    }
                },
                R.string.end_time,
                viewModel.getSupplementEndTime()
            )
        }
    }

    /**
     * 创建喂养页面并绑定 ViewModel 事件。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must exist before setContentView and before any method below touches views.
        // readIntent runs before loadData so that recordId is already known when loading.
        super.onCreate(savedInstanceState)
        viewBinding = EatActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupToolbar(viewBinding.toolbarLayout.toolbar, R.string.eat)

        readIntent()
        observeViewModel()
        setupViews()
        // After a configuration change the retained view model still holds the user's edits.
        if (lastNonConfigurationInstance == null) loadData()
    }

    /**
     * 构建工具栏菜单，提供保存操作。
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds the save item that onOptionsItemSelected checks for by its id.
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onDestroy() {
        // The timer is stopped before super so that it does not keep running after the page is
        // gone. A configuration change keeps it running with the view model.
        if (!isChangingConfigurations) {
            viewModel.stopTimer()
        }
        super.onDestroy()
    }

    /**
     * 处理保存菜单点击事件。
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The amount and note fields are not synced while the user types, so they are copied into
        // the view model here, before saveFeed. The fields of all three feed types are copied,
        // whichever type is selected.
        if (item.itemId == R.id.menu_save) {
            viewModel.setBottleMlFromText(viewBinding.bottleLayout.count.text.toString())
            viewModel.setNote(viewBinding.supplementLayout.content.text.toString())
            viewModel.setAmountFromText(viewBinding.supplementLayout.count.text)
            viewModel.saveFeed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Registers this activity as the click listener for every view that onClick dispatches on.
     */
    override fun setupViews() {
        super.setupViews()
        // 给各个按钮设置监听器
        ClickHelper.setOnClickListeners(
            this,
            arrayOf<View>(
                viewBinding.breast,
                viewBinding.bottle,
                viewBinding.supplement,
                viewBinding.breastLayout.startLeft,
                viewBinding.breastLayout.startRight,
                viewBinding.breastLayout.timeLeft,
                viewBinding.breastLayout.timeRight,
                viewBinding.breastLayout.startTimeLayout.root,
                viewBinding.bottleLayout.breastMilk,
                viewBinding.bottleLayout.icBreastMilk,
                viewBinding.bottleLayout.formula,
                viewBinding.bottleLayout.icFormula,
                viewBinding.bottleLayout.layoutStartTime.root,
                viewBinding.bottleLayout.layoutEndTime.root,
                viewBinding.supplementLayout.startTimeLayout.root,
                viewBinding.supplementLayout.endTimeLayout.root
            ),
            this
        )
        // The underline marks the two duration texts as tappable.
        viewBinding.breastLayout.timeLeft.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        viewBinding.breastLayout.timeRight.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // A stored unit of 0 shows ml and 1 shows fl oz. Any other value leaves the label as the
        // layout defines it.
        when (SpUtils.getInstance(this).getInt("sp_unit_fluid_weight", 0)) {
            0 -> viewBinding.bottleLayout.bottleUnit.setText(R.string.ml)
            1 -> viewBinding.bottleLayout.bottleUnit.setText(R.string.fl_oz)
        }
        // The value loaded here reaches the count field through the getBottleMlText observer,
        // which is already registered by this point in onCreate.
        viewModel.loadLatestBottleMl()
        // 点击弹出输入框修改奶量
        viewBinding.bottleLayout.count.setOnClickListener {
            // The dialog limits input to 3 characters. A blank confirmation keeps the previous
            // amount, and only the field's text changes until save.
            showNumberEditDialog(
                hint = "${viewBinding.bottleLayout.count.text}${getString(R.string.ml)}",
                maxLength = 3,
                titleRes = R.string.hint_enter,
                onEditTextDialogCallbackListener = object : TextInputCallback {
                    override fun onTextConfirmed(text: String) {
                        if (text.isNotBlank()) viewBinding.bottleLayout.count.text = text
                    }

                    override fun onTextCancelled() {
                    }
                }
            )
        }
        // The supplement amount unit follows its own preference: 0 shows g and 1 shows oz.
        when (SpUtils.getInstance(this).getInt("sp_unit_weight", 0)) {
            0 -> viewBinding.supplementLayout.solidUnit.setText(R.string.g)
            1 -> viewBinding.supplementLayout.solidUnit.setText(R.string.oz)
        }
    }

    /**
     * 新建时以当前时间初始化各开始时间，编辑时加载已有记录。
     */
    override fun loadData() {
        super.loadData()

        // A new record gets the same current instant as the start time for all three feed types.
        // An existing record is filled in by the view model from the stored data.
        if (recordId == -1L) {
            val currentTime = Calendar.getInstance().timeInMillis
            viewModel.setBreastStartTime(currentTime)
            viewModel.setBottleStartTime(currentTime)
            viewModel.setSupplementStartTime(currentTime)
        } else {
            viewModel.loadRecord(recordId)
        }
    }

    override fun readIntent() {
        super.readIntent()
        // With no extras, or no "param_eat_id" key, recordId stays -1 and the page opens as a new
        // record.
        intent.extras?.let {
            recordId = it.getLong("param_eat_id", -1L)
        }
    }

    /**
     * 订阅喂养相关的观测流与单次事件，驱动 UI 更新、Toast 与 Activity 结果。
     */
    override fun observeViewModel() {
        super.observeViewModel()
        // Each branch highlights exactly one tab and shows only its layout. The other two layouts
        // are INVISIBLE, so they keep their space. A type outside 1 to 3 leaves the UI as it is.
        viewModel.getFeedType().observe(this) { type ->
            when (type) {
                1 -> {
                    viewBinding.breast.setBackgroundResource(R.drawable.bg_button_pink_light)
                    viewBinding.bottle.setBackgroundResource(0)
                    viewBinding.supplement.setBackgroundResource(0)
                    viewBinding.breast.setTextColor(getColor(R.color.font_color_1))
                    viewBinding.bottle.setTextColor(getColor(R.color.font_color_4))
                    viewBinding.supplement.setTextColor(getColor(R.color.font_color_4))
                    viewBinding.breastLayout.root.visibility = View.VISIBLE
                    viewBinding.bottleLayout.root.visibility = View.INVISIBLE
                    viewBinding.supplementLayout.root.visibility = View.INVISIBLE
                }

                2 -> {
                    viewBinding.breast.setBackgroundResource(0)
                    viewBinding.bottle.setBackgroundResource(R.drawable.bg_button_pink_light)
                    viewBinding.supplement.setBackgroundResource(0)
                    viewBinding.breast.setTextColor(getColor(R.color.font_color_4))
                    viewBinding.bottle.setTextColor(getColor(R.color.font_color_1))
                    viewBinding.supplement.setTextColor(getColor(R.color.font_color_4))
                    viewBinding.breastLayout.root.visibility = View.INVISIBLE
                    viewBinding.bottleLayout.root.visibility = View.VISIBLE
                    viewBinding.supplementLayout.root.visibility = View.INVISIBLE
                }

                3 -> {
                    viewBinding.breast.setBackgroundResource(0)
                    viewBinding.bottle.setBackgroundResource(0)
                    viewBinding.supplement.setBackgroundResource(R.drawable.bg_button_pink_light)
                    viewBinding.breast.setTextColor(getColor(R.color.font_color_4))
                    viewBinding.bottle.setTextColor(getColor(R.color.font_color_4))
                    viewBinding.supplement.setTextColor(getColor(R.color.font_color_1))
                    viewBinding.breastLayout.root.visibility = View.INVISIBLE
                    viewBinding.bottleLayout.root.visibility = View.INVISIBLE
                    viewBinding.supplementLayout.root.visibility = View.VISIBLE
                }
            }
        }
        viewModel.getLeftDurationText().observe(this) {
            viewBinding.breastLayout.timeLeft.text = it
        }
        // A state of 0 shows the pause icon, and any other value shows the play icon. The
        // right-side observer below uses the same rule.
        viewModel.getLeftSelection().observe(this) { state ->
            viewBinding.breastLayout.startLeft.setImageResource(
                if (state == 0) R.drawable.ic_timer_pause else R.drawable.ic_timer_play
            )
        }
        // The progress value is force-unwrapped, so a null posted to this LiveData throws here.
        viewModel.getLeftDurationValue().observe(this) { progress ->
            viewBinding.breastLayout.timerLeft.setProgress(progress!!)
        }
        viewModel.getRightDurationText().observe(this) {
            viewBinding.breastLayout.timeRight.text = it
        }
        viewModel.getRightSelection().observe(this) { state ->
            viewBinding.breastLayout.startRight.setImageResource(
                if (state == 0) R.drawable.ic_timer_pause else R.drawable.ic_timer_play
            )
        }
        viewModel.getRightDurationValue().observe(this) { progress ->
            viewBinding.breastLayout.timerRight.setProgress(progress!!)
        }
        viewModel.getBreastStartText().observe(this) {
            viewBinding.breastLayout.startTimeLayout.startTime.text = it
        }
        // Feeder type 1 emphasises the breast milk label and icon and dims formula, while 2 does
        // the reverse. Other values change nothing.
        viewModel.getFeederType().observe(this) { type ->
            when (type) {
                1 -> {
                    viewBinding.bottleLayout.breastMilk.setTextColor(getColor(R.color.font_color_2))
                    viewBinding.bottleLayout.icBreastMilk.setImageResource(R.drawable.ic_breast_milk)
                    viewBinding.bottleLayout.formula.setTextColor(getColor(R.color.font_color_5))
                    viewBinding.bottleLayout.icFormula.setImageResource(R.drawable.ic_formula_light)
                }

                2 -> {
                    viewBinding.bottleLayout.breastMilk.setTextColor(getColor(R.color.font_color_5))
                    viewBinding.bottleLayout.icBreastMilk.setImageResource(R.drawable.ic_breast_milk_light)
                    viewBinding.bottleLayout.formula.setTextColor(getColor(R.color.font_color_2))
                    viewBinding.bottleLayout.icFormula.setImageResource(R.drawable.ic_formula)
                }
            }
        }
        // The view model supplies a value that is converted with toString before being shown in
        // the bottle count field.
        viewModel.getBottleMlText().observe(this) {
            viewBinding.bottleLayout.count.setText(it.toString())
        }
        viewModel.getBottleStartText().observe(this) {
            viewBinding.bottleLayout.layoutStartTime.startTime.text = it
        }
        viewModel.getBottleEndText().observe(this) {
            viewBinding.bottleLayout.layoutEndTime.endTime.text = it
        }
        viewModel.getNoteText().observe(this) {
            viewBinding.supplementLayout.content.setText(it)
        }
        viewModel.getAmountText().observe(this) {
            viewBinding.supplementLayout.count.setText(it)
        }
        viewModel.getSupplementStartText().observe(this) {
            viewBinding.supplementLayout.startTimeLayout.startTime.text = it
        }
        viewModel.getSupplementEndText().observe(this) {
            viewBinding.supplementLayout.endTimeLayout.endTime.text = it
        }
        // Both end-missing events, bottle and supplement, show the same message and leave the page
        // open so the user can pick an end time.
        viewModel.getBottleEndMissing().observe(this) {
            Toast.makeText(
                this,
                R.string.error_end_time_null,
                Toast.LENGTH_SHORT
            ).show()
        }
        viewModel.getSupplementEndMissing().observe(this) {
            Toast.makeText(
                this,
                R.string.error_end_time_null,
                Toast.LENGTH_SHORT
            ).show()
        }
        // Fires when the view model rejects a record whose start time is after its end time. The
        // page stays open.
        viewModel.getTimeError().observe(this) {
            Toast.makeText(
                this,
                R.string.error_start_time_over_end_time,
                Toast.LENGTH_SHORT
            ).show()
        }
        // Insert, update and delete each finish with a distinct result code (9, 11 and 10), so the
        // caller can tell which happened. Finishing leads to onDestroy, which stops the timer.
        viewModel.getInsertDone().observe(this) {
            Toast.makeText(this, R.string.toast_save_success, Toast.LENGTH_SHORT).show()
            setResult(9)
            finish()
        }
        viewModel.getUpdateDone().observe(this) {
            Toast.makeText(this, R.string.toast_update_success, Toast.LENGTH_SHORT).show()
            setResult(11)
            finish()
        }
        viewModel.getDeleteDone().observe(this) {
            Toast.makeText(this, R.string.toast_delete_success, Toast.LENGTH_SHORT).show()
            setResult(10)
            finish()
        }
    }
}
