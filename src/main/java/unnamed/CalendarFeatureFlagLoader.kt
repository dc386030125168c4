/*
 * Fetches a week's items from the remote repository, but only when the week is positive and the
 * app-calendar feature flag resource is true.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class CalendarFeatureFlagLoader(private val outer: SymptomTrackerViewModel) {
  suspend operator fun invoke(week: Int): List<BabyNames> {
    if (week <= 0 || !outer.application.resources.getBoolean(R.bool.feature_flag__app_calendar)) return emptyList()
    return outer.remoteRepository.getItemsForCategory(week)
  }
}
