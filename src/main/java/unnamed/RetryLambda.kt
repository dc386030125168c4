/*
 * A two-argument suspend lambda whose first argument is a refresh flag; kind picks between
 * fetching from FeedRepository and reading its cached value. invoke builds a fresh instance
 * through create and runs it, so label, refresh and savedValue only track that instance's progress
 * across suspensions. With refresh true, a failed fetch or any cache read asks the repository's
 * retry counter for a count, which replaces the constructor's retryCount. A successful fetch is
 * paired with the flag and never consults the counter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Kind 0 fetches a result and turns a failure into [FetchFailure];
 * any other kind loads the cached value. When refreshing, the retry count is taken from the counter.
 */
class RetryLambda(
    @JvmField val repository: FeedRepository,
    @JvmField val retryCount: Int,
    continuation: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 at start, 1 after the fetch or cache read, 2 after the counter call.
     */
    @JvmField var label: Int = 0
    @JvmField var refresh: Boolean = false
    /**
     * Keeps the error or cached value alive while the counter call is suspended.
     */
    @JvmField var savedValue: Any? = null

    /**
     * Both branches copy repository and retryCount, but any nonzero kind becomes 1 in the copy;
     * the value must be a Boolean or the cast fails.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val kind = this.kind
        val retryCount = this.retryCount
        val repository = this.repository
        when (kind) {
            0 -> {
                val lambda = RetryLambda(repository, retryCount, completion as Continuation<Any?>, 0)
                lambda.refresh = value as Boolean
                return lambda as Continuation<Unit>
            }
            else -> {
                val lambda = RetryLambda(repository, retryCount, completion as Continuation<Any?>, 1)
                lambda.refresh = value as Boolean
                return lambda as Continuation<Unit>
            }
        }
    }

    /**
     * Both branches are identical: a new instance started with a unit success result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val refresh = p1 as Boolean
        val continuation = p2 as Continuation<*>
        when (kind) {
            0 -> return (create(refresh, continuation) as RetryLambda).invokeSuspend(Result.success(Unit))
            else -> return (create(refresh, continuation) as RetryLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        var retryCount = this.retryCount
        val repository = this.repository
        when (kind) {
            0 -> {
                val refresh: Boolean
                var error: Throwable
                when (label) {
                    0 -> {
                        // A failure handed in at start is rethrown before any work.
                        result.getOrThrow()
                        refresh = this.refresh
                        try {
                            this.refresh = refresh
                            label = 1
                            // label becomes 1 before the call, so a suspended fetch resumes in
                            // branch 1 with its outcome in result.
                            val value = repository.fetch(refresh, this)
                            if (value === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return Pair(value as FetchResult, refresh)
                        } catch (t: Throwable) {
                            // An exception thrown directly by fetch falls through to the shared
                            // failure handling below.
                            error = t
                        }
                    }
                    1 -> {
                        refresh = this.refresh
                        try {
                            return Pair(result.getOrThrow() as FetchResult, refresh)
                        } catch (t: Throwable) {
                            // A failure delivered after fetch suspended is handled the same way as
                            // one thrown directly.
                            error = t
                        }
                    }
                    // Resumed after the counter suspended: the saved error and the delivered count
                    // form the failure.
                    2 -> {
                        refresh = this.refresh
                        error = savedValue as Throwable
                        retryCount = (result.getOrThrow() as Number).toInt()
                        return Pair(FetchFailure(error, retryCount), refresh)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Without refresh the failure keeps the constructor's count; for example
                // retryCount 3 and refresh false give FetchFailure(error, 3).
                if (refresh) {
                    val counter = repository.retryCounter()
                    // The error is stored before the call because locals are lost if nextCount
                    // suspends.
                    savedValue = error
                    this.refresh = refresh
                    label = 2
                    val value = counter.nextCount(this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    retryCount = (value as Number).toInt()
                }
                return Pair(FetchFailure(error, retryCount), refresh)
            }
            else -> {
                // Unlike kind 0, a failure from cachedValue is not caught and propagates to the
                // caller.
                var cached: Any?
                val refresh: Boolean
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        refresh = this.refresh
                        this.refresh = refresh
                        label = 1
                        // label is set to 1 first so a suspended read resumes in branch 1.
                        cached = repository.cachedValue(this)
                        if (cached === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        refresh = this.refresh
                        cached = result.getOrThrow()
                    }
                    // Resumed after the counter suspended: the cached value comes back from
                    // savedValue.
                    2 -> {
                        cached = savedValue
                        retryCount = (result.getOrThrow() as Number).toInt()
                        return RetryState(cached, cached?.hashCode() ?: 0, retryCount)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (refresh) {
                    val counter = repository.retryCounter()
                    savedValue = cached
                    label = 2
                    val value = counter.nextCount(this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    retryCount = (value as Number).toInt()
                }
                // The hash code stands at 0 when the cached value is null, and the count is the
                // counter's only when refresh was true.
                return RetryState(cached, cached?.hashCode() ?: 0, retryCount)
            }
        }
    }
}
