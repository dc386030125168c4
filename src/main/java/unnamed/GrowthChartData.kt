package unnamed

/**
 * The child growth chart's input: the child's weight, height and head circumference measurements,
 * each as points of age and value sorted by age. It goes to the chart page as JSON (Gson), so the
 * field names are the names the page reads.
 */
data class GrowthChartData(
    val weights: List<Point>,
    val heights: List<Point>,
    val headCircumferences: List<Point>,
) {
    /** One measurement: the child's age when it was taken and the measured value. */
    data class Point(val age: Double, val value: Double)
}
