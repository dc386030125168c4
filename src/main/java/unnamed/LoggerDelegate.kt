package unnamed

/**
 * A [Logger4] that passes every message on to each logger of [loggers] (elements that are not
 * loggers are skipped), so a parser can log to all the loggers it was set up with.
 */
class LoggerDelegate(private val loggers: List<Any?>) : Logger4 {

    private fun each(block: (Logger4) -> Unit) {
        for (logger in loggers) {
            if (logger is Logger4) block(logger)
        }
    }

    override fun logVerbose(domain: String, lazyMessage: () -> Any?) =
        each { it.logVerbose(domain, lazyMessage) }

    override fun logDebugWithCause(domain: String, cause: Throwable?, lazyMessage: () -> Any?) =
        each { it.logDebugWithCause(domain, cause, lazyMessage) }

    override fun logInfo(domain: String, lazyMessage: () -> Any?) =
        each { it.logInfo(domain, lazyMessage) }

    override fun logWarningWithCause(domain: String, cause: Throwable?, lazyMessage: () -> Any?) =
        each { it.logWarningWithCause(domain, cause, lazyMessage) }

    override fun logErrorWithCause(domain: String, cause: Throwable?, lazyMessage: () -> Any?) =
        each { it.logErrorWithCause(domain, cause, lazyMessage) }

    override fun logFatalWithCause(domain: String, cause: Throwable?, lazyMessage: () -> Any?) =
        each { it.logFatalWithCause(domain, cause, lazyMessage) }
}
