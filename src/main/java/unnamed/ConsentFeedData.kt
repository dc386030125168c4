package unnamed

/**
 * The load state of a feed or screen's data, whatever its content type: [ConsentLoading] before a
 * load starts, [ConsentDisabledState] while one runs, then the call's [ApiResult] ([ApiSuccess] or
 * [ApiError]).
 */
sealed interface ConsentFeedData : SettingsEvent2

/**
 * The data a state carries: a success's data, the data kept while disabled, an error's cached
 * data; none while loading.
 */
val ConsentFeedData.data: Any?
    get() = when (this) {
        is ApiSuccess<*> -> data
        is ConsentDisabledState -> data
        is ApiError -> cached
        is ConsentLoading -> null
    }

/** A success's data, or null for any other state. */
fun ConsentFeedData.dataOrNull(): Any? = (this as? ApiSuccess<*>)?.data
