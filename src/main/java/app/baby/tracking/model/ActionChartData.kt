package app.baby.tracking.model

import java.util.ArrayList

/**
 * Not a data class, so equality is by reference. Both the fields and the lists they hold are
 * mutable.
 */
class ActionChartData(var year: String, var timeRange: String, var actionDataList: ArrayList<ArrayList<ActionSegment>>,
                      var yAxis: ArrayList<CharSequence>, var xAxis: ArrayList<Int>)
