package unnamed

/**
 * Where a story is shown: the home feed or the Discover tab. History and saved states are kept
 * apart for each; parcels carry it by name.
 */
enum class StoriesSource(val analyticsSource: String) {
    HomeFeed("today_stories"),
    Discover("discover_tab"),
}
