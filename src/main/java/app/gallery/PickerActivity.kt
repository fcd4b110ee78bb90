/*
 * Base activity that gives subclasses ready-made pickers and dialogs: date and date-time pickers,
 * 24-hour time pickers, a delete confirmation, text, decimal and number input, a two-column number
 * picker, and a camera-or-gallery image chooser. Each show method builds its dialog, stores it in
 * a field, and sends the user's button press through a small private handler to a callback the
 * caller passes in, so results reach callers only through those callbacks. The time pickers work
 * from a date already chosen: their confirm handlers read the hour and minute back from the stored
 * picker field and merge them into that date. Image picking is gated on the camera permission
 * through PermissionsDispatcher, and the activity's permission-result and activity-result
 * overrides pass results on to that library and to the media picker. onDestroy closes several of
 * the stored dialogs so they do not outlive the activity.
 */
package app.gallery

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.base.BaseActivity
import app.media.picker.MediaPicker
import app.media.picker.PickRequestCodes
import app.media.picker.PickType
import app.ui.datepicker.DateTimePickerDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.dortabex.baby.R
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

@RuntimePermissions
open class PickerActivity : BaseActivity() {

    /**
     * An open class with empty bodies rather than an interface, so a caller overrides only the
     * events it cares about and any event it does not override is silently ignored.
     */
    open class DateTimeCallback {
        open fun onStartTimeSelected(startTimeMills: Long) {}
        open fun onEndTimeSelected(endTimeMills: Long) {}
        open fun onDateSelected(dateMills: Long) {}
    }

    /**
     * Adapts the shared DateTimePickerDialog listener to the date-only event, forwarding the
     * picked milliseconds unchanged.
     */
    class DateSelectedListener(private val callback: DateTimeCallback) :
        DateTimePickerDialog.DateTimeListener {
        override fun onDateSet(timeInMillis: Long) {
            callback.onDateSelected(timeInMillis)
        }
    }

    /**
     * Used by showDatePickerAndTimePickerTodayBackward; it maps the picked value to the start-time
     * event.
     */
    class StartDateTimeListener(private val callback: DateTimeCallback) :
        DateTimePickerDialog.DateTimeListener {
        override fun onDateSet(timeInMillis: Long) {
            callback.onStartTimeSelected(timeInMillis)
        }
    }

    /**
     * Behaves the same as StartDateTimeListener, forwarding to onStartTimeSelected; it is the
     * listener used by showStartDateTimePickerWithListener.
     */
    class StartDateTimeRelayListener(private val callback: DateTimeCallback) :
        DateTimePickerDialog.DateTimeListener {
        override fun onDateSet(timeInMillis: Long) {
            callback.onStartTimeSelected(timeInMillis)
        }
    }

    /**
     * Maps the picked value to the end-time event, for showEndDateTimePicker.
     */
    class EndDateTimeListener(private val callback: DateTimeCallback) :
        DateTimePickerDialog.DateTimeListener {
        override fun onDateSet(timeInMillis: Long) {
            callback.onEndTimeSelected(timeInMillis)
        }
    }

    /**
     * Held so onDestroy can dismiss the picker; each field keeps only the most recently shown
     * instance of its kind.
     */
    private var datePicker: MaterialDatePicker<Long>? = null
    private var startDatePicker: MaterialDatePicker<Long>? = null
    /**
     * Shared by showTimePicker and showStartTimePicker, and read back at confirm time by
     * onTimeSelected and onStartTimeSelected, so those handlers take the hour and minute from
     * whichever picker was stored here last.
     */
    private var startTimePicker: MaterialTimePicker? = null
    private var endDatePicker: MaterialDatePicker<Long>? = null
    private var endTimePicker: MaterialTimePicker? = null
    /**
     * Built once on the first pickImage call and reused afterwards, so the builder options from
     * that first call stay in effect.
     */
    private var imagePicker: MediaPicker? = null
    /**
     * Reassigned by every date or date-time show method; only the latest dialog is reachable
     * through it.
     */
    private var dateTimePicker: DateTimePickerDialog? = null
    /**
     * Set on every pickImage call before the chooser opens, and read only when a picker result
     * arrives in onActivityResult.
     */
    private lateinit var galleryCallbacks: MediaPicker.MediaPickCallback

