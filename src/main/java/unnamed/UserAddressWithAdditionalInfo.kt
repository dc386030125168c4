/*
 * Pairs one user address entity with its list of extra data points.
 */
package unnamed

data class UserAddressWithAdditionalInfo(
    val entity: UserAddressEntity,
    val additionalInfo: List<AddressExtraDataPointEntity>
)
