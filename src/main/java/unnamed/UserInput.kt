/*
 * Holds the input for a user identified by userId, with each name, email and address field as an
 * Apollo Optional, so a field can be absent, present with a value, or present with null. Equality
 * and hash cover all ten fields.
 */
package unnamed

import com.apollographql.apollo3.api.Optional

@Suppress("unused")
class UserInput(
  val userId: String,
  val firstName: Optional<String?>,
  val lastName: Optional<String?>,
  val email: Optional<String?>,
  val address1: Optional<String?>,
  val address2: Optional<String?>,
  val city: Optional<String?>,
  val stateOrProvince: Optional<String?>,
  val county: Optional<String?>,
  val postalCode: Optional<String?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserInput) return false
    // The Optional wrappers are compared directly, so an absent field and a field present with
    // null are not equal.
    return userId == other.userId &&
        firstName == other.firstName &&
        lastName == other.lastName &&
        email == other.email &&
        address1 == other.address1 &&
        address2 == other.address2 &&
        city == other.city &&
        stateOrProvince == other.stateOrProvince &&
        county == other.county &&
        postalCode == other.postalCode
  }

  override fun hashCode(): Int {
    // Folds in the fields in declaration order with a multiplier of 31, over the same fields that
    // equals compares, so equal inputs hash alike.
    var result = userId.hashCode()
    result = 31 * result + firstName.hashCode()
    result = 31 * result + lastName.hashCode()
    result = 31 * result + email.hashCode()
    result = 31 * result + address1.hashCode()
    result = 31 * result + address2.hashCode()
    result = 31 * result + city.hashCode()
    result = 31 * result + stateOrProvince.hashCode()
    result = 31 * result + county.hashCode()
    result = 31 * result + postalCode.hashCode()
    return result
  }

  override fun toString(): String = """UserInput(userId=$userId, firstName=$firstName, lastName=$lastName, email=$email, address1=$address1, address2=$address2, city=$city, stateOrProvince=$stateOrProvince, county=$county, postalCode=$postalCode)"""
}
