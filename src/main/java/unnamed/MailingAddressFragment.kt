/*
 * Postal address fields, all nullable, so any part of the address may be absent.
 */
package unnamed

data class MailingAddressFragment(
    val addressPostalCode: String?,
    val addressStreet1: String?,
    val addressStreet2: String?,
    val addressCity: String?,
    val addressState: String?,
    val addressProvince: String?,
    val addressCounty: String?,
    val addressCountry: String?
) : DataModel
