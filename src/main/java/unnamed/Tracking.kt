package unnamed

/**
 * A null eventString or a name with no matching type leaves event null.
 */
data class Tracking(val url: String, val eventString: String?) {
    // Event type whose name matches eventString, ignoring case
    val event: Type? = Type.values().firstOrNull { type ->
        type.name.lowercase() == eventString?.lowercase()
    }
}
