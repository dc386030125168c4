/*
 * Data holder pairing a __typename string with a user fragment.
 */
package unnamed

data class UserProfile (
  val __typename: String,
  val userFragment: UserFragment
)
