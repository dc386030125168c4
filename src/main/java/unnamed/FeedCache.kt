package unnamed

/**
 * The remote config's typed values, the app's role of an R8-merged class (its kind 1): the raw
 * string of a key comes from [primary], a store of strings, and [secondary], the key's converter,
 * turns it into the value. The other roles that shared this class are classes of their own:
 * PollAnswerListener (the poll module's answer listener), and, outside the build,
 * ShoppingChecklistRepository and LeadGenOffersCheck (no caller builds them; they need names that
 * the tree does not hold) and FeedCacheLibraryRoles (library and SDK internals, and a second copy
 * of PreferenceStorage's entries).
 */
class FeedCache : PreferenceDataStore {

    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null

    constructor(store: PreferenceDataStore, converter: Converter2) {
        kind = 1
        primary = store
        secondary = converter
    }

    /**
     * A missing key and a value the converter cannot parse both return null. The parse failure is
     * only logged.
     */
    override fun getValue(key: String): Any? {
        val prefs = primary as PreferenceDataStore
        val valueString: String = prefs.getValue(key) as String? ?: return null
        try {
            val converter = secondary as Converter2
            return converter.convert(valueString)
        } catch (t: Throwable) {
            Logger2.warn(
                "RemoteConfig",
                t,
                LogMessageProvider(key, valueString, 16)
            )
        }
        return null
    }
}
