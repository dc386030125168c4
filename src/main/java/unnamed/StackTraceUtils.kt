/*
 * Holds class names used in coroutine stack-trace handling, each computed once in the companion;
 * if a lookup throws, the value falls back to a fixed string.
 */
package unnamed

internal abstract class StackTraceUtils {

    companion object {

        const val recoveryFlag = 0

        init {
            // The first frame of a fresh exception gives the file and line for the divider element
            // built below.
            val exception = Exception()
            val simpleName = AppFirstUtils::class.java.simpleName
            val element = exception.stackTrace[0]
            val divider = StackTraceElement(
                "_COROUTINE.$simpleName",
                "_",
                element.fileName,
                element.lineNumber
            )
        }

        /**
         * runCatching turns a failing Class.forName into the literal class name instead of an
         * exception during class initialization.
         */
        private val baseContinuationImplClassName = runCatching {
            Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName
        }.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }

        private val stackTraceRecoveryClassName = runCatching {
            StackTraceUtils::class.java.canonicalName
        }.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
    }
}
