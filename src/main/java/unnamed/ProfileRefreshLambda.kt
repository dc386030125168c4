package unnamed

import kotlinx.coroutines.flow.first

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
                // Kind 0 puts the checklist's pager back on its first tab.
                viewModel.selectedTab.value = 0
            }

            1 -> {
                // The filter choices the user stored last (the view model's filter choices
                // repository); none stored is an empty choice map.
                val choices = viewModel.userShoppingChecklistFilterChoicesRepository.choicesFlow.first()
                    .choices ?: kotlin.collections.emptyMap()
                viewModel.filters.value = choices
            }

            else -> {
                // Without a user, the query runs for the id "-1".
                val userId = viewModel.currentUser?.globalId ?: "-1"
                val dao = (App.appComponent.providerQ.get() as DaoProvider).database.shoppingDao()
                // The user's ShoppingChecklist rows (ChecklistQuery), again on each change of
                // the table.
                val query = MediaUiHelpers.createQueryFlow(
                    dao.database,
                    false,
                    arrayOf("ShoppingChecklist"),
                    ChecklistQuery(userId, 4),
                )
                // Suspends here for as long as the query flow keeps emitting; each result becomes
                // the view model's selection.
                @Suppress("UNCHECKED_CAST")
                query.collect { rows -> viewModel.selection.value = SelectionState(rows as List<SelectionState.Row>) }
            }
        }
        return Unit
    }
}
