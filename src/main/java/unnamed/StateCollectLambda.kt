package unnamed

/** Launch block that refreshes the owner's synchronizer. */
internal fun refreshBlock(owner: SyncHost): suspend LaunchScope.() -> Unit = {
    owner.synchronizer.refresh()
}

/** Launch block that loads the pending items unless the synchronizer has already loaded them. */
internal fun loadPendingBlock(owner: SyncHost): suspend LaunchScope.() -> Unit = {
    val synchronizer = owner.synchronizer
    if (!synchronizer.loaded) {
        // Runs only while loaded is false, and passes the current pendingItems value.
        synchronizer.load(synchronizer.pendingItems.value)
    }
}
