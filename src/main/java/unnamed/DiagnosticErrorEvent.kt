package unnamed

/**
 * The analytics tracker's diagnostic record of a logged error (CalendarJsonImporter.reportError):
 * the log [tag], the formatted [message] and the [throwable] that came with it, if any.
 */
data class DiagnosticErrorEvent(val tag: String, val message: String, val throwable: Throwable?)
