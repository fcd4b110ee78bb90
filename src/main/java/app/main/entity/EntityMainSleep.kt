/*
 * Describes one sleep action by its id, title and icon resources, and its sort order.
 */
package app.main.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class EntityMainSleep(
    var actionId: Int,
    @StringRes var title: Int,
    @DrawableRes var icon: Int,
    var sort: Int,
) {
    var description: String = ""
    var caption: String = ""
    var tag: String = ""
    /**
     * Defaults to zero and, as a body field, goes back to zero in a copy.
     */
    var duration: Long = 0L
    var extra: String = ""
}
