package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds one state stream; which sources feed it depends on the constructor used, recorded in [kind].
 */
class HomeFeedStore : ViewStateHolder {
    /**
     * Each constructor sets a different kind. The methods below cast store or input to one fixed
     * type, so each works only on instances built by a constructor that stored that type; others
     * throw ClassCastException.
     */
    val kind: Int
    var input: Any? = null
    val store: Any?
    val flow: DataStream

    override fun getState(): DataStream {
        return flow
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 11 (a screen's page store: input keeps the last value dispatched to it) exposes
            // the channel itself as the flow. Any other kind merges the filter
            // state, starting at All, with the count state, starting at 0.
            11 -> {
                val events: EventChannel = MutableSharedFlow(extraBufferCapacity = 1)
                store = events
                flow = events
            }
            else -> {
                val filter = MutableStateFlow(FeedFilter.All)
                input = filter
                val count = MutableStateFlow(0)
                store = count
                flow = Flow2Holder.merge2(StateView(filter, 7), StateView(count, 8))
            }
        }
    }

    /**
     * Kind 11 (a screen's page store, as the bumpies screen uses it): a new random page-view id,
     * kept in input and dispatched to the store's channel.
     */
    fun refreshSessionId() {
        val id = UUID.randomUUID().toString()
        input = id
        (store as EventChannel).tryEmit(id)
    }

    /** Kind 11: the page-view id last dispatched; null before the first refresh. */
    val sessionId: Any?
        get() = input
}
