/*
 * Pushes an ItemReplacer built from the request, tag 0, into the presenter's store state.
 */
package unnamed

class ObserveFlowLambda(
    val owner: Presenter,
    val request: Models.Person,
) : suspend (TaskScope) -> Unit {

override suspend fun invoke(scope: TaskScope) {
        owner.store.updateState(ItemReplacer(request, 0))
    }
}
