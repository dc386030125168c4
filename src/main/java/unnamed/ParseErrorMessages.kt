package unnamed

/** What the preference readers log when a stored JSON value cannot be read back. */
object ParseErrorMessages {
    const val BUMPIE_TIMELAPSE_CONFIG = "Failed to parse the stored bumpie timelapse config"
    const val CALENDAR_TIMESTAMP = "Failed to parse the stored calendar timestamp"
}

/** What the loyalty preference reader logs when a stored JSON value cannot be read back. */
object LoyaltyParseErrorMessages {
    const val SESSION_STREAK_PROMPT_CONFIG = "Failed to parse the stored session streak prompt config"
}

/** What the shopping checklist preference reader logs when a stored JSON value cannot be read back. */
object ChecklistParseErrorMessages {
    const val FILTER_CHOICES = "Failed to parse the stored checklist filter choices"
}
