package unnamed

import okhttp3.Cookie

/**
 * A stored sign-in cookie, as AppCookieJar keeps it in memory and as JSON in preferences
 * (name, value, exp, domain, path, secure, httpOnly, hostOnly).
 */
data class CacheEntry(
    val name: String,
    val value: String,
    val expiresAt: Long,
    val domain: String,
    val path: String,
    val secure: Boolean,
    val httpOnly: Boolean,
    val hostOnly: Boolean
) {

    /** The key the entry is stored under, in the memory cache and in preferences (cookieKey). */
    fun buildUrl(): String = cookieKey(this)

    /** The entry as an OkHttp cookie, whose toString() is the Set-Cookie form a cookie store takes. */
    fun serialize(): Cookie {
        val builder = Cookie.Builder().name(name).value(value).expiresAt(expiresAt).path(path)
        if (hostOnly) builder.hostOnlyDomain(domain) else builder.domain(domain)
        if (secure) builder.secure()
        if (httpOnly) builder.httpOnly()
        return builder.build()
    }
}

fun cookieKey(cookie: CacheEntry): String =
    (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name
