package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A view model's launched action; [kind] picks it. Kind 1 (PregnancyStateViewModel.handleSwipe):
 * the user's reaction to the baby name on the details screen, sent in one reactToBabynames
 * mutation as the baby names game sends its reactions; once saved, the name's vote is that
 * reaction. Built as (captured values..., continuation, kind).
 */
class ActionCoroutine(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Any?>?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    private suspend fun run() {
        val action = first as SwipeAction
        val babyName = second as BabyName
        val viewModel = third as PregnancyStateViewModel
        val reaction = when (action) {
            SwipeAction.Favorite -> BabynameReaction.FAVORITE
            SwipeAction.Like -> BabynameReaction.LIKE
            SwipeAction.Nope -> BabynameReaction.DISLIKE
        }
        val input = ReactToBabynamesInput(arrayListOf(BabynameReactionInput(babyName.id.toString(), reaction)))
        val result = StoreHelper.runWithApi(viewModel.dispatchers.api, ReactToBabynamesMutation(input)) { data ->
            (data as ReactToBabynamesData).reactToBabynames?.success
        }
        if (result is ApiSuccess<*> && result.data == true) {
            val vote: NameVote = when (action) {
                SwipeAction.Favorite -> FavoriteVote
                SwipeAction.Like -> LikeVote
                SwipeAction.Nope -> NopeVote
            }
            viewModel.stateFlow.value = ResourceSuccess(vote)
        }
    }
}
