/*
 * Represents the logged-out auth state, together with any install-referrer data. Two instances are
 * equal when their referrer data is equal.
 */
package unnamed

class LoggedOut(val installReferrerData: InstallReferrer?) : AuthState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoggedOut) return false

        if (installReferrerData != other.installReferrerData) return false

        return true
    }

    override fun hashCode(): Int {
        // A null referrer hashes to 0, so any two LoggedOut(null) values are equal and share a
        // hash.
        return installReferrerData?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LoggedOut(installReferrerData=$installReferrerData)"
    }
}
