package unnamed

/**
 * A baby names list tab as its host activity keeps it while the tab exists: the activity asks
 * each registered tab's view model to refresh after a name's reaction changed.
 */
class BabyNamesTabsListener(val fragment: BabyNamesListFragment)
