package unnamed

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// kotlinx.coroutines' delay helpers; the waiting itself is the library's (its cancellable waiter
// and the dispatcher's Delay, whose copies here are library internals that stay out).

// Suspends until the coroutine is cancelled.
suspend fun suspendForever(): Nothing = kotlinx.coroutines.awaitCancellation()

suspend fun delay(timeMillis: Long) {
    // A non-positive delay returns at once, without suspending or checking cancellation.
    if (timeMillis <= 0L) {
        return
    }
    kotlinx.coroutines.delay(timeMillis)
}

// Converts a duration to whole milliseconds, rounding up.
fun clampDelay(duration: Duration): Long {
    return when (duration.isPositive()) {
        // Adding 999999 ns makes any fraction round up: 1.2 ms gives 2, and 1 ns gives 1.
        true -> (duration + 999999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds
        false -> 0L
    }
}
