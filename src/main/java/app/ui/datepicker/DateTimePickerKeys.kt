/*
 * Holds the argument keys shared by the picker's builder and onCreate.
 */
package app.ui.datepicker

object DateTimePickerKeys {
    const val DEFAULT_VALUE_KEY = "default_value_key"
    const val IS_DATE_MODEL_KEY = "is_date_model_key"
}
