/*
 * Text segment that also carries a label, which joins the item id and the content comparison.
 */
package unnamed

class TaggedListItem(
    annotationId: Int,
    annotation: CharSequence,
    val label: String,
    spanFactories: List<CardRowElement>
) : TextSegment(annotationId, annotation, spanFactories) {

    /**
     * For example, annotationId 3 with label "a" gives "3:a".
     */
    val compositeKey = "$annotationId:$label"

    override fun isSameContent(item: ListItem2): Boolean {
        return super.isSameContent(item) && item is TaggedListItem && label == item.label
    }

    override val itemId: Any?
        get() = compositeKey
}
