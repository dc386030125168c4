package unnamed

import kotlinx.coroutines.flow.update

internal suspend fun runOpenAction(host: BumpiesHostCallbacks, bumpie: Bumpie2) {
    var wasEmpty = false
    // Read before saving, so the check sees the list without the new item. Other states leave
    // wasEmpty false.
    val state = host.uiState.getValue()
    if (state is LazyResult) {
        wasEmpty = (state.data as BumpiesData).bumpies.isEmpty()
    }
    (host.bumpieStore.source as BumpieRepository).save(bumpie)
    // Only fires when the list was empty before the item was saved
    if (wasEmpty) host.onAction(BumpieAction(bumpie))
}

internal suspend fun runEnqueueAction(force: Boolean, host: QueueHost, action: QueuedAction) {
    // Without force, an action already pending is not queued twice.
    if (force || !host.queue.pending().contains(action)) {
        host.queue.enqueue(action)
    }
}

internal suspend fun runSelectionToggle(owner: SelectionHost, selected: Boolean, bumpie: Bumpie2) {
    owner.selectedIds.update { set -> if (selected) set + bumpie.id else set - bumpie.id }
    var allSelected = false
    val content = owner.currentContent() as SelectableContent?
    if (content != null) {
        // Compares counts only. With no content loaded, false is emitted.
        if (owner.selectedIds.value.size == content.itemsById.size) {
            allSelected = true
        }
    }
    owner.allSelected.emit(allSelected)
}
