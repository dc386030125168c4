/*
 * A postal address holding town, county, postcode and address lines, each group of up to four
 * lines; every field may be null.
 */
package unnamed

data class AddressDataUkPaf(
  @hi8("Town") val town: String?,
  @hi8("County") val county: String?,
  @hi8("Postcode") val postcode: String?,
  @hi8("AddressReturns") val addressLines: List<AddressLines>?,
) {
  data class AddressLines(
    @hi8("Address1") val line1: String?,
    @hi8("Address2") val line2: String?,
    @hi8("Address3") val line3: String?,
    @hi8("Address4") val line4: String?,
  )
}
