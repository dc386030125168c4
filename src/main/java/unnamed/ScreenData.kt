/*
 * Screen text pair made of a header and a description string.
 */
package unnamed

data class ScreenData(val header: String, val description: String)
