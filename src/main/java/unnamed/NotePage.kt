/*
 * Wraps one identifiable event as the content of a note page.
 */
package unnamed

data class NotePage(val event: Identifiable2)
