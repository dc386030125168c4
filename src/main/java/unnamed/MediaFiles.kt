/*
 * Holds a list of media files of any element type, with data class equality.
 */
package unnamed

internal data class MediaFiles(val mediaFiles: List<*>)
