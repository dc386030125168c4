/*
 * Wraps an enrollment status keyed by __typename, with one nullable field for each of two success
 * variants.
 */
package unnamed

data class EnrollLoyaltyUserStatus(
    val __typename: String,
    val onEnrollLoyaltyUserStatusSuccess: EnrollLoyaltyUserStatusSuccess?,
    val onEnrollLoyaltyUserStatusSuccessDeferred: EnrollStatusSuccess?,
) {
    /**
     * Prints under the short name Status, not the class name.
     */
    override fun toString(): String =
        "Status(__typename=$__typename, onEnrollLoyaltyUserStatusSuccess=$onEnrollLoyaltyUserStatusSuccess, onEnrollLoyaltyUserStatusSuccessDeferred=$onEnrollLoyaltyUserStatusSuccessDeferred)"
}
