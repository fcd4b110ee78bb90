/*
 * Describes one health action by its id, resources and sort order, and carries no tag field.
 */
package app.main.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class EntityMainHealth(
    var actionId: Int,
    @StringRes var title: Int,
    @DrawableRes var icon: Int,
    var sort: Int,
) {
    /**
     * Body fields are ignored by equals and reset by copy.
     */
    var description: String = ""
    var caption: String = ""
    var duration: Long = 0L
    var extra: String = ""
}