    private var deleteDialog: AlertDialog? = null
    private var editTextDialog: AlertDialog? = null
    /**
     * Shared by the three edit dialogs and the number picker respectively; showing another dialog
     * of the same kind replaces the stored reference.
     */
    private var numberPickerDialog: AlertDialog? = null

    interface DeleteCallback {
        fun onDeleteConfirmed()
        fun onDeleteCancelled()
    }

    interface TextInputCallback {
        fun onTextConfirmed(content: String)
        fun onTextCancelled()
    }

    /**
     * Confirm-only: the number picker dialog has no cancel event to report.
     */
    interface NumberPickerCallback {
        fun onNumbersConfirmed(leftNumber: Int, rightNumber: Int)
    }

    /**
     * Closes the listed pickers and dialogs before super.onDestroy; dismissAllowingStateLoss is
     * used because the fragment state may already be saved at this point, when a plain dismiss
     * would throw.
     */
    override fun onDestroy() {
        datePicker?.dismissAllowingStateLoss()
        startTimePicker?.dismissAllowingStateLoss()
        endDatePicker?.dismissAllowingStateLoss()
        endTimePicker?.dismissAllowingStateLoss()
        // cancel() rather than dismiss(); no cancel listener is set on this dialog, so neither
        // TextInputCallback method runs here.
        editTextDialog?.cancel()
        deleteDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Opens the shared date-time dialog seeded with defaultDate and reports the picked value
     * through onStartTimeSelected; the fragment tag is the same one used by
     * showStartDateTimePickerWithListener.
     */
    fun showDatePickerAndTimePickerTodayBackward(
        callback: DateTimeCallback, @StringRes titleRes: Int = R.string.start_time,
        defaultDate: Long = 0
    ) {
        dateTimePicker =
            DateTimePickerDialog.DateTimePickerBuilder().setDefaultValue(defaultDate).build()
        dateTimePicker
            ?.setOnDateSetListener(StartDateTimeListener(callback = callback))
        dateTimePicker
            ?.show(supportFragmentManager, "StartDateTimePicker")
    }

    /**
     * Same flow as showDatePickerAndTimePickerTodayBackward, but the picked value goes through
     * StartDateTimeRelayListener.
     */
    fun showStartDateTimePickerWithListener(
        callback: DateTimeCallback, @StringRes titleRes: Int = R.string.start_time,
        defaultDate: Long = 0
    ) {
        dateTimePicker =
            DateTimePickerDialog.DateTimePickerBuilder().setDefaultValue(defaultDate).build()
        dateTimePicker
            ?.setOnDateSetListener(StartDateTimeRelayListener(callback = callback))
        dateTimePicker
            ?.show(supportFragmentManager, "StartDateTimePicker")
    }

    /**
     * Builds the dialog with setDateModel(true) and reports through onDateSelected, so callers get
     * the date event instead of a start or end event.
     */
    fun showDatePicker(
        callback: DateTimeCallback, @StringRes titleRes: Int,
        defaultDate: Long = 0
    ) {
        dateTimePicker =
            DateTimePickerDialog.DateTimePickerBuilder().setDateModel(true)
                .setDefaultValue(defaultDate).build()
        dateTimePicker
            ?.setOnDateSetListener(DateSelectedListener(callback = callback))
        dateTimePicker
            ?.show(supportFragmentManager, "DatePicker")
    }

    /**
     * Same flow as the start pickers, but the picked value arrives through onEndTimeSelected,
     * under its own fragment tag.
     */
    fun showEndDateTimePicker(
        callback: DateTimeCallback, @StringRes titleRes: Int = R.string.end_time,
        defaultDate: Long = 0
    ) {
        dateTimePicker =
            DateTimePickerDialog.DateTimePickerBuilder().setDefaultValue(defaultDate).build()
        dateTimePicker
            ?.setOnDateSetListener(EndDateTimeListener(callback = callback))
        dateTimePicker
            ?.show(supportFragmentManager, "EndDateTimePicker")
    }

    /**
     * The OK button calls onDeleteConfirmed and Cancel calls onDeleteCancelled; if the dialog is
     * closed with back or by tapping outside it, neither callback runs, because no cancel listener
     * is set.
     */
    fun showDeleteDialog(titleRes: Int, messageRes: Int, onDeleteDialogCallbackListener: DeleteCallback) {
        deleteDialog = MaterialAlertDialogBuilder(this)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                onDeleteConfirmed(
                    onDeleteDialogCallbackListener,
                    dialog,
                    which
                )
            }
            .setNegativeButton(android.R.string.cancel) { dialog, which ->
                onDeleteCancelled(
                    onDeleteDialogCallbackListener,
                    dialog,
                    which
                )
            }
            .show()
    }

