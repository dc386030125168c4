package unnamed

/**
 * The GraphQL schema's symptom severity (the calendar sync's symptom items), as its enum adapter
 * (MultiTypeAdapter2 kind 3) reads and writes it by [rawValue]; a value the app does not know reads
 * as UNKNOWN__. The app's own levels are [Severity].
 */
enum class SeverityMap(val rawValue: String) {
    Present("Present"),
    Mild("Mild"),
    Moderate("Moderate"),
    Severe("Severe"),
    UNKNOWN__("UNKNOWN__"),
}
