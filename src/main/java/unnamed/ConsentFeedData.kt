package unnamed

/**
 * The load state of a feed or screen's data, whatever its content type: [ConsentLoading] before a
 * load starts, [ConsentDisabledState] while one runs, then the call's [ApiResult] ([ApiSuccess] or
 * [ApiError]).
 */
sealed interface ConsentFeedData
