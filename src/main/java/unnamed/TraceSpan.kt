package unnamed

import android.os.SystemClock

/**
 * A timed span of one GraphQL call (StoreHelper's runs), logged under the store's tag: its details
 * (the operation as "AppVendor") and, at each finished step, the time since the span began.
 */
class TraceSpan(private val tag: String?) {
    private val startMillis = SystemClock.elapsedRealtime()
    private val details = LinkedHashMap<String, () -> Any?>()

    /** Adds a detail; [value] is read only when the span is logged. */
    fun addDetail(key: String, value: () -> Any?) {
        details[key] = value
    }

    /** Logs [step] with the elapsed time and the details. */
    fun finish(step: String) {
        val elapsed = SystemClock.elapsedRealtime() - startMillis
        Logger2.debug(tag ?: "GraphQL") {
            "$step after $elapsed ms" + details.entries.joinToString(prefix = " (", postfix = ")") { "${it.key}=${it.value()}" }
        }
    }
}
