package unnamed

/**
 * One key-value row of the UserAddressAdditionalInfo table, tied to an address by addressId (its
 * _id, AddressId, Key and Value columns); value may be null. The address's counterpart of
 * [ChildAdditionalInfoEntity].
 */
data class AddressExtraDataPointEntity(
    val id: Long,
    val addressId: Long,
    val key: String,
    val value: String?
)
