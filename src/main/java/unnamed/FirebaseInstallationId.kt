/*
 * Holds a nullable installation id and auth token as a value, with field-wise equality, hashing
 * and a readable string form.
 */
package unnamed

class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
) {
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is FirebaseInstallationId -> return false
            this.fid != other.fid -> return false
            this.authToken != other.authToken -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so two instances with both fields null hash to 0 and are
        // equal.
        return 31 * (fid?.hashCode() ?: 0) + (authToken?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return AppUtils6.appendCharAndReturn(StringBuilder("FirebaseInstallationId(fid=").append(fid).append(", authToken="), authToken, ')')
    }
}
