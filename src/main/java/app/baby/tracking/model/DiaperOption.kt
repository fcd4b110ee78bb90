package app.baby.tracking.model

import androidx.annotation.StringRes

/**
 * selected is an Int flag defaulting to 0, and titleRes must be a string resource ID.
 */
class DiaperOption(var diaperType: Int = 0, @StringRes
                   var titleRes: Int = 0, var selected: Int = 0)
