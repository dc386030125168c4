package unnamed

import android.app.Application
import android.webkit.CookieManager
import androidx.core.content.edit
import com.fenvetix.pregnancytracker.R

class FenvetixCookies(
    val context: Application,
    val cookieStore: PreferencesCookieStore
) {
    val sessionCookieName = context.getString(R.string.cookie__bcss)
    val authCookieName = context.getString(R.string.cookie__bcat)

    companion object {
        @Volatile
        var instance: FenvetixCookies? = null

        /** Builds the store for an Application, over its cookie preferences, as the network module does. */
        @JvmField
        val factory = InstanceFactory { arg ->
            val application = arg as Application
            FenvetixCookies(application, PreferencesCookieStore(PreferencesProvider(application)))
        }

        // Cookie names left out of the joined header; currently none.
        private val emptyCookies = emptyList<String>()
    }

    fun Collection<CacheEntry>.joinCookies(): String {
        // With emptyCookies empty, every entry is kept. They are joined with ", " using each
        // entry's toString.
        return filter { it.name !in emptyCookies }.joinToString()
    }

    val authorizationAccessToken: String
        get() {
            val cookies = storedCookies()
            return cookies.firstOrNull { cookie -> cookie.name == authCookieName }?.value
                ?: ""
        }

    fun purgeExpired(subject: String): List<CacheEntry> {
        val cookies = storedCookies()
        // The comparison is strict, so an entry expiring at the current millisecond counts as
        // fresh.
        val (expired, fresh) = cookies.partition { it.expiresAt < System.currentTimeMillis() }
        Logger2.debug("FenvetixCookies", null) { "purgeExpired($subject): ${fresh.size} valid cookies" }
        if (expired.isNotEmpty()) {
            Logger2.info("FenvetixCookies") { "purgeExpired($subject): ${expired.size} expired cookies" }
            // Expired entries are removed from both the secondary and the primary store, under the
            // same buildUrl() key.
            expired.forEach {
                cookieStore.cache.remove(it.buildUrl())
            }
            cookieStore.preferences.prefs.edit {
                expired.forEach {
                    remove(it.buildUrl())
                }
            }
        }
        return fresh
    }

    val cookieHeader: String
        get() = storedCookies().joinCookies()

    /** The store's cookies (its cookie role loads them from preferences on first use). */
    private fun storedCookies(): List<CacheEntry> = cookieStore.all()

    /** The stored cookies' names, for logs: values stay out of them, as in applyCookies. */
    fun describe(): String = storedCookies().map { it.name }.toString()

    /**
     * True while an unexpired authentication cookie is stored: the session cookie when its name
     * is set, else one of the two named cookies with a value (the check AppRepository logs on an
     * authentication logout).
     */
    fun hasAuthCookie(): Boolean {
        val valid = storedCookies().filter { it.expiresAt > System.currentTimeMillis() }
        if (sessionCookieName.isNotEmpty() && valid.any { it.name == sessionCookieName }) return true
        return valid.any { (it.name == "DEFAULT_COOKIE_NAME" || it.name == "ssprac") && it.value.isNotEmpty() }
    }

    fun applyCookies(cookieManager: CookieManager, url: String) {
        // Purging first means only unexpired cookies reach CookieManager.
        val cookies = purgeExpired(url)
        if (cookies.isNotEmpty()) {
            Logger2.debug("FenvetixCookies", null) { "applyCookies: cookies to apply: ${cookies.map { it.name }}" }
            cookies.forEach {
                val cookieString = it.serialize().toString()
                // Logs only the part before '=', keeping cookie values out of the log.
                Logger2.debug("FenvetixCookies", null) { "applyCookie: ${cookieString.substringBefore('=')}" }
                cookieManager.setCookie(url, cookieString)
            }
        }
    }
}
