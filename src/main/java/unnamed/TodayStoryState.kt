package unnamed

import android.os.Parcelable

/**
 * What the stories screen opens with, carried in its "EXTRA.storiesData" extra: today's stories
 * ([TodayStories]) or one deep-linked story ([StoriesData]).
 */
interface TodayStoryState : Parcelable
