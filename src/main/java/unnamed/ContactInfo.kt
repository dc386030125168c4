/*
 * Pairs a __typename string with the ContactInfoFragment that carries the data.
 */
package unnamed

data class ContactInfo(
    val __typename: String,
    val contactInfoFragment: ContactInfoFragment,
)
