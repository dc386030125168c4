package unnamed

/**
 * Where a symptom or calendar entry was started from, as the snowplow events of the symptom
 * screens name it ([snowplowTactic]; the dialogs get it as "args.snowplow_tactic", the calendar's
 * own screens default to [Calendar]).
 */
enum class ToolsTabTactic(val snowplowTactic: String) {
    Calendar("calendar"),
    Fab("fab"),
    Other("other"),
}
