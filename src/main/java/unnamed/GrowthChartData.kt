package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The child growth chart's input: the child's weight, height and head circumference measurements,
 * each as points of age and value sorted by age. It goes to the chart page as JSON (Gson), under the
 * names the page reads (the summary chart's weightLogs, heightLogs, headCircumferenceLogs of x, y).
 */
data class GrowthChartData(
    @field:SerializedName("weightLogs") val weights: List<Point>,
    @field:SerializedName("heightLogs") val heights: List<Point>,
    @field:SerializedName("headCircumferenceLogs") val headCircumferences: List<Point>,
) {
    /** One measurement: the child's age when it was taken and the measured value. */
    data class Point(@field:SerializedName("x") val age: Double, @field:SerializedName("y") val value: Double)
}
