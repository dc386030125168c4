/*
 * Carries a user's point balance, optional name parts and optional address.
 */
package unnamed

data class User(val pointBalance: Int, val firstName: String?, val lastName: String?, val address: UserAddress?)
