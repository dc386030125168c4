/*
 * Runs two hand-built coroutine state machines, chosen by kind. One sets the view model's done
 * flag. The other runs the opt-out request: it raises the loading flag, calls the repository's
 * optOut, lowers the loading flag, and shows the error message unless the result was a success
 * carrying true. The label field records where a resumption must continue. Each branch sets label
 * before the step that could suspend, so a later resume with that step's result skips straight to
 * the matching continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Unit

/**
 * The loyalty FAQ's opt-out coroutines (LoyaltyOptOutClickListener launches them in the view model's
 * scope), chosen by kind: 2 marks the opt-out flow done, 3 runs the opt-out request. create and invoke
 * pass kind on, so a fresh copy runs the same body. The merged class's other kinds, which no file
 * constructs, stand in DetachedOptOutSuspendLambda.
 */
class OptOutSuspendLambda(
    val viewModel: GroupsViewModel,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point: the kind 2 body uses 0 and 1; the request body uses 0 through 5.
     */
    var label = 0

    /** Returns a new instance at label 0 for the same view model and kind. */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return OptOutSuspendLambda(viewModel, completion as Continuation<Any?>, kind)
    }

    /** The launch's receiver (the coroutine scope) is not used by either body. */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as OptOutSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * Dispatches on kind. Any kind other than 2 runs the request body, not only 3. Each body
     * returns Unit when finished or COROUTINE_SUSPENDED when it must wait.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val kind = this.kind
        val viewModel = this.viewModel
        return when (kind) {
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        // Only labels 0 and 1 are valid for this body; any other label means
                        // invokeSuspend ran on an instance that was never started through invoke.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val done = viewModel.doneFlow
                    // Label moves to 1 before the write, so a resume after this point only
                    // rethrows a failure and finishes.
                    this.label = 1
                    done.value = true
                    if (Unit === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            else -> {
                val loading = viewModel.loadingFlow
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                // Yields the repository's response: either straight from the optOut call, or from
                // result when resuming at label 2.
                val response = run request@{
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    if (state != 4) {
                                        // Label 5 follows an ApiError and label 4 a success
                                        // holding false; both still owe the error message.
                                        if (state == 5) {
                                            result.getOrThrow()
                                            viewModel.showMessage(
                                                com.fenvetix.pregnancytracker.R.string.loyalty_program_opt_out__error__message,
                                                null
                                            )
                                            return Unit
                                        }
                                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
                                    }
                                    result.getOrThrow()
                                    viewModel.showMessage(
                                        com.fenvetix.pregnancytracker.R.string.loyalty_program_opt_out__error__message,
                                        null
                                    )
                                    return Unit
                                }
                                result.getOrThrow()
                                return Unit
                            }
                            // Label 2 means optOut suspended earlier; its outcome arrives here as
                            // the resume result.
                            return@request result.getOrThrow()
                        }
                        result.getOrThrow()
                    } else {
                        result.getOrThrow()
                        // The loading flag is raised before the request starts and lowered on
                        // every outcome below.
                        this.label = 1
                        loading.value = true
                        if (Unit === suspended) {
                            return suspended
                        }
                    }
                    val repository = viewModel.repository
                    // Label 2 must be set before the call, because this instance is the call's
                    // completion and is resumed with the response.
                    this.label = 2
                    // Starts optOut with this instance as its continuation. It returns either the
                    // response right away or COROUTINE_SUSPENDED.
                    val next = suspend { repository.optOut() }.startCoroutineUninterceptedOrReturn(this)
                    if (next === suspended) {
                        return suspended
                    }
                    next
                }
                // Only a successful request that reports true ends without the error message.
                val outcome = response as ApiResult<*>
                if (outcome is ApiSuccess<*>) {
                    // The data must be a Boolean. For example, ApiSuccess(true) sets label 3,
                    // clears loading and ends silently, while ApiSuccess(false) takes label 4 and
                    // shows the error.
                    if (outcome.data as Boolean) {
                        this.label = 3
                        loading.value = false
                        if (Unit === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    this.label = 4
                    loading.value = false
                    if (Unit === suspended) {
                        return suspended
                    }
                    viewModel.showMessage(
                        com.fenvetix.pregnancytracker.R.string.loyalty_program_opt_out__error__message,
                        null
                    )
                    return Unit
                }
                // Any ApiResult other than ApiSuccess or ApiError throws
                // NoWhenBranchMatchedException.
                if (outcome !is ApiError) {
                    throw NoWhenBranchMatchedException()
                }
                // An ApiError clears loading and then shows the same error message as a false
                // success.
                this.label = 5
                loading.value = false
                if (Unit === suspended) {
                    return suspended
                }
                viewModel.showMessage(
                    com.fenvetix.pregnancytracker.R.string.loyalty_program_opt_out__error__message,
                    null
                )
                Unit
            }
        }
    }
}
