package unnamed

import com.fenvetix.pregnancytracker.R

class SymptomVisualizationItem(
    val symptom: SymptomVisualizationModuleData,
    val isSelected: Boolean,
    val isEnabled: Boolean
) : ListItem(null) {

    val layoutRes: Int? = R.layout.view_holder_home_feed_symptom_visualization

    override fun getLayoutId() = R.layout.view_holder_home_feed_symptom_visualization

    /**
     * Every instance returns the same id, so any two count as the same slot and content changes
     * are judged by isItemSame.
     */
    override fun getItemId(): Any? = layoutRes

    override fun isItemSame(other: ListItem): Boolean {
        return other is SymptomVisualizationItem &&
                symptom == other.symptom &&
                isSelected == other.isSelected &&
                isEnabled == other.isEnabled
    }
}
