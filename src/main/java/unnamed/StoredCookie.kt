/*
 * Wraps an OkHttp cookie for storage. One constructor parses a JSON string holding name, value,
 * expiresAt, domain, path and an optional secure flag, and the other wraps an existing cookie.
 * toKey builds a string key, while equality and hashing compare only name, domain and path.
 */
package unnamed

import okhttp3.Cookie
import org.json.JSONException
import org.json.JSONObject

class StoredCookie {
    val cookie: Cookie

    @Throws(JSONException::class)
    constructor(cookieString: String) {
        // A missing or mistyped required field throws JSONException, and secure counts as false
        // when it is absent.
        val json = JSONObject(cookieString)
        val builder = Cookie.Builder()
            .name(json.getString("name"))
            .value(json.getString("value"))
            .expiresAt(json.getLong("expiresAt"))
            .domain(json.getString("domain"))
            .path(json.getString("path"))
        if (json.optBoolean("secure", false)) builder.secure()
        cookie = builder.build()
    }

    constructor(cookie: Cookie) {
        this.cookie = cookie
    }

    // The domain+path+name triplet should be sufficient as a unique key.
    fun toKey(): String =
        "${if (cookie.secure) "https" else "http"}://${cookie.domain}${cookie.path}|${cookie.name}"

    override fun equals(other: Any?): Boolean = other is StoredCookie
            && cookie.name == other.cookie.name
            && cookie.domain == other.cookie.domain
            && cookie.path == other.cookie.path

    /**
     * Hashes the same three fields that equals compares, so equal cookies get equal hashes.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + cookie.name.hashCode()
        result = 31 * result + cookie.domain.hashCode()
        result = 31 * result + cookie.path.hashCode()
        return result
    }
}
