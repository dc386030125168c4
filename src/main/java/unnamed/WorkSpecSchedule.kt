/*
 * Computes the time in milliseconds of a work spec's next run, measured from its last enqueue
 * time. calculateNextRunTime checks its cases in a fixed order: an override for periodic work,
 * then backoff, then the periodic interval, then the one-time initial delay.
 */
package unnamed

import androidx.work.BackoffPolicy


/** WorkManager's next run time of a work spec (backoff, periodic, initial delay), R8 merged into CalendarJsonImporter; split by role, a library internal. */
object WorkSpecSchedule {
        @JvmStatic
        fun calculateNextRunTime(
            isBackedOff: Boolean,
            runAttemptCount: Int,
            backoffPolicy: BackoffPolicy,
            backoffDelay: Long,
            lastEnqueueTime: Long,
            periodCount: Int,
            isPeriodic: Boolean,
            initialDelay: Long,
            flexDuration: Long,
            intervalDuration: Long,
            nextScheduleTimeOverride: Long
        ): Long {
            if (nextScheduleTimeOverride != Long.MAX_VALUE && isPeriodic) {
                if (periodCount != 0) {
                    // After the first period, an override earlier than 900000 ms (15 minutes) past
                    // the last enqueue is raised to that point. With lastEnqueueTime 0 and an
                    // override of 600000, the result is 900000.
                    val earliest = lastEnqueueTime + 900000L
                    if (nextScheduleTimeOverride < earliest) {
                        return earliest
                    }
                }
                return nextScheduleTimeOverride
            }
            if (isBackedOff) {
                val delay = if (backoffPolicy == BackoffPolicy.LINEAR) {
                    // Linear backoff: a backoffDelay of 30000 at attempt 3 gives 90000.
                    backoffDelay * runAttemptCount
                } else {
                    // Exponential backoff doubles per attempt: a backoffDelay of 30000 at attempt
                    // 3 gives 30000 × 2² = 120000.
                    Math.scalb(backoffDelay.toFloat(), runAttemptCount - 1).toLong()
                }
                // The delay is capped at 18000000 ms (5 hours).
                return lastEnqueueTime + (if (delay > 18000000L) 18000000L else delay)
            }
            if (isPeriodic) {
                val next = if (periodCount == 0) {
                    lastEnqueueTime + initialDelay
                } else {
                    lastEnqueueTime + intervalDuration
                }
                if (flexDuration != intervalDuration && periodCount == 0) {
                    // On the first period the run moves to the start of the flex window. With
                    // interval 3600000, flex 900000 and initial delay 0, the result is
                    // lastEnqueueTime plus 2700000.
                    return intervalDuration - flexDuration + next
                }
                return next
            }
            // A one-time spec with lastEnqueueTime -1 gets Long.MAX_VALUE, the latest possible
            // time.
            if (lastEnqueueTime == -1L) {
                return Long.MAX_VALUE
            }
            return lastEnqueueTime + initialDelay
        }
}
