package unnamed

/**
 * The load state of a screen's content under the name the screens use: the outcome of the
 * repository call behind it ([ApiResult]), whatever its data type.
 */
typealias ViewState = ApiResult<*>
