/*
 * Suspend helpers for two jobs. One enqueues an action unless it is already pending. The other
 * toggles an item id in the selection and then emits whether every item is now selected.
 */
package unnamed

import kotlinx.coroutines.flow.update

internal suspend fun runEnqueueAction(force: Boolean, host: QueueHost, action: QueuedAction) {
    // When force is set, the pending check is skipped, so a duplicate can be queued.
    if (force || !host.queue.pending().contains(action)) {
        host.queue.enqueue(action)
    }
}

internal suspend fun runSelectionToggle(owner: SelectionHost, selected: Boolean, bumpie: Bumpie2) {
    owner.selectedIds.update { set -> if (selected) set + bumpie.id else set - bumpie.id }
    var allSelected = false
    val content = owner.currentContent() as SelectableContent?
    if (content != null) {
        // For example, 3 items and 3 selected ids give true. With no current content, the result
        // stays false.
        if (owner.selectedIds.value.size == content.itemsById.size) {
            allSelected = true
        }
    }
    owner.allSelected.emit(allSelected)
}
