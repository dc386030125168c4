package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Coroutine bodies that Java callers hand to CoroutineLauncher (a receiver and a continuation),
 * picked by [kind]: 2 gets the auth interceptor's ([owner] an [AuthInterceptor]) valid access
 * token from its token source; 25 refreshes the loyalty program's cached status ([owner] a
 * [LoyaltyProgramRepo]), which publishes it to the repository's sync result flow; 27 reloads the
 * signed-in user for the profile screen ([owner] a [MyProfileViewModel]) when it opens.
 */
class SuspendTask(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    private suspend fun run(): Any? = when (kind) {
        2 -> (owner as AuthInterceptor).tokenSource.getValidAccessToken()
        25 -> (owner as LoyaltyProgramRepo).refreshCachedResult()
        27 -> (owner as MyProfileViewModel).refreshUser()
        else -> throw IllegalStateException("SuspendTask: no kind $kind")
    }
}
