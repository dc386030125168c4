/*
 * Content update carrying a navigation destination; equality and hash depend only on the
 * destination.
 */
package unnamed

class NavigationUpdate(val destination: Navigation) : ContentUpdate {
    override fun equals(other: Any?): Boolean = this === other || other is NavigationUpdate && destination == other.destination

    override fun hashCode(): Int = destination.hashCode()

    override fun toString(): String = "NavigationUpdate()"
}
