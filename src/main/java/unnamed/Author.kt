/*
 * Pairs a __typename string with a UserPublicFragment value.
 */
package unnamed

data class Author(val __typename: String, val userPublicFragment: UserPublicFragment)
