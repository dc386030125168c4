package unnamed

/**
 * What a screen does with each result its feature loader delivers: every result first goes to
 * [onResult], then to the callback of its kind (still loading, nothing to show, data, or an
 * error with its message).
 */
interface AppCalendarTabCallbacks<T> {

    /** Sees every result before its kind's callback. */
    fun onResult(result: Any?) {}

    /** The load has started and no data has come yet. */
    fun onEmptyFeatureResult() {}

    /** The load finished with nothing to show. */
    fun onEmptyState() {}

    /** The data, and whether it came from the cache. */
    fun onFeatureResult(data: T, fromCache: Boolean)

    /** The load failed; a screen that shows no error for this load leaves it to its host. */
    fun onError(message: String, error: Throwable?) {}

    /** A screen that opens on a getting-started page records that page's view. */
    fun trackGetStarted() {}

    /** The calendar's saved symptoms entry the user chose, and whether it is to be deleted. */
    fun onSavedSymptomsSelected(symptoms: Symptom, deleteSavedSymptoms: Boolean) {}
}
