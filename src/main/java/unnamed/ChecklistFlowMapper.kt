/*
 * Adapts an upstream flow for ActiveChildViewModel by turning each emitted value into a charm
 * state and forwarding it to the next collector; kind is fixed at construction and picks the
 * mapping.
 */
package unnamed

import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.flow.FlowCollector
import androidx.core.app.NotificationManagerCompat

/**
 * Kind 0 maps a user to a ChecklistCharmState, any other kind maps a flag to a
 * NotificationsCharmState; the result is passed on to [next].
 */
internal class ChecklistFlowMapper(
    val next: FlowCollector<Any?>,
    val owner: ActiveChildViewModel,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val user = value as User2?
                val state = if (owner.getApplication<android.app.Application>().resources.getBoolean(R.bool.feature_flag__checklist) && user != null) {
                    user.startedAt?.let { startedAt ->
                        user.getMetadata()?.name?.let { metadataName ->
                            val metadata = user.getMetadata()
                            if (metadata != null && StageUtils.isPregnancy(metadata)) {
                                ChecklistCharmState(startedAt, user.globalId, metadataName)
                            } else {
                                null
                            }
                        } ?: run {
                            null
                        }
                    } ?: run {
                        null
                    }
                } else {
                    null
                }
                // Null results are forwarded too, not skipped.
                next.emit(state)
            }
            else -> {
                val enabled = value as Boolean
                // The system notification setting is read fresh on each emission and paired with
                // the upstream flag.
                val notificationsEnabled = NotificationManagerCompat.from(owner.getApplication<android.app.Application>()).areNotificationsEnabled()
                next.emit(NotificationsCharmState(notificationsEnabled, enabled))
            }
        }
    }
}
