/*
 * Shows a full-screen dialog of number pickers for year, month, day and, unless date-only, hour
 * and minute, and reports the chosen time in milliseconds to a listener. The builder stores the
 * default time and the date-only flag in the fragment arguments, onCreate reads them back, and
 * onViewCreated then seeds the calendar, wires listeners and fills the pickers. The single
 * calendar field carries the value throughout: initCalendar seeds it, initPickers copies it into
 * the pickers, and on OK updatePickersFromCalendar writes the pickers back into it before its
 * millis go to the listener.
 */
package app.ui.datepicker

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import app.ui.binding.DateTimePickerBinding
import com.dortabex.baby.R
import java.util.Calendar

class DateTimePickerDialog : DialogFragment(), View.OnClickListener,
    NumberPicker.OnValueChangeListener {
    /**
     * Start time in millis from the arguments; zero or below keeps the calendar at the current
     * time.
     */
    private var defaultValue = 0L

    private var dateSetListener: DateTimeListener? = null
    private var dateOnly = false

    class DateTimePickerBuilder {
        private var defaultValue = 0L
        private var dateModel = false

        fun setDefaultValue(timeInMillis: Long): DateTimePickerBuilder {
            defaultValue = timeInMillis
            return this
        }

        fun setDateModel(dateModel: Boolean): DateTimePickerBuilder {
            this.dateModel = dateModel
            return this
        }

        /**
         * A builder left untouched yields default 0 and full date-time mode, so the dialog opens
         * at the current time.
         */
        fun build(): DateTimePickerDialog {
            val picker = DateTimePickerDialog()
            val b = Bundle()
            b.putLong(DateTimePickerKeys.DEFAULT_VALUE_KEY, defaultValue)
            b.putBoolean(DateTimePickerKeys.IS_DATE_MODEL_KEY, dateModel)
            picker.arguments = b
            return picker
        }
    }

    override fun onClick(v: View?) {
        // A tap on the root and Cancel both close without calling the listener; only OK reports a
        // value.
        if (v == viewBinding.timepickerRoot) {
            dismiss()
        } else if (v == viewBinding.cancelButton) {
            dismiss()
        } else if (v == viewBinding.okButton) {
            updatePickersFromCalendar()
            dateSetListener?.onDateSet(calendar.timeInMillis)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Settings are read from arguments, which are kept across recreation. A missing key reads as 0 or false.
        val b = arguments
        defaultValue = b?.getLong(DateTimePickerKeys.DEFAULT_VALUE_KEY) ?: 0
        dateOnly = b?.getBoolean(DateTimePickerKeys.IS_DATE_MODEL_KEY) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.layout_date_time_picker, container, false)
        viewBinding = DateTimePickerBinding.bind(view)
        return viewBinding.root
    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        if (picker == viewBinding.pickerYear) {
            // A year change can move February between 28 and 29 days, so the day range is redone
            // for the current month.
            updateDayRange(viewBinding.pickerMonth.value)
        } else if (picker == viewBinding.pickerMonth) {
            // NumberPicker clamps its value when maxValue shrinks, so day 31 becomes 30 on a move
            // to April.
            updateDayRange(newVal)
        } else if (picker == viewBinding.pickerDay) {
            //day picker - no action needed
        } else if (picker == viewBinding.pickerHour) {
            //hour picker - no action needed
        } else if (picker == viewBinding.pickerMinute) {
        }
    }

    /**
     * initCalendar must run before initPickers, which reads every field from the calendar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //from default value to calendar
        initCalendar()
        //bind listeners
        bindListeners()
        //init pickers
        initPickers()
    }

    /**
     * Month numbers here are one-based, matching pickerMonth's 1 to 12, not Calendar.MONTH.
     */
    private val longMonths = arrayOf(1, 3, 5, 7, 8, 10, 12)
    private val shortMonths = arrayOf(4, 6, 9, 11)
    private val februaryMonth = arrayOf(2)
    private lateinit var viewBinding: DateTimePickerBinding
    private val calendar = Calendar.getInstance()
    override fun getTheme() = R.style.Theme_Baby_FullScreenDialogTheme
    private fun isLeapYear(year: Int): Boolean {
        // && binds tighter than ||, so a year divisible by 100 but not by 400 is not leap, while
        // one divisible by 400 is.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0
    }

    private fun updateDayRange(newMonth: Int) {
        // Only months 1 to 12 match a branch; any other value leaves maxValue as it was.
        viewBinding.pickerDay.minValue = 1
        if (februaryMonth.contains(newMonth)) {
            //february
            val year = viewBinding.pickerYear.value
            if (isLeapYear(year)) {
                viewBinding.pickerDay.maxValue = 29
            } else {
                viewBinding.pickerDay.maxValue = 28
            }
        } else if (shortMonths.contains(newMonth)) {
            //short month
            viewBinding.pickerDay.maxValue = 30
        } else if (longMonths.contains(newMonth)) viewBinding.pickerDay.maxValue = 31
    }

    /**
     * 计算年份大小.选择范围为默认时间所在年份上下 [yearRange] 年间
     */
    private val yearRange = 50
    private fun initPickers() {
        // A default year Y gives a range of Y-50 to Y+50.
        viewBinding.pickerYear.minValue = calendar[Calendar.YEAR] - yearRange
        viewBinding.pickerYear.maxValue = calendar[Calendar.YEAR] + yearRange
        // The year value is set before updateDayRange, which reads it to size February.
        viewBinding.pickerYear.value = calendar[Calendar.YEAR]
        viewBinding.pickerMonth.minValue = 1
        viewBinding.pickerMonth.maxValue = 12
        // Calendar.MONTH counts from 0, so January becomes picker value 1.
        viewBinding.pickerMonth.value = calendar[Calendar.MONTH] + 1
        // The day range is set before the day value, because setValue clamps to the current range.
        updateDayRange(calendar[Calendar.MONTH] + 1)
        viewBinding.pickerDay.value = calendar[Calendar.DAY_OF_MONTH]
        viewBinding.pickerHour.minValue = 0
        viewBinding.pickerHour.maxValue = 23
        viewBinding.pickerHour.value = calendar[Calendar.HOUR_OF_DAY]
        viewBinding.pickerMinute.minValue = 0
        viewBinding.pickerMinute.maxValue = 59
        viewBinding.pickerMinute.value = calendar[Calendar.MINUTE]
    }

    private fun bindListeners() {
        viewBinding.timepickerRoot.setOnClickListener(this)
        // Giving the button bar and picker area a listener makes them clickable, so taps on them
        // are consumed there instead of reaching the root and dismissing; onClick has no branch
        // for them.
        viewBinding.buttonBar.setOnClickListener(this)
        viewBinding.pickerView.setOnClickListener(this)
        viewBinding.cancelButton.setOnClickListener(this)
        viewBinding.okButton.setOnClickListener(this)
        viewBinding.pickerYear.setOnValueChangedListener(this)
        viewBinding.pickerMonth.setOnValueChangedListener(this)
        viewBinding.pickerDay.setOnValueChangedListener(this)
        viewBinding.pickerHour.setOnValueChangedListener(this)
        viewBinding.pickerMinute.setOnValueChangedListener(this)
        // Blocks focus to each picker's inner text field, so values change by scrolling rather
        // than by typed input.
        viewBinding.pickerYear.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        viewBinding.pickerMonth.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        viewBinding.pickerDay.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        viewBinding.pickerHour.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        viewBinding.pickerMinute.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        if (dateOnly) {
            viewBinding.pickerHour.visibility = View.GONE
            viewBinding.pickerHourUnit.visibility = View.GONE
            viewBinding.pickerMinute.visibility = View.GONE
            viewBinding.pickerMinuteUnit.visibility = View.GONE
        } else {
            viewBinding.pickerHour.visibility = View.VISIBLE
            viewBinding.pickerHourUnit.visibility = View.VISIBLE
            viewBinding.pickerMinute.visibility = View.VISIBLE
            viewBinding.pickerMinuteUnit.visibility = View.VISIBLE
        }
    }

    private fun initCalendar() {
        if (defaultValue > 0) {
            calendar.timeInMillis = defaultValue
        }
        if (dateOnly) {
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
        }
        // Seconds and milliseconds are cleared so the reported time is a whole minute.
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }

    private fun updatePickersFromCalendar() {
        // Copies the picker values into the calendar; the month goes back to zero-based.
        calendar[Calendar.YEAR] = viewBinding.pickerYear.value
        calendar[Calendar.MONTH] = viewBinding.pickerMonth.value - 1
        // The day is already capped by updateDayRange, so the fields form a real date for the
        // chosen month.
        calendar[Calendar.DAY_OF_MONTH] = viewBinding.pickerDay.value
        if (dateOnly) {
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
        } else {
            calendar[Calendar.HOUR_OF_DAY] = viewBinding.pickerHour.value
            calendar[Calendar.MINUTE] = viewBinding.pickerMinute.value
        }
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }

    fun setOnDateSetListener(onPositiveButtonClickListener: DateTimeListener) {
        this.dateSetListener = onPositiveButtonClickListener
    }

    /**
     * Receives epoch millis with seconds and milliseconds zero; as a fun interface it accepts a
     * lambda.
     */
    fun interface DateTimeListener {
        fun onDateSet(timeInMillis: Long)
    }
}
