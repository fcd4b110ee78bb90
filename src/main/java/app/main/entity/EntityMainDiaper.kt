package app.main.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class EntityMainDiaper(
    var actionId: Int,
    @StringRes var title: Int,
    @DrawableRes var icon: Int,
    var sort: Int,
) {
    /**
     * Items differing only in type, colour, timestamp or note still compare equal, and copy() resets
     * these fields.
     */
    var diaperType: Int = 0
    var diaperColor: Int = 0
    var timestamp: Long = 0L
    var note: String = ""
}
