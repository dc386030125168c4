package unnamed

/**
 * One row of the UserAddressAdditionalInfo table (`_id`, `AddressId`, `Key`, `Value`): a named extra
 * value of a user's address, loaded with it into [UserAddressWithAdditionalInfo].
 */
data class UserAddressAdditionalInfoEntity(
    val id: Long,
    val addressId: Long,
    val key: String,
    val value: String?,
)
