/*
 * Profile-details input made of Apollo Optional fields. Equality, hash and text form each cover
 * all eleven fields in declared order, so instances act as plain values, usable as map keys.
 */
package unnamed

import com.apollographql.apollo3.api.Optional

/**
 * Only deviceCountry comes from the constructor. Every other field is fixed to Optional.Absent, so
 * two instances can differ only in deviceCountry.
 */
class MemberAddlProfileDetails(
    deviceCountry: Optional<String?>
) {
    /**
     * Absent means the field is left out of the input entirely, unlike Optional.Present(null),
     * which carries an explicit null.
     */
    val addressStreet1: Optional<String?> = Optional.Absent
    val addressStreet2: Optional<String?> = Optional.Absent
    val addressPostalCode: Optional<String?> = Optional.Absent
    val addressCity: Optional<String?> = Optional.Absent
    val addressState: Optional<String?> = Optional.Absent
    val addressCountry: Optional<String?> = Optional.Absent
    val addressCounty: Optional<String?> = Optional.Absent
    val addressProvince: Optional<String?> = Optional.Absent
    val addressRegion: Optional<String?> = Optional.Absent
    /**
     * Stored as passed in: Absent and Present(null) stay distinct and compare unequal.
     */
    val deviceCountry: Optional<String?> = deviceCountry
    val skinTonePreference: Optional<String?> = Optional.Absent

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberAddlProfileDetails) return false
        // Each field uses the Optional's own equals, so present values compare by their wrapped
        // string.
        return addressStreet1 == other.addressStreet1 &&
            addressStreet2 == other.addressStreet2 &&
            addressPostalCode == other.addressPostalCode &&
            addressCity == other.addressCity &&
            addressState == other.addressState &&
            addressCountry == other.addressCountry &&
            addressCounty == other.addressCounty &&
            addressProvince == other.addressProvince &&
            addressRegion == other.addressRegion &&
            deviceCountry == other.deviceCountry &&
            skinTonePreference == other.skinTonePreference
    }

    /**
     * Folds each field's hash left to right as h * 31 + next, in the same order equals uses; with
     * ten fixed fields, only deviceCountry's hash changes the result between instances.
     */
    override fun hashCode(): Int =
        ((((((((((addressStreet1.hashCode() * 31 + addressStreet2.hashCode()) * 31 + addressPostalCode.hashCode()) * 31 + addressCity.hashCode()) * 31 + addressState.hashCode()) * 31 + addressCountry.hashCode()) * 31 + addressCounty.hashCode()) * 31 + addressProvince.hashCode()) * 31 + addressRegion.hashCode()) * 31 + deviceCountry.hashCode()) * 31 + skinTonePreference.hashCode())

    /**
     * Writes every field in declared order, each shown by its Optional's own toString.
     */
    override fun toString(): String = "InputRegisterV2MemberAddlProfileDetails(addressStreet1=$addressStreet1" +
        ", addressStreet2=$addressStreet2" +
        ", addressPostalCode=$addressPostalCode" +
        ", addressCity=$addressCity" +
        ", addressState=$addressState" +
        ", addressCountry=$addressCountry" +
        ", addressCounty=$addressCounty" +
        ", addressProvince=$addressProvince" +
        ", addressRegion=$addressRegion" +
        ", deviceCountry=$deviceCountry" +
        ", skinTonePreference=$skinTonePreference" +
        ')'
}
