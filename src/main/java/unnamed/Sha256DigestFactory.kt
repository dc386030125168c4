package unnamed

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Makes the SHA-256 digest holder. This code was merged into AppUtils3 (R8); no app code constructs it, so it stays out of the build.
 */
class Sha256DigestFactory : DigestFactory {
    override fun createDigest(): Any? {
        try {
            return DigestHolder(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            // A missing SHA-256 provider is rethrown as an unchecked error instead of being
            // returned.
            throw RuntimeException(e)
            return null
        }
    }
}
