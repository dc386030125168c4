/*
 * Reports an uncaught coroutine exception. The registered handlers see it first. Then the current
 * thread's uncaught-exception handler receives it, with the coroutine context attached as a
 * suppressed diagnostic.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed

/** kotlinx.coroutines' handling of an uncaught coroutine exception, R8 merged into CalendarJsonImporter; split by role, a library internal. */
object CoroutineExceptionHandling {
        @JvmStatic
        fun handleUncaughtCoroutineException(exception: Throwable, context: CoroutineContext) {
            for (handler in ExceptionHandlerRegistry.handlers) {
                try {
                    // A handler that throws ExceptionSuccessfullyProcessed ends all handling, so
                    // later handlers and the thread handler never see the exception.
                    handler.handleException(exception)
                } catch (processed: ExceptionSuccessfullyProcessed) {
                    return
                } catch (t: Throwable) {
                    // Any other failure goes straight to the thread handler and the loop
                    // continues. It is wrapped with the original as suppressed, unless the handler
                    // rethrew that same exception.
                    val reported = if (exception === t) {
                        exception
                    } else {
                        RuntimeException("Exception while trying to handle coroutine exception", t).also {
                            ExceptionUtils.addSuppressed(it, exception)
                        }
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
                }
            }
            // A failure while attaching the diagnostic is ignored.
            try {
                ExceptionUtils.addSuppressed(exception, DiagnosticCoroutineContextException(context))
            } catch (ignored: Throwable) {
            }
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }
}
