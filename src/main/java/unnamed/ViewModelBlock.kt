@file:Suppress("UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.flow

/**
 * The one-value suspend transforms that view models hand to their state flows (mapLatest,
 * flatMapLatest); callers pass no continuation, as for the compiled lambdas it stands beside: [owner] is the view model, [kind] picks the transform.
 * - 2: PregnancyStateViewModel's requested name id to the flow of that name's [Resource]
 *   (flatMapLatest: a newer id cancels the older load).
 * - 11: ActiveChildViewModel's checklist charm state (ChecklistFlowMapper kind 0: null when the
 *   checklist does not apply) to the child state it follows.
 */
class ViewModelBlock(
    continuation: Continuation<Any?>?,
    val owner: Any?,
    val kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(value: Any?): Any? {
        return when (kind) {
            2 -> {
                val nameId = value as Long
                owner as PregnancyStateViewModel
                // The name's details query over the baby names' data source; no name back is a
                // missing-data error for the requested id.
                flow<Resource> {
                    emit(ResourceLoading())
                    val query = BabyNameDetailsQuery(BabynamesInput(listOf(nameId.toString())))
                    val result = StoreHelper.runWithApi(owner.dispatchers.api, query) { data -> data }
                    emit(
                        when (result) {
                            is ApiSuccess<*> -> {
                                // The first loaded name's reaction is the initial one, kept in the
                                // screen's saved state for finish() to compare against.
                                if (owner.repository.get<Boolean>("STATE.initialReactionStatusSet") != true) {
                                    owner.repository["STATE.initialReactionStatusSet"] = true
                                    owner.repository["STATE.initialReactionStatus"] = (result.data as BabyName).userReactionStatus?.name
                                }
                                ResourceSuccess(result.data)
                            }
                            is ApiError -> ResourceError(result.message, result.httpCode, result.type, result.cause, nameId)
                            else -> ResourceError(type = ApiErrorType.MissingData, request = nameId)
                        }
                    )
                }
            }

            else -> {
                owner as ActiveChildViewModel
                // The charm state goes on as it is; distinctUntilChanged then drops repeats.
                value as ChecklistCharmState?
            }
        }
    }
}
