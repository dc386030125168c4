/*
 * Holds one named, versioned consent configuration, with an optional expiry in months and an
 * optional consent group.
 */
package unnamed

data class ConsentConfigV2(
    val name: String,
    val version: Int,
    val expirationInMonths: Int? = null,
    val consents: ConsentGroup? = null
) {
    /**
     * Absent expirationInMonths or consents print as "null", and consents appear through their own
     * toString.
     */
    override fun toString(): String {
        return StringBuilder()
            .append("ConsentConfigV2(name=")
            .append(name)
            .append(", version=")
            .append(version)
            .append(", expirationInMonths=")
            .append(expirationInMonths)
            .append(", consents=")
            .append(consents)
            .append(")")
            .toString()
    }
}
