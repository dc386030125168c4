/*
 * Runs one child save as a suspend call: it packs the notice fields into a ChildPayload and hands
 * it to AddChildViewModel.
 */
package unnamed

import android.os.Parcelable

class SaveCoroutine(
    private val caseIndex: Int,
    private val repository: AddChildViewModel,
    private val requestId: Long,
    private val key: String,
    private val options: Gender3,
    private val name: String,
    private val enabled: Boolean,
    private val text: String,
    private val detail: String,
    private val showBadge: Boolean,
    private val actionLabel: String,
    private val dismissable: Boolean,
    private val linkUrl: String,
    private val silent: Boolean,
    private val payload: Parcelable,
) {
    suspend operator fun invoke() {
        val destinationCallbacks = ChildPayload(repository, text, detail, showBadge, actionLabel, dismissable, linkUrl, silent, null, caseIndex)
        when (caseIndex) {
            // Case 0 creates a child from a ChildDraft payload, passing a fixed true. Any other
            // index submits a ChildUpdate. A payload of the wrong type throws ClassCastException.
            0 -> repository.createChild(requestId, key, options, name, true, payload as ChildDraft, enabled, destinationCallbacks)
            else -> repository.submitChild(payload as ChildUpdate, requestId, key, options, name, enabled, destinationCallbacks)
        }
    }
}
