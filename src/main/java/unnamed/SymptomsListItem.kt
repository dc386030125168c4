/*
 * List item for a symptoms page whose layoutRes and viewType are the same layout resource;
 * isSameContent is true only for another SymptomsListItem with equal symptoms, tags and nullable
 * dateRange.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class SymptomsListItem(
    val symptoms: List<SymptomItem2>,
    val tags: List<String>,
    val dateRange: FeedMetadata?
) : ListItem5(null) {
    override val layoutRes: Int = R.layout.view_holder_home_feed_app_calendar_page_symptoms
    override val viewType: Int
        get() = R.layout.view_holder_home_feed_app_calendar_page_symptoms
    override fun isSameContent(other: ListItem5): Boolean {
        return other is SymptomsListItem &&
            symptoms == other.symptoms &&
            tags == other.tags &&
            dateRange == other.dateRange
    }
}
