/*
 * Wraps one enrollment status value for a loyalty user.
 */
package unnamed

data class EnrollLoyaltyUser(val status: EnrollLoyaltyUserStatus)
