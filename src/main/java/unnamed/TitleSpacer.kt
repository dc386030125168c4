package unnamed

/**
 * Marks a community module title row that gets a spacer above it: CommunityFeedController adds it
 * to every title's elements when the tools tab exists. It carries no data; every instance equals
 * every other, so it never makes two title rows differ.
 */
class TitleSpacer : CardRowElement {
    override val affectingContentEquality = false

    override fun equals(other: Any?): Boolean = other is TitleSpacer

    override fun hashCode(): Int = TitleSpacer::class.java.hashCode()
}
