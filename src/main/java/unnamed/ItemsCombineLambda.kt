@file:Suppress("UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation

/**
 * A view model's two-value suspend combine ([owner] the view model, [kind] the combine; callers
 * pass no continuation, as for the compiled lambdas it stands beside).
 * - 2: the logged-symptom dialog's (LoggedSymptomViewModel) post-logging assurances: for the
 *   event's symptom ids and the stage at its target date (TargetDateFlow kind 2), the entries the
 *   PostLoggingAssurances query returns over the app's GraphQL source; none without symptoms or a
 *   stage, or when the query fails.
 */
class ItemsCombineLambda(
    val owner: Any?,
    continuation: Continuation<Any?>?,
    val kind: Int,
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            else -> {
                owner as LoggedSymptomViewModel
                val symptomIds = p1 as List<Long>?
                val stageName = p2 as String?
                if (symptomIds.isNullOrEmpty() || stageName == null) return emptyList<SymptomPostLoggingAssurancesEntry>()
                // The Moltres GraphQL source of the app graph (MoltresProvider).
                val api = App.appComponent.babyNamesSourceProvider.get() as StoreHelper
                val loaded = StoreHelper.runWithApi(api, PostLoggingAssurancesQuery(stageName, ArrayList(symptomIds.map { it.toString() }))) { it }
                return (loaded as? ApiSuccess<*>)?.data ?: emptyList<SymptomPostLoggingAssurancesEntry>()
            }
        }
    }
}
