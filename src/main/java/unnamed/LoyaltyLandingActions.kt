package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The loyalty landing's current tab (the pager's page), as the landing screen reports it. */
val GroupsViewModel.selectedTab: MutableStateFlow<LoyaltyTab?>
    get() = selectedTabs.getOrPut(this) { MutableStateFlow(null) }

private val selectedTabs = java.util.WeakHashMap<GroupsViewModel, MutableStateFlow<LoyaltyTab?>>()

/** The landing's pager moved to [tab]. */
fun GroupsViewModel.onTabSelected(tab: LoyaltyTab) {
    selectedTab.value = tab
}

/** Reloads the user's loyalty program info (points, status) from the server into the repository's cache. */
suspend fun GroupsViewModel.refresh() {
    repository.refreshCachedResult()
}
