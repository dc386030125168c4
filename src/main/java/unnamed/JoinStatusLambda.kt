package unnamed

import kotlin.coroutines.Continuation

/**
 * GroupJoinViewModel's combine step: from the joined, selected and pending group ids and the group
 * categories it gives each listed group its join state. [arity] and [completion] are the suspend
 * lambda's (four values and the continuation); the step never suspends.
 */
class JoinStatusLambda(
    private val arity: Int,
    private val completion: Continuation<Any?>?,
    private val kind: Int,
) : Function5<Any?, Any?, Any?, Any?, Continuation<Any?>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?, list: Any?, continuation: Continuation<Any?>): Any? =
        joinStatuses(first as Set<Long>, second as Set<Long>, third as Set<Long>, list as List<PromotionGroupsCategoryJson>)

    fun joinStatuses(first: Set<Long>, second: Set<Long>, third: Set<Long>, list: List<PromotionGroupsCategoryJson>): Map<Long, JoinState> {
        return buildMap {
            list.flatMapTo(ArrayList()) { it.groups.orEmpty() }.forEach {
                val theId = it.id ?: return@forEach

                // If an id is in several sets, Joining beats Leaving, which beats Joined. Ids in
                // none of the sets get no entry, and repeated ids keep the same state.
                if (second.contains(theId)) {
                    put(theId, JoinState.Joining)
                } else if (third.contains(theId)) {
                    put(theId, JoinState.Leaving)
                } else if (first.contains(theId)) {
                    put(theId, JoinState.Joined)
                }
            }
        }
    }
}
