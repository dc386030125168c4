/*
 * Holds a member consent input as Apollo Optional values: a name, a version, an optional state of
 * residence and a checkbox list. The checkbox list must be passed as Optional.Present.
 * geoLocatedCountry is always Optional.Absent. equals, hashCode and toString cover all five
 * properties, so two instances are equal only when every field matches.
 */
package unnamed

import com.apollographql.apollo3.api.Optional

class InputMemberConsent(
    val name: String,
    val version: Int,
    val stateOfResidence: Optional<String>,
    checkboxes: Optional.Present<List<InputConsentCheckType>>
) {
    val geoLocatedCountry: Optional<String> = Optional.Absent
    val checkboxes: Optional<List<InputConsentCheckType>> = checkboxes

    override fun equals(other: Any?): Boolean {
        return this === (other ?: return false) ||
                ((other is InputMemberConsent) &&
                        ((name == other.name) &&
                                (version == other.version) &&
                                (stateOfResidence == other.stateOfResidence) &&
                                (geoLocatedCountry == other.geoLocatedCountry) &&
                                (checkboxes == other.checkboxes)))
    }

    override fun hashCode(): Int {
        // Folds the same five fields that equals compares, multiplying by 31 at each step, so
        // equal objects always hash alike.
        var hashCode = name?.hashCode() ?: 0
        hashCode = (hashCode * 31) + (version?.hashCode() ?: 0)
        hashCode = (hashCode * 31) + (stateOfResidence?.hashCode() ?: 0)
        hashCode = (hashCode * 31) + (geoLocatedCountry?.hashCode() ?: 0)
        hashCode = (hashCode * 31) + (checkboxes?.hashCode() ?: 0)
        return hashCode
    }

    override fun toString(): String {
        return "InputMemberConsent(name=$name, version=$version, stateOfResidence=$stateOfResidence, geoLocatedCountry=$geoLocatedCountry, checkboxes=$checkboxes)"
    }
}
