package app.baby.tracking.model

import java.util.ArrayList

/**
 * batheDataList holds one BatheRecord per entry and can be replaced as a whole.
 */
class BatheChartData(var year: String, var month: String, var batheDataList: List<BatheRecord>)
