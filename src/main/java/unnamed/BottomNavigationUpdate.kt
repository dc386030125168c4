/*
 * A content update carrying a bottom-navigation state. Equality and hash follow that state alone,
 * while toString leaves it out.
 */
package unnamed

data class BottomNavigationUpdate(val navigationState: BottomNavigation) : ContentUpdate {

    override fun equals(other: Any?): Boolean = if (this !== other) other is BottomNavigationUpdate && navigationState == other.navigationState else true

    override fun hashCode(): Int = navigationState.hashCode()

    override fun toString(): String = "BottomNavigationUpdate()"
}
