package unnamed

/**
 * Where the tracker's log lines may go instead of logcat (CalendarJsonImporter.logDelegate): one
 * call per level, with the tag and the formatted message.
 */
interface LogOutput {
    fun error(tag: String, message: String)
    fun debug(tag: String, message: String)
    fun verbose(tag: String, message: String)
}
