/*
 * Growth tracker records of one type: description, chart HTML, optional page view id.
 */
package unnamed

data class GrowthTrackerRecordsByTypeData(
    val description: String,
    val chartHtml: String,
    val pageViewId: String?
)
