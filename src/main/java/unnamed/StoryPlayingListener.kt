package unnamed

import androidx.fragment.app.Fragment

/**
 * A story page registered with the stories screen, which tells it when the stories have loaded.
 * [type] says what the page is: 0 an ad, 1 a quiz, any other value a video.
 */
class StoryPlayingListener(
    @JvmField val fragment: Fragment,
    @JvmField val type: Int,
)
