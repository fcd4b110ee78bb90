/*
 * Holds separate left and right running totals as mutable Long sums.
 */
package app.main.entity

data class EntityBreastTotalTime(
    var sumLeft: Long,
    var sumRight: Long,
)
