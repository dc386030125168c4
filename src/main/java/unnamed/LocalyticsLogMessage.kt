package unnamed

/**
 * A Localytics log line, built only when the logger writes it: 0, an event attribute map holding
 * an empty value (dropped before sending); 1, the custom dimensions being set; 2, the profile
 * attributes being set (the map in each); 3, the screen being tagged (its name).
 */
class LocalyticsLogMessage(private val kind: Int, private val values: Any?) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "tagEvent: empty attribute value in $values"
        1 -> "setCustomDimensions: $values"
        3 -> "tagScreen: $values"
        else -> "setProfileAttributes: $values"
    }
}
