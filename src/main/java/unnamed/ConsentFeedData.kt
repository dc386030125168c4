package unnamed

/**
 * Any load state of a feed or screen's data, whatever its content type: [ConsentLoading] before a
 * load starts, [ConsentDisabledState] while one runs, then [ApiSuccess] or [ApiError].
 */
typealias ConsentFeedData = ApiResult<*>
