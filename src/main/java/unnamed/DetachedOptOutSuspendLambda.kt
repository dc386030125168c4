/*
 * Runs work for a GroupsViewModel as one of six coroutine bodies, each a state machine driven by
 * label. invoke builds a fresh copy through create and starts it with invokeSuspend, which
 * branches on kind. Kind 3 is the loyalty opt-out: it raises loadingFlow, calls the suspending
 * repository.optOut, lowers loadingFlow and shows the opt-out error message unless the result is a
 * success holding true. Kind 2 sets doneFlow, kind 5 refreshes the repository, and kind 1 collects
 * a wrapped source with a kind 0 copy as its action. Kinds 0 and 4 act on eventFlow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Unit

/**
 * OptOutSuspendLambda's kinds that no file constructs (0, 1, 4 and 5: an event, the collection of a
 * reactive source, another event and the repository refresh), held unchanged with the class; they need
 * names the tree does not hold (eh2, FlowSupport, SourceHolder ...) and stay out until a caller needs them.
 * OptOutSuspendLambda keeps kinds 2 and 3, which the loyalty opt-out dialog launches.
 *
 * One class holds six coroutine bodies chosen by kind; create and invoke pass kind on, so a fresh
 * copy runs the same body.
 */
class DetachedOptOutSuspendLambda(
    val viewModel: GroupsViewModel,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Marks where the body resumes: 0 before it starts, then the value stored just before each
     * suspension point.
     */
    var label = 0

    /**
     * Any kind outside 0 to 4 yields a kind 5 copy, so it runs the refresh body.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val kind = this.kind
        val viewModel = this.viewModel
        return when (kind) {
            0 -> DetachedOptOutSuspendLambda(viewModel, completion as Continuation<Any?>, 0)
            1 -> DetachedOptOutSuspendLambda(viewModel, completion as Continuation<Any?>, 1)
            2 -> DetachedOptOutSuspendLambda(viewModel, completion as Continuation<Any?>, 2)
            3 -> DetachedOptOutSuspendLambda(viewModel, completion as Continuation<Any?>, 3)
            4 -> DetachedOptOutSuspendLambda(viewModel, completion as Continuation<Any?>, 4)
            else -> DetachedOptOutSuspendLambda(viewModel, completion as Continuation<Any?>, 5)
        }
    }

    /**
     * The first argument is only cast, to Boolean for kind 0 and to eh2 otherwise, and is not
     * kept; the fresh copy starts at label 0 with a success result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val flag = p1 as Boolean
                (create(flag, p2 as Continuation<*>) as DetachedOptOutSuspendLambda).invokeSuspend(Result.success(Unit))
            }
            1 -> (create(p1 as eh2, p2 as Continuation<*>) as DetachedOptOutSuspendLambda).invokeSuspend(Result.success(Unit))
            2 -> (create(p1 as eh2, p2 as Continuation<*>) as DetachedOptOutSuspendLambda).invokeSuspend(Result.success(Unit))
            3 -> (create(p1 as eh2, p2 as Continuation<*>) as DetachedOptOutSuspendLambda).invokeSuspend(Result.success(Unit))
            4 -> (create(p1 as eh2, p2 as Continuation<*>) as DetachedOptOutSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> (create(p1 as eh2, p2 as Continuation<*>) as DetachedOptOutSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val kind = this.kind
        val viewModel = this.viewModel
        return when (kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                // Kinds 0, 1, 2, 4 and 5 share one shape: label 0 sets label 1 and does the work,
                // a resume at label 1 rethrows any failure and ends, and any other label throws.
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Kinds 0 and 4 run the same step on the view model's eventFlow.
                    val events = viewModel.eventFlow
                    this.label = 1
                    events.l(null)
                    if (Unit === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The collected flow wraps the holder's source, and a kind 0 copy with no
                    // completion is passed as the action; label 1 is stored first so a suspended
                    // collection resumes and ends.
                    val source = FlowSupport.toSourceFlow(FlowAdapters.adapt((viewModel.holder as SourceHolder).source))
                    val wrapped = FlowWrapper(source, 5)
                    val action = DetachedOptOutSuspendLambda(viewModel, null, 0)
                    this.label = 1
                    if (FlowSupport.collect(wrapped, action, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val done = viewModel.doneFlow
                    this.label = 1
                    done.value = true
                    if (Unit === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            3 -> {
                // Loading is raised before the request and lowered on each ApiSuccess or ApiError
                // outcome, before any message is shown.
                val loading = viewModel.loadingFlow
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                // The run block yields the optOut response, whether the call returned it directly
                // or it arrived on resume at label 2; labels 3, 4 and 5 finish inside the block
                // and return from the whole method.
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
                                // A resume at label 3 follows the success-true path, which has
                                // already lowered loading, so nothing is left to do.
                                result.getOrThrow()
                                return Unit
                            }
                            return@request result.getOrThrow()
                        }
                        // A resume at label 1 falls through to the request, so the loading flag is
                        // not set a second time.
                        result.getOrThrow()
                    } else {
                        result.getOrThrow()
                        this.label = 1
                        loading.value = true
                        if (Unit === suspended) {
                            return suspended
                        }
                    }
                    val repository = viewModel.repository
                    // Label 2 is stored before optOut so that a suspended request resumes in the
                    // return@request branch with its result.
                    this.label = 2
                    val next = repository.optOut(this)
                    if (next === suspended) {
                        return suspended
                    }
                    next
                }
                // Only a successful request that reports true ends without the error message.
                val outcome = response as ApiResult<*>
                // Trace: ApiSuccess(true) sets label 3, lowers loading and ends; ApiSuccess(false)
                // sets label 4, lowers loading and shows the error message; ApiError sets label 5,
                // lowers loading and shows the same message.
                if (outcome is ApiSuccess<*>) {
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
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val events = viewModel.eventFlow
                    this.label = 1
                    events.l(null)
                    if (Unit === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Kind 5 only calls repository.refresh, with label 1 stored first so that a
                    // suspended refresh resumes and ends.
                    val repository = viewModel.repository
                    this.label = 1
                    if (repository.refresh(this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
        }
    }
}
