/*
 * Immutable input for updating a member's mailing address. Eight Optional2 fields come from the
 * constructor, and six more are fixed to AbsentValue in init. equals, hashCode and toString cover
 * all fourteen fields. Because the six fixed ones are always AbsentValue, two instances differ
 * only through their constructor values.
 */
package unnamed

class UpdateMemberMailingAddressInput(
    val addressStreet1: Optional2<String?>,
    val addressStreet2: Optional2<String?>,
    val addressCity: Optional2<String?>,
    val addressState: Optional2<String?>,
    val addressCountry: Optional2<String?>,
    val addressCounty: Optional2<String?>,
    val addressPostalCode: Optional2<String?>,
    val deviceCountry: Optional2<String?>,
) {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is UpdateMemberMailingAddressInput) {
                val that = other
                // Compares field by field through each Optional2's equals, in the same order that
                // hashCode and toString use.
                if (addressStreet1 == that.addressStreet1 && addressStreet2 == that.addressStreet2 && addressCity == that.addressCity && addressState == that.addressState && addressCountry == that.addressCountry && addressCounty == that.addressCounty && addressRegion == that.addressRegion && addressProvince == that.addressProvince && addressPostalCode == that.addressPostalCode && deviceCountry == that.deviceCountry && postalCode == that.postalCode && city == that.city && region == that.region && country == that.country) {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * Starts from addressStreet1's hash times 31 and folds the next twelve fields through
     * FormatUtils.hashStep. country's hash is added last, without a further multiply.
     */
    override fun hashCode(): Int {
        var result = addressStreet1.hashCode() * 31
        result = FormatUtils.hashStep(addressStreet2, result, 31)
        result = FormatUtils.hashStep(addressCity, result, 31)
        result = FormatUtils.hashStep(addressState, result, 31)
        result = FormatUtils.hashStep(addressCountry, result, 31)
        result = FormatUtils.hashStep(addressCounty, result, 31)
        result = FormatUtils.hashStep(addressRegion, result, 31)
        result = FormatUtils.hashStep(addressProvince, result, 31)
        result = FormatUtils.hashStep(addressPostalCode, result, 31)
        result = FormatUtils.hashStep(deviceCountry, result, 31)
        result = FormatUtils.hashStep(postalCode, result, 31)
        result = FormatUtils.hashStep(city, result, 31)
        result = FormatUtils.hashStep(region, result, 31)
        return country.hashCode() + result
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        // The printed prefix is InputUpdateMemberMailingAddress, not the class name, so logs show
        // that label.
        stringBuilder.append("InputUpdateMemberMailingAddress(addressStreet1=")
        stringBuilder.append(addressStreet1)
        stringBuilder.append(", addressStreet2=")
        stringBuilder.append(addressStreet2)
        stringBuilder.append(", addressCity=")
        // Each appendFields call appends a value, a label, a second value and the next label, so
        // the value for that trailing label is appended by the following call.
        FormatUtils.appendFields(stringBuilder, addressCity, ", addressState=", addressState, ", addressCountry=")
        FormatUtils.appendFields(stringBuilder, addressCountry, ", addressCounty=", addressCounty, ", addressRegion=")
        FormatUtils.appendFields(stringBuilder, addressRegion, ", addressProvince=", addressProvince, ", addressPostalCode=")
        FormatUtils.appendFields(stringBuilder, addressPostalCode, ", deviceCountry=", deviceCountry, ", postalCode=")
        FormatUtils.appendFields(stringBuilder, postalCode, ", city=", city, ", region=")
        stringBuilder.append(region)
        stringBuilder.append(", country=")
        stringBuilder.append(country)
        stringBuilder.append(')')
        return stringBuilder.toString()
    }

    val country: Optional2<String?>
    val region: Optional2<String?>
    val city: Optional2<String?>
    val postalCode: Optional2<String?>
    val addressProvince: Optional2<String?>
    val addressRegion: Optional2<String?>

    /**
     * The chain assigns AbsentValue to all six fields: addressRegion first, then each field takes
     * the one set before it.
     */
    init {
        addressRegion = AbsentValue
        addressProvince = addressRegion
        postalCode = addressProvince
        city = postalCode
        region = city
        country = region
    }
}
