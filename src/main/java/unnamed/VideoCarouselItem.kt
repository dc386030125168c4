/*
 * Home feed item for the video carousel. Diffing treats any two as the same item and compares
 * their content card by card.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.calendar.model.VideoData
import com.fenvetix.pregnancytracker.R

class VideoCarouselItem(
    val videoData: VideoData,
    val cardsEqual: CardComparator
) : ListItem5(null) {
    override val itemId: Any = R.layout.view_holder_home_feed_videos_carousel

    override val layoutRes: Int
        get() = R.layout.view_holder_home_feed_videos_carousel

    override fun isSameContent(other: ListItem5): Boolean {
        // Sizes are checked first because zip stops at the shorter list, so 3 cards against 4
        // would otherwise pass.
        return other is VideoCarouselItem &&
                videoData == other.videoData &&
                videoData.videoCards.size == other.videoData.videoCards.size &&
                videoData.videoCards.zip(other.videoData.videoCards)
                    .all { (vh1, vh2) -> cardsEqual.compare(vh1, vh2) }
    }
}
