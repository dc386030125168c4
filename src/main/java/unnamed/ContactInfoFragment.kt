/*
 * Holds contact details (a first name, a last name and a mailing address), each of which may be
 * null.
 */
package unnamed

data class ContactInfoFragment(
  val firstName: String?,
  val lastName: String?,
  val mailingAddress: MailingAddress?
) : DataModel {

  /**
   * Prints "ContactInfoFragment", not the class name.
   */
  override fun toString(): String =
    "ContactInfoFragment(firstName=$firstName, lastName=$lastName, mailingAddress=$mailingAddress)"
}
