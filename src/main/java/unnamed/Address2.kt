/*
 * Holds a postal address with an optional second line, US state and county, plus the device's
 * country; toString labels it Address.
 */
package unnamed

data class Address2(
  val addressLine1: String,
  val addressLine2: String?,
  val city: String,
  val usState: RegionCode?,
  val county: String?,
  val postalCode: String,
  val country: String,
  val deviceCountry: String
) {
  override fun toString(): String =
    "Address(addressLine1=$addressLine1, addressLine2=$addressLine2, city=$city, usState=$usState, county=$county, postalCode=$postalCode, country=$country, deviceCountry=$deviceCountry)"
}
