/*
 * Identifies a screen view by its id, name and type.
 */
package unnamed

data class ScreenViewData(val id: String, val name: String, val type: String)
