/*
 * Holds the fields of a member registration request. The caller supplies email, a password wrapper
 * and the preconception flag; the name, phone and isDad fields are fixed and the two source
 * strings are constants. equals, hashCode and toString cover all nine properties.
 */
package unnamed

class InputRegisterV2Member(
  val email:String,
  password: OptionalBoolean,
  val preconception:Boolean,
) {
  /**
   * The constructor's OptionalBoolean argument is stored here as an OptionalValue.
   */
  val password: OptionalValue = password
  /**
   * lastName, dayPhone and isDad each copy the field initialized before them, so all four are
   * AbsentValue in every instance, and equality therefore depends only on email, password and
   * preconception.
   */
  val firstName: OptionalValue = AbsentValue
  val lastName: OptionalValue = firstName
  val dayPhone: OptionalValue = lastName
  val isDad: OptionalValue = dayPhone
  val leadSource = "mobile-app:preg-baby:Android"
  val siteSource = "mobile-app:preg-baby:Android"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InputRegisterV2Member) return false

    if (email != other.email) return false
    if (password != other.password) return false
    if (firstName != other.firstName) return false
    if (lastName != other.lastName) return false
    if (dayPhone != other.dayPhone) return false
    if (isDad != other.isDad) return false
    if (leadSource != other.leadSource) return false
    if (siteSource != other.siteSource) return false
    if (preconception != other.preconception) return false

    return true
  }

  override fun hashCode(): Int {
    var result = email.hashCode()
    result = 31 * result + password.hashCode()
    result = 31 * result + firstName.hashCode()
    result = 31 * result + lastName.hashCode()
    result = 31 * result + dayPhone.hashCode()
    result = 31 * result + isDad.hashCode()
    result = 31 * result + leadSource.hashCode()
    result = 31 * result + siteSource.hashCode()
    result = 31 * result + preconception.hashCode()
    return result
  }

  override fun toString(): String {
    return "InputRegisterV2Member(email=$email, password=$password, firstName=$firstName, lastName=$lastName, dayPhone=$dayPhone, isDad=$isDad, leadSource=$leadSource, siteSource=$siteSource, preconception=$preconception)"
  }


}
