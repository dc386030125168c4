package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Suspends until the coroutine is cancelled.
suspend fun suspendForever(): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        val waiter = CancellableWaiter(1, continuation.intercepted())
        waiter.setUpCancellation()
        waiter.getResult()
    }
}

suspend fun delay(timeMillis: Long) {
    // A non-positive delay returns at once, without suspending or checking cancellation.
    if (timeMillis <= 0L) {
        return
    }
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        val waiter = CancellableWaiter(1, continuation.intercepted())
        waiter.setUpCancellation()
        // Long.MAX_VALUE schedules nothing, so only cancellation resumes the wait.
        if (timeMillis < Long.MAX_VALUE) {
            getDelay(waiter.context).scheduleResume(timeMillis, waiter)
        }
        waiter.getResult()
    }
}

fun getDelay(context: CoroutineContext): ResumeScheduler {
    val element = context[ContinuationInterceptor]
    val scheduler = element as? ResumeScheduler
    return scheduler ?: FallbackScheduler
}

// Converts a duration to whole milliseconds, rounding up.
fun clampDelay(duration: Duration): Long {
    return when (duration.isPositive()) {
        // Adding 999999 ns makes any fraction round up: 1.2 ms gives 2, and 1 ns gives 1.
        true -> (duration + 999999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds
        false -> 0L
    }
}
