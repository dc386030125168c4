package unnamed

/**
 * A logger that takes a domain (tag), an optional cause and a lazy message at each level (see
 * [TimedLogger]); its companion holds the failed-check throwers that library-style code calls.
 */
interface Logger4 {
    fun logVerbose(domain: String, lazyMessage: () -> Any?)

    fun logDebugWithCause(domain: String, cause: Throwable? = null, lazyMessage: () -> Any?)

    fun logInfo(domain: String, lazyMessage: () -> Any?)

    fun logWarningWithCause(domain: String, cause: Throwable? = null, lazyMessage: () -> Any?)

    fun logErrorWithCause(domain: String, cause: Throwable? = null, lazyMessage: () -> Any?)

    fun logFatalWithCause(domain: String, cause: Throwable? = null, lazyMessage: () -> Any?)

    companion object {
        /** A call made in a state that does not allow it. */
        @JvmStatic
        fun v(message: String): Nothing = throw IllegalStateException(message)

        @JvmStatic
        fun illegalState(message: String): Nothing = throw IllegalStateException(message)

        @JvmStatic
        fun warn(message: String): Nothing = throw IllegalStateException(message)

        /** An argument or configuration that is not allowed. */
        @JvmStatic
        fun fail(message: String): Nothing = throw IllegalArgumentException(message)

        @JvmStatic
        fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

        @JvmStatic
        fun reportError(message: String): Nothing = throw IllegalArgumentException(message)

        @JvmStatic
        fun error(message: String): Nothing = throw IllegalArgumentException(message)

        @JvmStatic
        fun requirementFailed(message: String): Nothing = throw IllegalArgumentException(message)

        @JvmStatic
        fun report(message: CharSequence): Nothing = throw IllegalArgumentException(message.toString())

        /** An exception that cannot happen here (an in-memory read failing). */
        @JvmStatic
        fun report(cause: Throwable): Nothing = throw AssertionError(cause)
    }
}
