package unnamed

import kotlin.coroutines.Continuation
import model.FaqContent

/**
 * The loyalty FAQ's state (GroupsViewModel combines its five sources with it): the member from the
 * loyalty repository's sync result (none until a success), the FAQ rows loaded so far, the open
 * questions; the opt-out links show while no request runs (loading off) and the points while the
 * load has not failed (error off).
 */
class UiStateLambda(
    @JvmField val viewModel: GroupsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (Any?, Any?, Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(syncResult: Any?, expandedIds: Any?, topics: Any?, loading: Any?, error: Any?): Any? {
        val userInfo = (syncResult as? ApiSuccess<*>)?.data as? UserInfo2
        return LoyaltyFaqState(
            userInfo,
            loading != true,
            error != true,
            (topics as List<FaqContent>?) ?: emptyList(),
            (expandedIds as Set<String>?) ?: emptySet(),
        )
    }
}
