/*
 * Gson-mapped lang and country pair with value equality: two nulls count as equal, and the hash is
 * lang's hash × 31 plus country's, using 0 for null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal class LocaleOverride {

    @SerializedName("lang")
    private var lang: String? = null

    @SerializedName("country")
    private var country: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocaleOverride) return false
        if (lang != other.lang) return false
        if (country != other.country) return false
        return true
    }

    override fun hashCode(): Int {
        return (lang?.hashCode() ?: 0) * 31 + (country?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "LocaleOverride(lang=$lang, country=$country)"
    }

    companion object
}
