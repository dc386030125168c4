/*
 * Connects OkHttp's cookie handling to an in-memory cache, shared preferences and the WebView
 * CookieManager. Each response's cookies become CacheEntry values. The configured session and auth
 * cookies are checked and reported if expired or empty. Every entry then goes into the store's
 * cache and is written to preferences as JSON, and the raw cookie strings are pushed into
 * CookieManager. For requests, the entries that settings.purgeExpired returns for the URL are
 * serialized back to Cookie and kept only where Cookie.matches(url) holds.
 */
package unnamed

import android.webkit.CookieManager
import com.fenvetix.service.cookies.InvalidCookieException
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import org.json.JSONObject

class AppCookieJar(private val settings: FenvetixCookies) : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val urlStr = url.toString()
        val cacheableCookies = cookies.map {
            CacheEntry(
                it.name,
                it.value,
                it.expiresAt,
                it.domain,
                it.path,
                it.secure,
                it.httpOnly,
                it.hostOnly
            )
        }

        // Cookie.toString gives the Set-Cookie style text that CookieManager.setCookie accepts, so
        // the raw forms are kept for the WebView sync below.
        val raw = cookies.map(Cookie::toString)
        Logger2.debug("AppCookies", null) { "Saving ${cacheableCookies.size} cookies for $urlStr" }

        val session = cacheableCookies.find { it.name == settings.sessionCookieName }
        val auth = cacheableCookies.find { it.name == settings.authCookieName }

        // A cookie is flagged when its expiry millis are before now or its value is empty, e.g.
        // expiresAt 1000 against a clock of 2000. Reporting does not stop the cookie from being
        // saved.
        if (session != null && (session.expiresAt < System.currentTimeMillis() || session.value.isEmpty())) {
            Logger2.report("AppCookies", InvalidCookieException(
                LogMessages.sanitize("bcssCookie: $session"))) { "Invalid session cookie: ${session.name}" }
        }
        if (auth != null && (auth.expiresAt < System.currentTimeMillis() || auth.value.isEmpty())) {
            Logger2.report("AppCookies", InvalidCookieException(
                LogMessages.sanitize("bcatCookie: $auth"))) { "Invalid auth cookie: ${auth.name}" }
        }

        // Keep the cookies in memory and persist them as JSON
        val store = settings.cookieStore
        for (cookie in cacheableCookies) {
            // Entries are keyed by cookieKey, so a cookie with the same key replaces the earlier
            // one, both here and in preferences.
            store.cache[cookieKey(cookie)] = cookie
        }
        val editor = store.preferences.prefs.edit()
        for (cookie in cacheableCookies) {
            val key = cookieKey(cookie)
            val json = JSONObject()
            json.put("name", cookie.name)
            json.put("value", cookie.value)
            json.put("exp", cookie.expiresAt)
            json.put("domain", cookie.domain)
            json.put("path", cookie.path)
            json.put("secure", cookie.secure)
            json.put("httpOnly", cookie.httpOnly)
            json.put("hostOnly", cookie.hostOnly)
            editor.putString(key, json.toString())
        }
        // apply writes without blocking, and the cache above already holds the new entries.
        editor.apply()

        Logger2.debug("AppCookies", null) { "Syncing ${raw.size} cookies" }
        // With no cookies in the response, the WebView is left untouched; the empty editor above
        // is still applied.
        if (raw.isEmpty()) {
            return
        }

        try {
            CookieManager.getInstance().apply {
                // settings.applyCookies is called on the manager before the response's own cookies
                // are set for the same URL.
                settings.applyCookies(this, urlStr)
                for (s in raw) {
                    setCookie(urlStr, s)
                }
                flush()
                Logger2.debug("AppCookies", null) { "Synced cookies for $urlStr: ${getCookie(urlStr) != null}" }
            }
        } catch (exception: Throwable) {
            Logger2.error("AppCookies", exception) { "Failed to sync cookies" }
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = settings.purgeExpired(url.toString()).map { it.serialize() }.filter { it.matches(url) }
        url.topPrivateDomain()
        return cookies
    }
}
