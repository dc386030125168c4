package unnamed

import android.net.Uri

/**
 * The content's links as the app opens them: a mapped or given URL made absolute against the
 * site's base URL (Analytics2, the graph's endpoints). Moved from AppUtils7.
 */
object ContentUrls {
    @JvmStatic
    fun resolveFirstUrl(
        analytics: Analytics2,
        options: ArrayList<UrlMappingDetails>?,
    ): String? {
        // Options with an empty url are skipped; when none is usable the result is null.
        val rawUrl = options?.firstOrNull { (it.url.isNotEmpty()) }?.url
        return resolveUrl(analytics, rawUrl)
    }

    @JvmStatic
    fun resolveUrl(
        analytics: Analytics2,
        input: String?
    ): String? {
        // Null or empty input gives null; a URI with a scheme is returned unchanged.
        if (input.isNullOrEmpty()) return null

        val isAbsolute = if (input.isEmpty()) false else !Uri.parse(input).isRelative
        if (isAbsolute) return input

        // The base URL (base_endpoint, a Retrofit base) ends in "/": dropped here, as the path
        // brings its own.
        val baseUrl = analytics.baseUrl().removeSuffix("/")
        // Relative input gets a leading slash before joining, e.g. "a/b" becomes "/a/b".
        val normalized = if (!input.startsWith("/")) "/$input" else input
        return StringUtils.joinPath(baseUrl, normalized)
    }
}
