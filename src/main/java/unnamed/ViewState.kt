package unnamed

/**
 * The state of a screen's content under the name the screens use: the [ConsentFeedData] family
 * (loading, disabled, or the outcome of the repository call behind it, an [ApiResult]).
 */
typealias ViewState = ConsentFeedData
