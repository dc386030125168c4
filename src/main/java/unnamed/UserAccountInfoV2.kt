/*
 * Holds a type-name string alongside its UserAccountInfo3 fragment data.
 */
package unnamed

data class UserAccountInfoV2(
    val __typename: String,
    val userAccountInfoFragment: UserAccountInfo3
)
