/*
 * Immutable snapshot of what a calendar view shows around the selected date, including user and
 * content stage days, ad parameters and event labels.
 */
package unnamed

import java.util.Calendar

/**
 * Each content list is paired with a set of its dates. Because this is a data class, equality
 * covers every field, so any change in any list gives an unequal snapshot.
 */
data class CalendarViewData(
    val pregnancyPeriod: String?,
    val babySizeImageUrl: String?,
    val currentDate: Calendar?,
    val selectedDate: Calendar?,
    val dueDate: Calendar?,
    val userStageDay: StageDay?,
    val contentStageDay: StageDay?,
    val adContentParams: Map<AdKeyword.Key, AdKeyword.Value>,
    val items: List<Identifiable2>,
    val itemDates: Set<Calendar>,
    val events: List<Identifiable2>,
    val eventDates: Set<Calendar>,
    val promotions: List<Promotion>,
    val promotionDates: Set<Calendar>,
    val bumpie: Bumpie2?,
    val bumpieDates: Set<Calendar>,
    val kickTrackerSessions: List<EventItem>,
    val kickTrackerSessionDates: Set<Calendar>,
    val growthTrackerRecords: List<GrowthTrackerRecord>,
    val growthTrackerRecordDates: Set<Calendar>,
    val eventLabels: Map<Long, String?>,
    val defaultEventsLabel: String?
)
