/*
 * Wraps a Places autocomplete session token with an expiry time that is fixed at construction and
 * read under a private lock. Equality compares the expiry and the token's string form, while the
 * hash uses the token itself and the expiry.
 */
package unnamed

import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import java.util.Objects

class ExpiringSessionToken(val token: AutocompleteSessionToken) {

    internal val lock = Any()
    internal var expiryTimeMillis: Long = 0L

    init {
        // The token expires two minutes after creation.
        val expiry = System.currentTimeMillis() + 120000L
        synchronized(lock) {
            expiryTimeMillis = expiry
        }
    }

    private fun getExpiryTimeMillis(): Long {
        synchronized(lock) {
            return expiryTimeMillis
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ExpiringSessionToken

        return getExpiryTimeMillis() == other.getExpiryTimeMillis() &&
                this.token.toString() == other.token.toString()
    }

    override fun hashCode(): Int {
        return Objects.hash(this.token, getExpiryTimeMillis())
    }

}
