package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The midwife checklist view model's (HomeViewModel's) loads of the user's stored rows, launched at
 * its start and built as (view model, continuation, kind): 0 the stored item states into
 * itemsFlow, 1 the stored questions into tasksFlow. The combined state then shows them.
 */
class ChecklistSyncLambda3(
    private val viewModel: HomeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    private suspend fun run(): Any? {
        when (kind) {
            0 -> viewModel.loadStoredItems()
            1 -> viewModel.loadStoredQuestions()
            else -> throw IllegalStateException("ChecklistSyncLambda3: no kind $kind")
        }
        return Unit
    }
}

/** The app's database DAOs. */
private val daos: DaoProvider
    get() = App.appComponent.providerQ.get() as DaoProvider

/** Without a profile the rows are stored under "-1" (as ChecklistFragment writes them). */
private val HomeViewModel.userId: String
    get() = profileState?.globalId ?: "-1"

/** The user's stored item states (ChecklistSyncLambda3 kind 0). */
suspend fun HomeViewModel.loadStoredItems() {
    itemsFlow.value = daos.database.daoQueryHolder().getUserItems(userId).map { row ->
        MidwifeChecklistItem(row.id, row.userId, row.stageName, row.sectionId, row.categoryId, row.itemId, row.isSelected)
    }
}

/** The user's stored questions (ChecklistSyncLambda3 kind 1). */
suspend fun HomeViewModel.loadStoredQuestions() {
    tasksFlow.value = daos.database.daoQueryHolderC().getUserQuestions(userId).map { row ->
        MidwifeQuestion(row.id, row.userId, row.stageName, row.sectionId, row.categoryId, row.dateCreated, row.question)
    }
}

/**
 * Reloads the user's stored item states and questions (a checklist page on creation, and after
 * each change it stores), so the combined state shows them.
 */
suspend fun HomeViewModel.sync() {
    loadStoredItems()
    loadStoredQuestions()
}
