package unnamed

import kotlin.coroutines.Continuation

/**
 * ProgressViewModel's load of the shopping checklist (launched with the scope as receiver; built as
 * (owner, continuation, kind)): the sections of the checklist's content feed, fetched as the midwife
 * checklist's are (MidwifeChecklistRepository through the graph's GraphQL client), become the view
 * model's items. A failed fetch puts its error there, which the screen's state shows as an error.
 */
class ProgressLoadTask(
    private val viewModel: ProgressViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(scope: Any?): Any? {
        val component = App.appComponent
        val repository = MidwifeChecklistRepository(component.providerAy.get() as GraphqlClient, component.providerQ.get() as DaoProvider)
        val result = repository.fetchMidwifeChecklist(SHOPPING_CHECKLIST_FEED)
        viewModel.items.value = if (result is ApiSuccess<*>) (result.data as SectionListData).sections else result
        return Unit
    }
}

private const val SHOPPING_CHECKLIST_FEED = "shopping-checklist"
