/*
 * Parcelable user info record holding an id, optional names and an optional fulfillment address.
 */
package unnamed

import kotlinx.parcelize.Parcelize

@Parcelize
data class Deferred(
    override val userId: String,
    override val firstName: String?,
    override val lastName: String?,
    override val fulfillmentAddress: FulfillmentAddress?
) : UserInfo2
