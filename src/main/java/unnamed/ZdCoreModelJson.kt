/*
 * Gson model for the "zdid" and "p" keys with value equality. Two instances are equal when both
 * fields match, and null matches null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ZdCoreModelJson {
    @SerializedName("zdid")
    var zdId: String? = null

    @SerializedName("p")
    var p: List<Int>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZdCoreModelJson) return false

        if (zdId != other.zdId) return false
        if (p != other.p) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0 to the hash, so an instance with both fields null hashes to 0.
        var result = zdId?.hashCode() ?: 0
        result = 31 * result + (p?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ZdCoreModelJson(zdId=$zdId, p=$p)"
    }
}
