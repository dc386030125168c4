/*
 * Builds DayProperties sequences from a TimelineRegistry.dayRanges rule, starting at that rule's
 * millis for the birth date. pregnancyDates picks the rule by stage prefix. eventSequence picks it
 * from the birth and today dates. Each path gives DayMapper its own mode number, and limits the
 * result by count or by a predicate.
 */
package unnamed

import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

class PregnancyDateSequences(_pregbaby: Int) : EventSequenceProvider(_pregbaby) {
    fun pregnancyDates(params: StageDayQuery): Sequence<DayProperties> {
        val provider: DayRangeProvider = TimelineRegistry.dayRanges
        val stage = params.stageName
        val dueSeq = params.birthDate
        // A missing rule in any branch returns an empty sequence.
        return when {
            // preg40 and preg41 must be tested before the general preg prefix, which would
            // otherwise catch them. They start from the post0w-1 and post1w-1 rules, not the
            // stage's own rule.
            stage?.startsWith("preg40") == true -> {
                val startRule = provider.findRule("post0w-1") ?: return emptySequence()
                DateSequences.build(DateSteps(28), DateTime(startRule.computeMillis(dueSeq)))
                    .map(DayMapper(this, params, 0))
                    .take(7)
            }
            stage?.startsWith("preg41") == true -> {
                val startRule = provider.findRule("post1w-1") ?: return emptySequence()
                DateSequences.build(DateSteps(28), DateTime(startRule.computeMillis(dueSeq)))
                    .map(DayMapper(this, params, 1))
                    .take(7)
            }
            stage?.startsWith("preg") == true ||
            stage?.startsWith("precon") == true -> {
                val firstRule = provider.findRule(stage) ?: return emptySequence()
                // Only this branch uses flatMap, so one date can yield several items, and take(7)
                // counts items, not dates.
                DateSequences.build(DateSteps(28), DateTime(firstRule.computeMillis(dueSeq)))
                    .flatMap(DayMapper(this, params, 2))
                    .take(7)
            }
            else -> {
                // A null stage also ends up here and is passed to findRule as it is. This branch
                // stops when RangeCheck rejects an item.
                val firstRule = provider.findRule(stage) ?: return emptySequence()
                DateSequences.build(DateSteps(28), DateTime(firstRule.computeMillis(dueSeq)))
                    .map(DayMapper(this, params, 3))
                    .takeWhile(RangeCheck(firstRule, 29))
            }
        }
    }

    override fun eventSequence(params: StageDayQuery): Sequence<DayProperties> {
        val provider: DayRangeProvider = TimelineRegistry.dayRanges
        val dueSeq = params.birthDate
        val today = params.todayDate

        var est = provider.ruleFor(dueSeq, today)
        // The starting id is kept in a mutable LongRef that is shared with StageIdCheck while the
        // sequence is consumed.
        val prev = Ref.LongRef()

        if (est.id > 2130L) {
            // Ids above 2130 fall back to the "post11m_3w" rule.
            est = provider.findRule("post11m_3w") ?: return emptySequence()
        }
        prev.element = est.id

        return DateSequences.build(DateSteps(28), DateTime(est.computeMillis(dueSeq)))
            .map(DayMapper(this, params, 4))
            .takeWhile(StageIdCheck(prev, 0))
    }
}
