/*
 * Groups four string labels for tracking, with data-class equality and copy.
 */
package unnamed

data class TrackingData(
    val subSource: String,
    val pageType: String,
    val pageId: String,
    val contentStageName: String
)
