/*
 * Pairs a type name string with a user account info fragment.
 */
package unnamed

data class UserAccountInfo(
        val __typename: String,
        val userAccountInfoFragment: UserAccountInfo3
)
