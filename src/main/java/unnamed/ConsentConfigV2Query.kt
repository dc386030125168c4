/*
 * Describes the consentConfigV2 GraphQL query: its name, its text, how its variables are written
 * and which adapter reads its response. The text shares one fragment between the checkboxes and
 * the submit button. serializeVariables writes geoLocated and stateOfResidence only when they are
 * PresentValue. It always writes userAction, either as null or as the enum's raw string. Data
 * holds the parsed result.
 */
package unnamed

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present

data class ConsentConfigV2Query(
    val geoLocated: Optional2<String>,
    val stateOfResidence: Optional2<String>,
    val userAction: PresentValue<UserAction>
) : GraphQlOperation {
    override fun name() = "consentConfigV2"

    /**
     * The alias consents renames value, so the response carries the field under consents and the
     * adapter must read it by that key.
     */
    override fun document(): String =
        "query consentConfigV2(\$geoLocated: String, \$stateOfResidence: String, \$userAction: UserAction) { consentConfigV2(geoLocated: \$geoLocated, stateOfResidence: \$stateOfResidence, userAction: \$userAction) { name version expirationInMonths consents: value { checkboxes { __typename ...ConsentComponentData } submitButton { __typename ...ConsentComponentData } } } }  fragment ConsentComponentData on ComponentConsentConfig { checked consentTypes consentTypesIfNotChecked required errorMessage name text links { destination end start } sortOrder textLocation title visible }"

    /**
     * An absent optional writes neither a name nor a value, so the variable is left out of the
     * object entirely rather than sent as null.
     */
    override fun serializeVariables(writer: GraphqlJsonWriter, customScalarAdapters: ScalarAdapterRegistry) {
        if (geoLocated is PresentValue) {
            writer.name("geoLocated")
            // The unchecked cast widens the type to a nullable String so that the nullable string
            // adapter accepts it.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, geoLocated as PresentValue<String?>)
        }
        if (stateOfResidence is PresentValue) {
            writer.name("stateOfResidence")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, stateOfResidence as PresentValue<String?>)
        }
        writer.name("userAction")
        val value = userAction.value
        if (value == null) {
            writer.nullValue()
        } else {
            // Written as the enum's raw string, as MixedTypeAdapter's enum kind writes it.
            writer.value(value.rawValue)
        }
    }

    /**
     * The false argument means the object adapter parses the response without buffering it first.
     */
    override fun adapter(): com.apollographql.apollo3.api.Adapter<*> =
        com.apollographql.apollo3.api.ObjectAdapter(ConsentConfigV2DataAdapter.INSTANCE, false)

    /** The query's result: the consent configuration for the user action, or null when none applies. */
    data class Data(val consentConfigV2: ConsentConfigV2?)
}
