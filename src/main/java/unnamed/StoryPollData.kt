package unnamed

import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollData.UiMode as PollTag

/**
 * Groups a poll with the voted answer id and its display mode.
 */
data class StoryPollData(
    val poll: Poll,
    val votedAnswerId: Long,
    val uiMode: PollTag,
)
