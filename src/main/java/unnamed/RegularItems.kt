/*
 * Wraps a mutable list of items, and its text form is labelled Regular.
 */
package unnamed

import java.util.ArrayList

data class RegularItems(
    val items: ArrayList<Item>
) : LegacyCacheContract {
    override fun toString(): String = buildString {
        append("Regular(items=")
        append(items)
        append(")")
    }
}
