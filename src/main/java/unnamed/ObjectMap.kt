/*
 * Map from any key to any value that also exposes an original object.
 */
package unnamed

interface ObjectMap : Map<Any?, Any?> {
    val original: Any?
}
