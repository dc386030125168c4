/*
 * Runs a suspend body on a scope, passing it a cause. If the body throws and a non-null cause is
 * not the same exception, that cause is joined to it through ExceptionChaining.addSuppressed
 * before the exception is rethrown.
 */
package unnamed

object SuspendCatching {
    @JvmStatic
    suspend fun invokeCatching(
            scope: CoroutineScopeRef,
            body: suspend CoroutineScopeRef.(Throwable?) -> Unit,
            cause: Throwable?
    ) {
        try {
            return scope.body(cause)
        } catch (e: Throwable) {
            if (cause != null) {
                if (cause !== e) {
                    ExceptionChaining.addSuppressed(e, cause)
                }
            }
            throw e
        }
    }
}
