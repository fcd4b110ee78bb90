/*
 * Groups a year, time range, Int series and Int axis lists, all reassignable.
 */
package app.baby.tracking.model

import java.util.ArrayList

class DiaperChartData(var year: String, var timeRange: String, var diaperDataList: List<Int>,
                      var yAxis: List<Int>, var xAxis: List<Int>)
