package unnamed

import kotlin.coroutines.Continuation

/**
 * GroupJoinViewModel's last combine step: the promoted group's state, the stage's promotion group
 * categories (PromotionGroupsCollector) and the join states by id (JoinStatusLambda) as the screen's
 * [PromoState]; the groups offered are the categories' groups in order, those without an id, url or
 * title left out. [arity] and [completion] are the suspend lambda's; the step never suspends.
 */
class ProjectionLambda(
    private val arity: Int,
    private val completion: Continuation<Any?>?,
) : Function4<Any?, Any?, Any?, Continuation<Any?>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(viewState: Any?, categories: Any?, joinStates: Any?, continuation: Continuation<Any?>): Any? {
        val groups = (categories as List<PromotionGroupsCategoryJson>).flatMap { it.groups.orEmpty() }.mapNotNull { group ->
            val id = group.id ?: return@mapNotNull null
            val url = group.url ?: return@mapNotNull null
            val title = group.title ?: return@mapNotNull null
            GroupModel(id, url, title, group.imageUrl)
        }
        return PromoState(viewState, groups, joinStates as Map<Long, JoinState>)
    }
}
