package unnamed

class TaggedListItem(
    annotationId: Int,
    annotation: CharSequence,
    val label: String,
    spanFactories: List<QuickCardSpanFactory>
) : TextSegment(annotationId, annotation, spanFactories) {

    /**
     * Fixed at construction; key "7" with label "tag" gives "7:tag".
     */
    val compositeKey = "$key:$label"

    override fun matches(item: ListItem2): Boolean {
        return super.matches(item) && item is TaggedListItem && label == item.label
    }

    override fun getValue(): Any? = compositeKey
}
