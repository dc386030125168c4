package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Coroutine bodies with one argument that callers hand to CoroutineLauncher (a receiver and a
 * continuation), picked by [kind]: 6 tells the profile's view model ([owner] a
 * [MyProfileViewModel]) that a pregnancy loss of type [argument] (a [ReportLossType] or null) was
 * reported (ProfileActivity's report-loss result); 7 and 13 fill a checklist row's nested list
 * with its items on bind: 7 the ask-a-question card's questions ([owner] an AskQuestionViewHolder,
 * [argument] its QuestionChecklistItem), 13 a category's items ([owner] a
 * ChecklistSectionViewHolder, [argument] its ChecklistItem2).
 */
class SuspendTaskLambda(
    private val owner: Any?,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    private suspend fun run(): Any? = when (kind) {
        6 -> (owner as MyProfileViewModel).onLossReported(argument as ReportLossType?)
        7 -> (owner as AskQuestionViewHolder).adapter.loadAndSubmit((argument as QuestionChecklistItem).question.checklistItems.orEmpty(), null)
        13 -> (owner as ChecklistSectionViewHolder).adapter.loadAndSubmit((argument as ChecklistItem2).checklist.checklistItems.orEmpty(), null)
        else -> throw IllegalStateException("SuspendTaskLambda: no kind $kind")
    }
}
