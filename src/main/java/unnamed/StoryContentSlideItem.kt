/*
 * List row for one story slide, keyed by the slide's id.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

public class StoryContentSlideItem(
    public val story: Slide2,
) : ListItem5(null) {
    public val slideKey: String = story.id

    override val itemId: Any? get() = slideKey

    /**
     * Matches only when the whole slide equals the other one, not just when the ids agree.
     */
    override fun isSameItem(other: ListItem5): Boolean =
        (other is StoryContentSlideItem) && story == other.story

    override val layoutRes: Int get() = R.layout.view_holder_story_content_item_slide
}
