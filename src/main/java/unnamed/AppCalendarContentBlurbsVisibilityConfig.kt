/*
 * Maps each message id to a selected count; the companion object declares no members.
 */
package unnamed

data class AppCalendarContentBlurbsVisibilityConfig(
    val messageIdToSelectedCount: Map<String, Int>
) {

    companion object
}
