/*
 * Holds one stored address row for a user, identified by its own id and the owning user's
 * userDbId, with optional address parts and a sync status. equals, hashCode and toString each
 * cover all eleven fields, so any single difference makes two rows unequal.
 */
package unnamed

class UserAddressEntity(
    val id: Long,

    val userDbId: Long,

    val postalCode: String?,

    val addressLine1: String?,

    val addressLine2: String?,

    val city: String?,

    val stateCode: String?,

    val province: String?,

    val county: String?,

    val country: String?,

    val syncStatus: SyncStatus3
) {
    /**
     * Checks return false at the first field that differs. The nullable strings are compared with
     * ==, so two null values count as equal, while null and "" do not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAddressEntity) return false

        if (id != other.id) return false
        if (userDbId != other.userDbId) return false
        if (postalCode != other.postalCode) return false
        if (addressLine1 != other.addressLine1) return false
        if (addressLine2 != other.addressLine2) return false
        if (city != other.city) return false
        if (stateCode != other.stateCode) return false
        if (province != other.province) return false
        if (county != other.county) return false
        if (country != other.country) return false
        if (syncStatus != other.syncStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // As an example, with id 1 and userDbId 2 the first two steps give 31*1+2 = 33, because a
        // small positive Long hashes to its own value.
        var result = id.hashCode()
        result = 31 * result + userDbId.hashCode()
        // A null field adds 0 after the multiply, so a null field and a field whose string hashes
        // to 0 affect the result in the same way.
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        result = 31 * result + (addressLine1?.hashCode() ?: 0)
        result = 31 * result + (addressLine2?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (stateCode?.hashCode() ?: 0)
        result = 31 * result + (province?.hashCode() ?: 0)
        result = 31 * result + (county?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (syncStatus.hashCode())
        return result
    }

    /**
     * The string names every field in declaration order, including null ones, which appear as
     * "null".
     */
    override fun toString(): String {
        return "UserAddressEntity(id=$id" +
                ", userDbId=$userDbId" +
                ", postalCode=$postalCode" +
                ", addressLine1=$addressLine1" +
                ", addressLine2=$addressLine2" +
                ", city=$city" +
                ", stateCode=$stateCode" +
                ", province=$province" +
                ", county=$county" +
                ", country=$country" +
                ", syncStatus=$syncStatus)"
    }
}
