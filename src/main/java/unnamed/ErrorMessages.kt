package unnamed

/**
 * Log messages of the error paths that name them: the timelapse screen's uncaught coroutine error
 * (TimelapseExceptionHandler) and the loyalty program's JSON configs that cannot be read, remote
 * (the remote config's JSON) or bundled (the raw resource fallback) (BackgroundTask).
 */
object ErrorMessages {
    @JvmField
    val UNCAUGHT_ERROR: () -> String = { "Uncaught error" }

    @JvmField
    val faqRemoteParseFailed: () -> String = { "Failed to parse the remote loyalty FAQ" }

    @JvmField
    val faqLocalParseFailed: () -> String = { "Failed to parse the bundled loyalty FAQ" }

    @JvmField
    val rewardActionsRemoteParseFailed: () -> String = { "Failed to parse the remote loyalty reward actions" }

    @JvmField
    val rewardActionsLocalParseFailed: () -> String = { "Failed to parse the bundled loyalty reward actions" }
}
