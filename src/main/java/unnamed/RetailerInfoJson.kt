/*
 * Holds a retailer's id, name and logo URL, which Gson fills from the JSON keys id, name and
 * logoUrl; any absent key leaves its field null, and equality compares all three fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class RetailerInfoJson {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("logoUrl")
    val logoUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetailerInfoJson) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (logoUrl != other.logoUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31, a null field counting as 0; all three null gives 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RetailerInfoJson(" +
                    "id=$id, " +
                    "name=$name, " +
                    "logoUrl=$logoUrl" +
                ")"
    }
}
