package unnamed

/**
 * The consent SDK's fetch run on the background context (the helper's request for the given
 * argument). SDK code that R8 had merged into CoroutineTaskLambda2 (kind 7); the consent SDK's
 * stand-in in stubs/ fetches no consent data, so no app code reaches it, and it stays out.
 */
class ConsentSdkFetchTask(
    private val argument: String,
    private val receiver: com.onetrust.otpublishers.headless.Internal.Helper.f
) : suspend (Any?) -> Any? {

    override suspend fun invoke(scope: Any?): Any? {
        return CoroutineLauncher.withContext(
            BackgroundContext.instance,
            com.onetrust.otpublishers.headless.cmp.api.d(2, receiver, argument, null)
        )
    }
}
