package unnamed

/**
 * Holds the duration as unparsed text; no format is checked here.
 */
data class Duration(val value: String)
