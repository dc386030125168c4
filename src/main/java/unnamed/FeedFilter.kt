package unnamed

/** The filter a home feed store's state starts from (HomeFeedStore's non-page kinds): all items. */
enum class FeedFilter {
    All,
}
