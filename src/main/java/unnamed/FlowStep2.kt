/*
 * Chooses one transformation per collector by the integer kind fixed at construction, applies it
 * to each emitted value and hands the result to the wrapped upstream collector. Most kinds turn
 * one value into one output, such as mapping entity lists to model lists or wrapping data in
 * LazyResult or UI-state objects. Kinds 0, 15, 18 and 20 act as filters and may emit nothing. Only
 * kind 22 uses ageInMonths, which reads the current clock, so its output depends on when a value
 * arrives.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms each incoming value according to [kind] and forwards the result to [upstream].
 */
public class FlowStep2(
    public val upstream: FlowCollector<Any?>,
    public val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Kinds 23 and 24 (no file builds them) stand in DetachedFlowStep2.
     *
     * Each branch casts value with as, so a value of the wrong type throws ClassCastException.
     * List element types are not checked until an element is read.
     */
    public override suspend fun emit(value: Any?) {
        // The branch is picked again on every call, but kind never changes, so one instance keeps
        // applying the same mapping. Any kind without its own branch, including negative values,
        // reaches the final Boolean-to-NotesUiData case.
        when (kind) {
            // Null values are dropped and never reach upstream, and every other value passes
            // through unchanged.
            0 -> if (value != null) { upstream.emit(value) }
            1 -> {
                val l = value as List<Any?>
                // toSet removes duplicates and keeps first-seen order, so [a, b, a] emits {a, b}.
                upstream.emit(l.toSet())
            }
            2 -> {
                val list = value as List<GrowthTrackerRecordEntity>
                // Each entity's eleven fields are copied in order into a GrowthRecord, so the
                // output has the same length and order as the input.
                val c = ArrayList<GrowthRecord>(CollectionUtils.collectionSizeOrDefault(list, 10))
                for (e in list) {
                    c.add(
                        GrowthRecord(
                            e.id,
                            e.uuid,
                            e.userId,
                            e.childId,
                            e.type,
                            e.value,
                            e.targetDate,
                            e.dateCreated,
                            e.dateModified,
                            e.authenticationState,
                            e.syncStatus,
                        )
                    )
                }
                upstream.emit(c)
            }
            3 -> {
                // This is the same entity-to-GrowthRecord copy as kind 2.
                val list = value as List<GrowthTrackerRecordEntity>
                val c = ArrayList<GrowthRecord>(CollectionUtils.collectionSizeOrDefault(list, 10))
                for (e in list) {
                    c.add(
                        GrowthRecord(
                            e.id,
                            e.uuid,
                            e.userId,
                            e.childId,
                            e.type,
                            e.value,
                            e.targetDate,
                            e.dateCreated,
                            e.dateModified,
                            e.authenticationState,
                            e.syncStatus,
                        )
                    )
                }
                upstream.emit(c)
            }
            4 -> upstream.emit(LazyResult(value as GrowthTrackerRecordsByTypeData, true))
            // The flag is inverted: true yields LazyResult(Unit, false) and false yields
            // LazyResult(Unit, true).
            5 -> upstream.emit(LazyResult(Unit, !(value as Boolean)))
            // True emits UiStateLoading, and false emits a LazyResult over Unit flagged true.
            6 -> upstream.emit(
                if ((value as Boolean)) UiStateLoading() else LazyResult(Unit, true)
            )
            7 -> {
                val list = value as List<GrowthTrackerRecord>
                val c = ArrayList<GrowthTracker>(CollectionUtils.collectionSizeOrDefault(list, 10))
                for (item in list) {
                    // Each record becomes its own single-record GrowthTracker, one per input
                    // element.
                    c.add(GrowthTracker(records = item))
                }
                upstream.emit(c)
            }
            8 -> upstream.emit(LazyResult(value as HomeFeedData, true))
            9 -> {
                val list = value as List<KickTrackerSession>
                val c = ArrayList<EventItem>(CollectionUtils.collectionSizeOrDefault(list, 10))
                // Each session maps to an EventItem, with start, end and kicksCount carried into
                // startTime, endTime and kickCount.
                for (item in list) {
                    c.add(
                        EventItem(
                            id = item.id,
                            childId = item.childId,
                            startTime = item.start,
                            endTime = item.end,
                            kickCount = item.kicksCount,
                        )
                    )
                }
                upstream.emit(c)
            }
            10 -> {
                val list = value as List<KickTrackerSession>
                val c = ArrayList<EventItem>(CollectionUtils.collectionSizeOrDefault(list, 10))
                for (item in list) {
                    c.add(
                        EventItem(
                            id = item.id,
                            childId = item.childId,
                            startTime = item.start,
                            endTime = item.end,
                            kickCount = item.kicksCount,
                        )
                    )
                }
                upstream.emit(c)
            }
            // A null user emits null rather than being skipped.
            11 -> upstream.emit((value as User2?)?.let { it.startedAt })
            12 -> {
                val list = value as List<KickSessionState>
                // Every state becomes a day in millis. NoSession counts as today, a session entry
                // counts as the start of its session's day, and any other KickSessionState subtype
                // throws NoWhenBranchMatchedException.
                val sessionSpecs = list.map { state ->
                    when (state) {
                        is NoSession -> MiscHelpers.todayMillis()
                        is KickSessionEntry -> MiscHelpers.startOfDayMillis(state.session.startTime)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // The set merges equal days, so two sessions starting on the same day add one
                // value, while the state list itself is passed on unchanged.
                upstream.emit(FilterChanged(list, sessionSpecs.toSet()))
            }
            // Emits null when the symptom or its item list is null, and otherwise the item ids in
            // list order.
            13 -> upstream.emit((value as Symptom?)?.symptomItems?.map { it.id })
            // True emits UiStateLoading and false emits InitialUiState.
            14 -> upstream.emit(
                if ((value as Boolean)) UiStateLoading() else InitialUiState()
            )
            // Only false values pass through; true is dropped, and null fails the cast.
            15 -> if (!(value as Boolean)) { upstream.emit(value) }
            // A null row emits null instead of being dropped.
            16 -> upstream.emit((value as BranchEventRow?)?.toBranchEvent())
            // Emits exactly once per value: the value itself when it is a Bumpie2, and null for
            // anything else, including null.
            17 -> upstream.emit(if (value is Bumpie2) value else null)
            // Values that are not lists, null included, are dropped silently, and element types
            // are not inspected.
            18 -> if (value is List<*>) { upstream.emit(value) }
            19 -> {
                val rows = value as List<BranchEventRow>
                val c = ArrayList<MediaFile?>(CollectionUtils.collectionSizeOrDefault(rows, 10))
                for (row in rows) {
                    // Each row converts through toBranchEvent, so the output keeps the input's
                    // length and order.
                    c.add(row.toBranchEvent())
                }
                upstream.emit(c)
            }
            20 -> if (value is List<*>) { upstream.emit(value) }
            21 -> {
                val rows = value as List<BranchEventRow>
                val c = ArrayList<MediaFile?>(CollectionUtils.collectionSizeOrDefault(rows, 10))
                for (row in rows) {
                    c.add(row.toBranchEvent())
                }
                upstream.emit(c)
            }
            // Uses the first child that is both active and birth-reported. A null user, no
            // matching child or a null birthdate all end at EmptyRecordB.
            22 -> upstream.emit(
                (value as User2?)
                    ?.let { user -> user.children.firstOrNull { it.isActive && it.isBirthReported }?.birthdateTimestamp }
                    ?.let { birthEvent ->
                        val months = ageInMonths(birthEvent)
                        // An age of zero or less, which includes a birthdate in the future, gives
                        // EmptyRecordB. Ages 1 to 11 give Month(months), and 12 or more give
                        // EmptyRecordA.
                        if (months <= 0) {
                            EmptyRecordB
                        } else if (months in 1..11) {
                            Month(months)
                        } else {
                            EmptyRecordA
                        }
                    }
                    ?: EmptyRecordB
            )
            25 -> {
                val rows = value as List<MidwifeChecklistEntity>
                // Each checklist entity's seven fields are copied into a MidwifeChecklistItem,
                // keeping list length and order.
                val c = ArrayList<MidwifeChecklistItem?>(CollectionUtils.collectionSizeOrDefault(rows, 10))
                for (row in rows) {
                    c.add(
                        MidwifeChecklistItem(
                            id = row.id,
                            userId = row.userId,
                            stageName = row.stageName,
                            sectionId = row.sectionId,
                            categoryId = row.categoryId,
                            itemId = row.itemId,
                            isSelected = row.isSelected,
                        )
                    )
                }
                upstream.emit(c)
            }
            26 -> {
                val rows = value as List<MidwifeQuestionEntity>
                // Questions get the same one-to-one copy, carrying dateCreated and the question
                // text where checklist items carry itemId and isSelected.
                val c = ArrayList<MidwifeQuestion?>(CollectionUtils.collectionSizeOrDefault(rows, 10))
                for (row in rows) {
                    c.add(
                        MidwifeQuestion(
                            id = row.id,
                            userId = row.userId,
                            stageName = row.stageName,
                            sectionId = row.sectionId,
                            categoryId = row.categoryId,
                            dateCreated = row.dateCreated,
                            question = row.question,
                        )
                    )
                }
                upstream.emit(c)
            }
            // The feed data is wrapped twice, first in ConsentFeedWrapper and then in a LazyResult
            // flagged true.
            27 -> upstream.emit(LazyResult(ConsentFeedWrapper(consentFeedData = value as ConsentFeedData), true))
            28 -> upstream.emit(NativeTourUpdate(data = value as NativeTourData))
            else -> upstream.emit(LazyResult(NotesUiData(value as Boolean), true))
        }
    }

    /** Whole calendar months from [birthMillis] to today (0 before the first month is complete). */
    private fun ageInMonths(birthMillis: Long): Int {
        // Both calendars use the default time zone and locale, so month and day boundaries follow
        // the device setting.
        val birth = java.util.Calendar.getInstance().apply { timeInMillis = birthMillis }
        val now = java.util.Calendar.getInstance()
        // Counts months between the two year-month pairs and ignores days. For example, a birth in
        // month index 2 and a current month index 0 one year later gives 12 + (0 - 2) = 10.
        var months = (now.get(java.util.Calendar.YEAR) - birth.get(java.util.Calendar.YEAR)) * 12 +
            (now.get(java.util.Calendar.MONTH) - birth.get(java.util.Calendar.MONTH))
        // One is subtracted when the current day of month is earlier than the birth day. So the
        // example above, with birth on day 20 and today on day 10, returns 9. Time of day is never
        // compared.
        if (now.get(java.util.Calendar.DAY_OF_MONTH) < birth.get(java.util.Calendar.DAY_OF_MONTH)) months--
        return months
    }
}
