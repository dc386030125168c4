package unnamed

/**
 * The web endpoints of the app's backend, as the graph provides them (BaseActivity's `endpoints`,
 * BaseFragment's `appConfig`): the site's base URL and domain, the community domain and URL, and
 * the URL to fall back to when no mapping applies.
 */
interface Analytics2 {

    fun baseUrl(): String

    fun defaultUrl(): String

    val domain: String

    val communityDomain: String

    /** The email domain validation service (its suggestions for mistyped domains) the sign-up checks addresses with. */
    fun suggestionsBaseUrl(): String

    /** The baby registry service the registry screens read their registry info from. */
    fun registryBaseUrl(): String

    /**
     * The community site's URL, without a trailing slash: its callers append
     * paths that start with one ("/post/a…", "/a/view/comment/…").
     */
    fun communityUrl(): String
}
