/*
 * Groups a year, time range, Float series and Int axis lists, all reassignable.
 */
package app.baby.tracking.model

import java.util.ArrayList

class MoodChartData(var year: String, var timeRange: String, var moodDataList: List<Float>,
                    var yAxis: List<Int>, var xAxis: List<Int>)
