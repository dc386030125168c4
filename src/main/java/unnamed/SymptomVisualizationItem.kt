/*
 * List item for the home-feed symptom visualization layout. Every instance reports the layout
 * resource as its id, and isSameItem matches only when the symptom data and both flags are equal.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class SymptomVisualizationItem(
    val symptom: SymptomVisualizationModuleData,
    val isSelected: Boolean,
    val isEnabled: Boolean
) : ListItem5(null) {

    override val layoutRes: Int? = R.layout.view_holder_home_feed_symptom_visualization

    override val itemId: Any?
        get() = layoutRes

    override fun isSameItem(other: ListItem5): Boolean {
        return other is SymptomVisualizationItem &&
                symptom == other.symptom &&
                isSelected == other.isSelected &&
                isEnabled == other.isEnabled
    }
}
