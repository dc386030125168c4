package unnamed

/**
 * Three coroutine bodies of [ProgressViewModel] in one class; [kind] picks the body.
 */
class ProfileRefreshLambda(
    val viewModel: ProgressViewModel,
    val kind: Int,
) : suspend (Any?) -> Any? {

    /** The form the Java callers use: the coroutine's completion (null when launched) before the kind. */
    constructor(viewModel: ProgressViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(viewModel, kind)

    override suspend fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 resets progress to zero.
                viewModel.progress.replaceValue(null, 0)
            }

            1 -> {
                val choices =
                    (
                        latestValue(
                            (viewModel.userShoppingChecklistFilterChoicesRepository as UserShoppingChecklistFilterChoicesRepository)
                                .choicesFlow,
                        ) as UserShoppingChecklistFilterChoices
                    )
                        .choices ?: kotlin.collections.emptyMap()
                viewModel.filters.value = choices
            }

            else -> {
                // Without a user, the query runs for the id "-1".
                val userId = viewModel.currentUser?.globalId ?: "-1"
                val dao = viewModel.repository.dao as ShoppingDao
                val query = MediaUiHelpers.createQueryFlow(
                    dao.database,
                    false,
                    arrayOf("ShoppingChecklist"),
                    ChecklistQuery(userId, 4),
                )
                // Suspends here for as long as the query flow keeps emitting.
                query.collect(CollectorAdapter(ProgressCallback(viewModel, 8), 16))
            }
        }
        return Unit
    }
}
