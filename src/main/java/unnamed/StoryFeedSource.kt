package unnamed

/**
 * Which stories feed a [StoriesRequest] loads: the home feed's row, the discover tab's grid or
 * carousel, or the stories a deep link names.
 */
enum class StoryFeedSource {
    HomeFeed,
    DiscoverGrid,
    DiscoverCarousel,
    Deeplink,
}
