/*
 * Describes one breast-pump action by its id, title and icon resources, and its sort order.
 */
package app.main.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class EntityMainBreastPump(
    var actionId: Int,
    @StringRes var title: Int,
    @DrawableRes var icon: Int,
    var sort: Int,
) {
    /**
     * These body fields sit outside equals and copy.
     */
    var description: String = ""
    var caption: String = ""
    var tag: String = ""
    var duration: Long = 0L
    var extra: String = ""
}
