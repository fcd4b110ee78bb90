package app.main.entity

data class EntityBreastTotalTime(
    var sum_left: Long,
    var sum_right: Long,
)
