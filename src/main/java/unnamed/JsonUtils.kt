package unnamed

/** The app's Gson helper, com.fenvetix.utils.android.json.JsonUtils, under the name these callers use. */
typealias JsonUtils = com.fenvetix.utils.android.json.JsonUtils
