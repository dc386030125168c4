/*
 * Holds one stored row of work state and converts it to a WorkInfo. toWorkInfo derives three
 * values from the raw fields: the first progress bundle, periodic timing when an interval is set,
 * and a next schedule time, which is computed only for enqueued work. equals, hashCode and
 * toString all cover the same seventeen fields.
 */
package unnamed

import androidx.work.BackoffPolicy
import java.util.HashSet
import java.util.UUID

internal class WorkInfoPojo(
    val id: String,
    val state: WorkInfoState,
    val output: PreferenceBundle,
    val initialDelay: Long,
    val intervalDuration: Long,
    val flexDuration: Long,
    val constraints: Constraints,
    val runAttemptCount: Int,
    val backoffPolicy: BackoffPolicy,
    val backoffDelayDuration: Long,
    val lastEnqueueTime: Long,
    val periodCount: Int,
    val generation: Int,
    val nextScheduleTimeOverride: Long,
    val stopReason: Int,
    val tags: List<String>,
    val progress: List<PreferenceBundle>
) {
    fun toWorkInfo(): WorkInfo {
        // Only the first progress bundle is used. An empty list yields PreferenceBundle.EMPTY
        // rather than null.
        val firstOutput =
            if (progress.isEmpty()) PreferenceBundle.EMPTY else progress[0]
        // An interval of 0 gives no periodicity info. For example, an interval of 900000 ms with a
        // flex of 300000 ms gives PeriodicTimeInfo(900000, 300000).
        val periodicityInfo =
            if (intervalDuration != 0L) PeriodicTimeInfo(intervalDuration, flexDuration) else null
        // Any state other than ENQUEUED reports Long.MAX_VALUE as its next schedule time.
        val nextScheduleTimeMillis = when (state) {
            // Inside this branch the state test in the first argument is always true, so that
            // argument reduces to runAttemptCount > 0: a count of 2 passes true and a count of 0
            // passes false. The periodic flag uses the same intervalDuration != 0 test as
            // periodicityInfo.
            WorkInfoState.ENQUEUED -> nextRetryDelay(
                state == WorkInfoState.ENQUEUED && runAttemptCount > 0,
                runAttemptCount,
                backoffPolicy,
                backoffDelayDuration,
                lastEnqueueTime,
                periodCount,
                intervalDuration != 0L,
                initialDelay,
                flexDuration,
                intervalDuration,
                nextScheduleTimeOverride,
            )
            else -> Long.MAX_VALUE
        }
        // UUID.fromString throws IllegalArgumentException if id is not in UUID form. Tags are
        // copied into a new HashSet, so duplicate tags collapse into one.
        return WorkInfo(
            UUID.fromString(id),
            state,
            HashSet(tags),
            output,
            firstOutput,
            runAttemptCount,
            generation,
            constraints,
            initialDelay,
            periodicityInfo,
            nextScheduleTimeMillis,
            stopReason
        )
    }

    /**
     * Compares all seventeen fields, including the list order of tags and progress. Two rows with
     * the same tags in a different order are therefore unequal, even though toWorkInfo turns tags
     * into a set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is WorkInfoPojo &&
                id == other.id &&
                state == other.state &&
                output == other.output &&
                initialDelay == other.initialDelay &&
                intervalDuration == other.intervalDuration &&
                flexDuration == other.flexDuration &&
                constraints == other.constraints &&
                runAttemptCount == other.runAttemptCount &&
                backoffPolicy == other.backoffPolicy &&
                backoffDelayDuration == other.backoffDelayDuration &&
                lastEnqueueTime == other.lastEnqueueTime &&
                periodCount == other.periodCount &&
                generation == other.generation &&
                nextScheduleTimeOverride == other.nextScheduleTimeOverride &&
                stopReason == other.stopReason &&
                tags == other.tags &&
                progress == other.progress
    }

    /**
     * Chains the 31 multiplier over the same fields that equals checks, so equal pojos hash alike.
     * Any field added to equals must also be added here.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + output.hashCode()
        result = 31 * result + initialDelay.hashCode()
        result = 31 * result + intervalDuration.hashCode()
        result = 31 * result + flexDuration.hashCode()
        result = 31 * result + constraints.hashCode()
        result = 31 * result + runAttemptCount.hashCode()
        result = 31 * result + backoffPolicy.hashCode()
        result = 31 * result + backoffDelayDuration.hashCode()
        result = 31 * result + lastEnqueueTime.hashCode()
        result = 31 * result + periodCount.hashCode()
        result = 31 * result + generation.hashCode()
        result = 31 * result + nextScheduleTimeOverride.hashCode()
        result = 31 * result + stopReason.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + progress.hashCode()
        return result
    }

    override fun toString(): String {
        return ("WorkInfoPojo(id=" + id + ", state=" + state + ", output=" + output
                + ", initialDelay=" + initialDelay + ", intervalDuration=" + intervalDuration
                + ", flexDuration=" + flexDuration + ", constraints=" + constraints
                + ", runAttemptCount=" + runAttemptCount + ", backoffPolicy=" + backoffPolicy
                + ", backoffDelayDuration=" + backoffDelayDuration
                + ", lastEnqueueTime=" + lastEnqueueTime + ", periodCount=" + periodCount
                + ", generation=" + generation + ", nextScheduleTimeOverride=" + nextScheduleTimeOverride
                + ", stopReason=" + stopReason + ", tags=" + tags + ", progress=" + progress + ")")
    }

}