    /**
     * The dialog and which arguments are accepted to match the button lambda shape but are not
     * read.
     */
    private fun onDeleteCancelled(callback: DeleteCallback, dialog: DialogInterface, which: Int) {
        callback.onDeleteCancelled()
    }

    private fun onDeleteConfirmed(callback: DeleteCallback, dialog: DialogInterface, which: Int) {
        callback.onDeleteConfirmed()
    }

    /**
     * Inflates a one-line text field, caps it with a length filter, shows it in a titled dialog
     * and then requests the keyboard; OK reports the current text and Cancel reports the cancel
     * event.
     */
    fun showTextEditDialog(
        hint: String,
        maxLength: Int,
        @StringRes titleRes: Int,
        onEditTextDialogCallbackListener: TextInputCallback
    ) {
        val textEditView = layoutInflater.inflate(R.layout.layout_dialog_edit_text, null, false)
        val editText = textEditView.findViewById<EditText>(R.id.edit_text)
        editText.hint = hint
        editText.setLines(1)
        editText.ellipsize = TextUtils.TruncateAt.END
        // Assigning filters replaces any filters the layout already set, so maxLength here is the
        // only length cap; for example, with maxLength 10, typing or pasting a twelfth character
        // leaves ten.
        editText.filters = arrayOf(
            InputFilter.LengthFilter(maxLength)
        )
        // Focus is requested before the dialog is shown so that the delayed showKeyboard call has
        // a focused field to target.
        editText.requestFocus()
        editTextDialog = MaterialAlertDialogBuilder(this)
            .setView(textEditView)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                onTextEditConfirmed(
                    onEditTextDialogCallbackListener,
                    editText,
                    dialog,
                    which
                )
            }
            .setNegativeButton(android.R.string.cancel) { dialog, which ->
                onTextEditCancelled(
                    onEditTextDialogCallbackListener,
                    dialog,
                    which
                )
            }
            .setTitle(titleRes)
            .show()
        // Called after show() so the dialog window exists by the time the delayed keyboard request
        // runs.
        showKeyboard(editText)
    }

    private fun onTextEditCancelled(callback: TextInputCallback, dialog: DialogInterface, which: Int) {
        callback.onTextCancelled()
    }

    /**
     * Reads the text when OK is pressed, not when the dialog opened; no trimming or check is done,
     * so the reported text may be blank.
     */
    private fun onTextEditConfirmed(
        callback: TextInputCallback,
        editText: EditText,
        dialog: DialogInterface,
        which: Int,
    ) {
        callback.onTextConfirmed(editText.text.toString())
    }

    /**
     * Same flow as showTextEditDialog but with the decimal-input layout and no ellipsize; the
     * result is still passed back as an unparsed string, so callers do their own number parsing.
     */
    fun showDecimalEditDialog(
        hint: String,
        maxLength: Int,
        @StringRes titleRes: Int,
        onEditTextDialogCallbackListener: TextInputCallback
    ) {
        val textEditView =
            layoutInflater.inflate(R.layout.layout_dialog_edit_text_number_decimal, null, false)
        val editText = textEditView.findViewById<EditText>(R.id.edit_text)
        editText.hint = hint
        editText.setLines(1)
        editText.filters = arrayOf(
            InputFilter.LengthFilter(maxLength)
        )
        editText.requestFocus()
        editTextDialog = MaterialAlertDialogBuilder(this)
            .setView(textEditView)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                onDecimalEditConfirmed(
                    onEditTextDialogCallbackListener,
                    editText,
                    dialog,
                    which
                )
            }
            .setNegativeButton(android.R.string.cancel) { dialog, which ->
                onDecimalEditCancelled(
                    onEditTextDialogCallbackListener,
                    dialog,
                    which
                )
            }
            .setTitle(titleRes)
            .show()
        showKeyboard(editText)
    }

    private fun onDecimalEditCancelled(callback: TextInputCallback, dialog: DialogInterface, which: Int) {
        callback.onTextCancelled()
    }

    private fun onDecimalEditConfirmed(
        callback: TextInputCallback,
        editText: EditText,
        dialog: DialogInterface,
        which: Int,
    ) {
        // The string is passed on as typed, possibly blank, and parsing it is left to the
        // callback.
        callback.onTextConfirmed(editText.text.toString())
    }

    /**
     * Same flow again with the number-input layout; the edit dialogs differ only in layout and
     * ellipsize and share the editTextDialog field.
     */
    fun showNumberEditDialog(
        hint: String,
        maxLength: Int,
        @StringRes titleRes: Int,
        onEditTextDialogCallbackListener: TextInputCallback
    ) {
        val textEditView =
            layoutInflater.inflate(R.layout.layout_dialog_edit_text_number, null, false)
        val editText = textEditView.findViewById<EditText>(R.id.edit_text)
        editText.hint = hint
        editText.setLines(1)
        editText.filters = arrayOf(
            InputFilter.LengthFilter(maxLength)
        )
        editText.requestFocus()
        editTextDialog = MaterialAlertDialogBuilder(this)
            .setView(textEditView)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                onNumberEditConfirmed(
                    onEditTextDialogCallbackListener,
                    editText,
                    dialog,
                    which
                )
            }
            .setNegativeButton(android.R.string.cancel) { dialog, which ->
                onNumberEditCancelled(
                    onEditTextDialogCallbackListener,
                    dialog,
                    which
                )
            }
            .setTitle(titleRes)
            .show()
        showKeyboard(editText)
    }

    private fun onNumberEditCancelled(callback: TextInputCallback, dialog: DialogInterface, which: Int) {
        callback.onTextCancelled()
    }

    private fun onNumberEditConfirmed(
        callback: TextInputCallback,
        editText: EditText,
        dialog: DialogInterface,
        which: Int,
    ) {
        callback.onTextConfirmed(editText.text.toString())
    }

    /**
     * Fills a two-column NumberPicker layout with the given ranges and defaults, and on OK reports
     * both selected values at once.
     */
    fun showNumberPickerDialog(
        titleRes: Int,
        leftMinValue: Int, leftMaxValue: Int, leftDefault: Int,
        rightMinValue: Int, rightMaxValue: Int, rightDefault: Int,
        onNumberPickerCallbackListener: NumberPickerCallback
    ) {
        val view = layoutInflater.inflate(R.layout.layout_number_picker, null)
        val leftPicker = view.findViewById<NumberPicker>(R.id.number_left)
        val rightPicker = view.findViewById<NumberPicker>(R.id.number_right)
        // Min and max are set before value because NumberPicker keeps the value inside its current
        // range; with left range 0..59 and leftDefault 75, the shown value becomes 59.
        // NumberPicker throws on a negative min or max.
        leftPicker.minValue = leftMinValue
        leftPicker.maxValue = leftMaxValue
        leftPicker.value = leftDefault
        rightPicker.minValue = rightMinValue
        rightPicker.maxValue = rightMaxValue
        rightPicker.value = rightDefault
        // Built with create() and shown separately, which keeps the reference in
        // numberPickerDialog before show() runs.
        numberPickerDialog = MaterialAlertDialogBuilder(this)
            .setView(view)
            .setTitle(titleRes)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                onNumberPicked(
                    onNumberPickerCallbackListener,
                    leftPicker,
                    rightPicker,
                    dialog,
                    which
                )
            }
            .setNegativeButton(android.R.string.cancel) { dialog, which ->
                onNumberPickerCancelled(
                    dialog,
                    which
                )
            }
            .create()

        numberPickerDialog?.show()
    }

    /**
     * Reads both pickers at click time, so the callback gets what the user scrolled to, not the
     * defaults.
     */
    private fun onNumberPicked(
        callback: NumberPickerCallback,
        leftPicker: NumberPicker,
        rightPicker: NumberPicker,
        dialog: DialogInterface,
        which: Int,
    ) {
        callback.onNumbersConfirmed(
            leftPicker.value,
            rightPicker.value
        )
    }

    /**
     * Cancel only closes the dialog, since NumberPickerCallback has no cancel event.
     */
    private fun onNumberPickerCancelled(dialog: DialogInterface, which: Int) {
    }

    // Shows the soft keyboard after a short delay so the dialog is attached first
    private fun showKeyboard(v: View) {
        // Each call creates its own Timer and runs the task once after 100 ms.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // Flag 0 requests the keyboard with no SHOW_IMPLICIT or SHOW_FORCED option.
                imm.showSoftInput(v, 0)
            }
        }, 100)
    }

    // No rationale is shown: the camera permission request goes on to the system prompt
    @OnShowRationale(Manifest.permission.CAMERA)
    fun onCameraRationale(request: PermissionRequest) {
        request.proceed()
    }

    /**
     * Runs when the user declines the CAMERA prompt; it only shows a toast, so pickImage's body
     * does not run and no media callback is made.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun onCameraPermissionDenied() {
        Toast.makeText(this, R.string.toast_permission_camera_denied, Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs when CAMERA was denied with "don't ask again"; the system prompt can no longer appear,
     * so only the toast explains why picking failed.
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    fun onCameraPermissionNeverAskAgain() {
        Toast.makeText(this, R.string.toast_permission_camera_never_ask_again, Toast.LENGTH_SHORT)
            .show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // super runs first so the base and fragment handling still happen; the two-argument call
        // then lets PermissionsDispatcher route the result to the CAMERA-annotated methods.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * 从相机或相册选取图片
     *
     * @param allowMultiple    是否允许多选相册中的图片
     * @param galleryCallbacks 图片选取回调
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun pickImage(
        allowMultiple: Boolean,
        galleryCallbacks: MediaPicker.MediaPickCallback
    ) {
        // Only the first call builds the picker, so allowMultiple from later calls has no effect
        // once imagePicker exists.
        if (imagePicker == null) {
            imagePicker = MediaPicker.Builder(this).allowMultiple(allowMultiple).setCopyToGallery(true)
                .setFolderName(getString(R.string.app_name))
                .setChooserType(PickType.CAMERA_AND_GALLERY).build()
        }
        // Stored before openChooser so the result arriving later in onActivityResult is delivered
        // to the newest callback.
        this.galleryCallbacks = galleryCallbacks
        imagePicker?.openChooser(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker's request codes are passed to it; any other result goes
        // only to super. If imagePicker is null the result is dropped, and galleryCallbacks is
        // read only inside the let, so that path never touches the unset lateinit.
        if (requestCode in PickRequestCodes.GALLERY_REQUEST_CODE..PickRequestCodes.CHOOSER_REQUEST_CODE) {
            imagePicker
                ?.let { it.handleActivityResult(requestCode, resultCode, data, this, galleryCallbacks) }
        }
    }

    /**
     * Forwards a picked date straight to onDateSelected with no changes.
     */
    private fun notifyDatePicked(callback: DateTimeCallback, date: Long) {
        callback.onDateSelected(date)
    }

    /**
     * Step in a date-then-time chain: once a date is picked, opens the plain time picker for that
     * date so its confirm handler can add the hour and minute to it.
     */
    private fun onDatePickedForTime(
        activity: PickerActivity,
        callback: DateTimeCallback,
        @StringRes timeTitleRes: Int,
        defaultDate: Long,
        date: Long,
    ) {
        activity.showTimePicker(
            callback,
            date,
            titleRes = timeTitleRes, defaultDate = defaultDate
        )
    }

    /**
     * Same chaining as onDatePickedForTime, but opens showStartTimePicker.
     */
    private fun onStartDatePickedForTime(
        activity: PickerActivity, callback: DateTimeCallback, @StringRes timeTitleRes: Int,
        defaultDate: Long,
        date: Long,
    ) {
        activity.showStartTimePicker(
            callback,
            date,
            titleRes = timeTitleRes,
            defaultDate = defaultDate
        )
    }

    /**
     * Same chaining, but opens the end-time picker so the merged value is reported through
     * onEndTimeSelected.
     */
    private fun onEndDatePickedForTime(
        activity: PickerActivity, callback: DateTimeCallback, @StringRes timeTitleRes: Int,
        defaultDate: Long,
        date: Long,
    ) {
        activity.showEndTimePicker(
            callback,
            date,
            titleRes = timeTitleRes, defaultDate = defaultDate
        )
    }

    /**
     * The picker opens at the current hour and minute, whatever dateMills or defaultDate hold; the
     * dateMills value is captured in the click lambda and used only on confirm.
     */
    private fun showTimePicker(
        callback: DateTimeCallback, dateMills: Long,
        @StringRes titleRes: Int = R.string.start_time,
        defaultDate: Long = 0
    ) {
        val calendar = Calendar.getInstance()
        startTimePicker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setTitleText(titleRes)
            .setHour(calendar.get(Calendar.HOUR_OF_DAY))
            .setMinute(calendar.get(Calendar.MINUTE))
            .build()
        startTimePicker
            ?.addOnPositiveButtonClickListener {
                onTimeSelected(
                    dateMills,
                    this,
                    callback,
                    it
                )
            }

        startTimePicker?.show(supportFragmentManager, "StartTimePicker")
    }

    /**
     * Keeps the day from dateMills and replaces its time of day with the picker's hour and minute
     * in the default time zone, zeroing seconds and milliseconds; for example, 09:41:27.500 on
     * some day with 14:05 chosen gives 14:05:00.000 on that same day. If startTimePicker is null,
     * the hour and minute from dateMills stay.
     */
    private fun onTimeSelected(
        dateMills: Long, activity: PickerActivity, callback: DateTimeCallback,
        it: View?,
    ) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateMills
        calendar.set(
            Calendar.HOUR_OF_DAY,
            activity.startTimePicker?.hour ?: calendar.get(Calendar.HOUR_OF_DAY)
        )
        calendar.set(
            Calendar.MINUTE,
            activity.startTimePicker?.minute ?: calendar.get(Calendar.MINUTE)
        )
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        callback.onStartTimeSelected(calendar.timeInMillis)
    }

    /**
     * Same as showTimePicker, including the shared startTimePicker field, but its confirm handler
     * is onStartTimeSelected.
     */
    private fun showStartTimePicker(
        callback: DateTimeCallback,
        dateMills: Long,
        @StringRes titleRes: Int = R.string.start_time, defaultDate: Long = 0
    ) {
        val calendar = Calendar.getInstance()
        startTimePicker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setTitleText(titleRes)
            .setHour(calendar.get(Calendar.HOUR_OF_DAY))
            .setMinute(calendar.get(Calendar.MINUTE))
            .build()
        startTimePicker
            ?.addOnPositiveButtonClickListener {
                onStartTimeSelected(
                    dateMills,
                    this,
                    callback,
                    it
                )
            }

        startTimePicker?.show(supportFragmentManager, "StartTimePicker")
    }

    /**
     * Same merge as onTimeSelected: the date part of dateMills plus the picker's hour and minute,
     * with seconds and milliseconds zeroed, reported as the start time.
     */
    private fun onStartTimeSelected(
        dateMills: Long, activity: PickerActivity, callback: DateTimeCallback,
        it: View?,
    ) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateMills
        calendar.set(
            Calendar.HOUR_OF_DAY,
            activity.startTimePicker?.hour ?: calendar.get(Calendar.HOUR_OF_DAY)
        )
        calendar.set(Calendar.MINUTE, activity.startTimePicker?.minute ?: calendar.get(Calendar.MINUTE))
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        callback.onStartTimeSelected(calendar.timeInMillis)
    }

    /**
     * Uses its own endTimePicker field, so an end picker does not replace the stored start picker.
     */
    private fun showEndTimePicker(
        callback: DateTimeCallback, dateMills: Long, @StringRes titleRes: Int = R.string.end_time,
        defaultDate: Long = 0
    ) {
        val calendar = Calendar.getInstance()
        endTimePicker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setTitleText(titleRes)
            .setHour(calendar.get(Calendar.HOUR_OF_DAY))
            .setMinute(calendar.get(Calendar.MINUTE))
            .build()
        endTimePicker
            ?.addOnPositiveButtonClickListener { onEndTimeSelected(dateMills, this, callback, it) }

        endTimePicker?.show(supportFragmentManager, "EndTimePicker")
    }

    /**
     * Same merge as the start handlers, but reads endTimePicker and reports through
     * onEndTimeSelected; for example, 23:59:59.999 with 08:30 chosen gives 08:30:00.000 on the
     * same day.
     */
    private fun onEndTimeSelected(
        dateMills: Long, activity: PickerActivity, callback: DateTimeCallback,
        it: View?,
    ) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateMills
        calendar.set(
            Calendar.HOUR_OF_DAY,
            activity.endTimePicker?.hour ?: calendar.get(Calendar.HOUR_OF_DAY)
        )
        calendar.set(Calendar.MINUTE, activity.endTimePicker?.minute ?: calendar.get(Calendar.MINUTE))
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        callback.onEndTimeSelected(calendar.timeInMillis)
    }
}
