package unnamed

/** What the error logs say for failures that have no message of their own. */
object ErrorMessages {
    /** A coroutine failed with an exception that nothing caught (TimelapseExceptionHandler). */
    const val UNCAUGHT_ERROR = "Uncaught error"

    /** The loyalty FAQ JSON from the remote config cannot be read (BackgroundTask; the bundled one is used). */
    const val faqRemoteParseFailed = "Failed to parse the remote loyalty FAQ"

    /** The bundled loyalty FAQ JSON cannot be read (BackgroundTask). */
    const val faqLocalParseFailed = "Failed to parse the bundled loyalty FAQ"

    /** The loyalty reward actions JSON from the remote config cannot be read (BackgroundTask). */
    const val rewardActionsRemoteParseFailed = "Failed to parse the remote loyalty reward actions"

    /** The bundled loyalty reward actions JSON cannot be read (BackgroundTask). */
    const val rewardActionsLocalParseFailed = "Failed to parse the bundled loyalty reward actions"
}
