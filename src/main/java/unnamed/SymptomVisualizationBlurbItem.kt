/*
 * Holds symptom visualization blurb text. It counts as the same content only if the base text
 * segment matches and the blurb keys, which may be null, are equal.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class SymptomVisualizationBlurbItem(
    text: String,
    val blurbKey: String?
) : TextSegment(R.layout.view_symptom_visualization_content_blurb, text, null) {

    override fun isSameContent(item: ListItem5): Boolean {
        return super.isSameContent(item) && item is SymptomVisualizationBlurbItem && blurbKey == item.blurbKey
    }
}
