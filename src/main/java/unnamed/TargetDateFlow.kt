@file:Suppress("UNCHECKED_CAST")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A view model's flow derived from one of its saved-state values ([source]); [owner] is the view
 * model and [kind] the mapping.
 * - 2: the logged-symptom dialog's (LoggedSymptomViewModel) stage at its target date: the edited
 *   date, or else the event's own (local) date, read against the active child, as the key the
 *   post-logging assurances are asked for; null while there is no date or no child.
 */
class TargetDateFlow(val kind: Int, val source: Any?, val owner: Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            else -> {
                val viewModel = owner as LoggedSymptomViewModel
                (source as Flow<Long?>).collect { edited ->
                    val event = viewModel.stateStore.get<Symptom>("STATE.event")
                    val date = edited ?: event?.let { MiscHelpers.utcToLocal(it.targetDateUtc) }
                    val child = AppUtils5.getAppState()?.let { user -> user.currentChild ?: user.children.firstOrNull() }
                    val stage = if (date != null && child != null) viewModel.session.resolveWeek(child.birthdateTimestamp, date, false) else null
                    collector.emit(stage?.key)
                }
            }
        }
    }
}
