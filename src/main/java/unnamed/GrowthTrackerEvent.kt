package unnamed

/**
 * One-off events of the growth tracker screen, sent by its view model and handled once by the
 * activity.
 */
sealed class GrowthTrackerEvent

/** No active child: the tool cannot be shown until the family info is updated. */
data object NoActiveBabyEvent : GrowthTrackerEvent()

/** The child has no growth setup yet: the setup screen opens for [baby]. */
data class SetupRequiredEvent(val baby: UserChild) : GrowthTrackerEvent()

/** A new record is to be added (the record dialog opens as the last record, with no date). */
data object AddRecordEvent : GrowthTrackerEvent()

/** The record of [date] (epoch millis) is to be edited. */
data class EditRecordEvent(val date: Long) : GrowthTrackerEvent()

/** The tooltip for the record of [date] (epoch millis) is shown over the content. */
data class ShowTooltipEvent(val date: Long) : GrowthTrackerEvent()

/** The screen's banner ad is to be loaded. */
data object LoadAdEvent : GrowthTrackerEvent()
