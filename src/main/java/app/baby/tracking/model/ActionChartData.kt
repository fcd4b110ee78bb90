package app.baby.tracking.model

import java.util.ArrayList

/**
 * Not a data class, so equality is by reference. The fields are mutable.
 */
class ActionChartData(var year: String, var timeRange: String, var actionDataList: List<List<ActionSegment>>,
                      var yAxis: List<CharSequence>, var xAxis: List<Int>)
