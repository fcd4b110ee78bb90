package app.baby.tracking.model

import java.util.ArrayList

/**
 * The counts, yAxis and xAxis are separate lists, and nothing here ties their lengths together.
 */
class DiaperChartData(var year: String, var timeRange: String, var diaperDataList: ArrayList<Int>,
                      var yAxis: ArrayList<Int>, var xAxis: ArrayList<Int>)
