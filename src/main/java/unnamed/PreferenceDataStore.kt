package unnamed

/**
 * A store of values by key: FeedCache's remote config role reads the raw string of a key from one
 * and is one itself, giving the value its converter parses (null for a missing key).
 */
interface PreferenceDataStore {
    fun getValue(key: String): Any?
}
