/*
 * Holds the main tabs that should show a "new" badge in the bottom navigation.
 */
package unnamed

data class BottomNavigationData(
    val tabsWithNewBadge: List<MainTab>
)
