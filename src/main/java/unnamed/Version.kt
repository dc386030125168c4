/*
 * Parses a dotted major.minor.patch string after dropping anything from the first hyphen on.
 * Versions are ordered numerically by major, then minor, then patch. Equality and hash use the
 * same three numbers, so versions that differ only in their suffix are equal.
 */
package unnamed

class Version(s: String): Comparable<Version> {
    val major: Int
    val minor: Int
    val patch: Int

    init {
        // For example, "1.2.3-beta" becomes "1.2.3" and then splits into ["1", "2", "3"].
        val version = if (s.contains('-')) {
            s.substring(0, s.indexOf('-'))
        } else {
            s
        }.split(".")

        if (version.size != 3) {
            ErrorLog.error("Invalid version format $s")
            throw NullPointerException()
        }

        // A part that is not a number, such as "1.x.3", throws NumberFormatException from toInt.
        major = version[0].toInt()
        minor = version[1].toInt()
        patch = version[2].toInt()
    }

    override fun compareTo(other: Version): Int {
        // Parts compare as integers, so 1.10.0 is greater than 1.9.5.
        return compareBy(
            Version::major,
            Version::minor,
            Version::patch
        ).compare(this, other)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Version

        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false

        return true
    }

    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    override fun toString(): String {
        // The output never includes the suffix; "2.0.1-rc" prints as "2.0.1".
        return listOf(major, minor, patch).joinToString(separator = ".")
    }


}
