/*
 * Holds a story poll with the voted answer id and display mode.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollData.UiMode

data class StoryPollData(
    val poll: Poll,
    val votedAnswerId: Long,
    val uiMode: UiMode,
)
