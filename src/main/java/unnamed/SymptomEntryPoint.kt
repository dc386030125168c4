package unnamed

/**
 * Where the symptom logging was started from, as the snowplow events' tactic names it; the calendar
 * tabs start it from the calendar.
 */
enum class SymptomEntryPoint(val snowplowTactic: String) {
    Calendar("calendar"),
}
