package unnamed

/** Reloads the user's loyalty program info (points, status) from the server into the repository's cache. */
suspend fun GroupsViewModel.refresh() {
    repository.refreshCachedResult()
}
