package unnamed

/**
 * The AppsFlyer deep link hand-over (DeepLinkHandler2.onDeepLinking): a link that arrives while a
 * consumer waits goes straight to [pendingCallback], which is cleared first so it fires at most once;
 * otherwise it is kept in [pendingDeepLink] for a later consumer.
 */
object AppsFlyerManager {
    @JvmStatic
    @Volatile
    var pendingDeepLink: String? = null

    @JvmStatic
    @Volatile
    var pendingCallback: ((String?) -> Unit)? = null

    /** Whether the AppsFlyer SDK has been started; until then events are not sent (ProfileRepository). */
    @JvmStatic
    @Volatile
    var initialized: Boolean = false
}
