package unnamed

import com.apollographql.apollo3.api.Optional

/**
 * Writers of the input objects that MultiTypeAdapter2's inputs nest (each wrapped there in an
 * ObjectWrapperAdapter, which writes the braces): the removal reason of an id-with-reason input,
 * the registering member's additional profile details and a recently reacted-to baby name. Input
 * types are never read back.
 */
object ObjectAdapters {

    /** A removal reason goes out by its enum name, as ChildDeleteInput's reason does (InputAdapters). */
    @JvmField
    val REASON: JsonAdapter = object : InputOnly() {
        override fun dispatch(jsonWriter: JsonWriter, adapterContext: CustomScalarAdapters, value: Any?) {
            jsonWriter.value((value as Enum<*>).name)
        }
    }

    /** MemberAddlProfileDetails: each present field by its name; absent fields are left out. */
    @JvmField
    val MEMBER_ADDL_PROFILE_DETAILS: JsonAdapter = object : InputOnly() {
        override fun dispatch(jsonWriter: JsonWriter, adapterContext: CustomScalarAdapters, value: Any?) {
            val details = value as MemberAddlProfileDetails
            val fields = listOf(
                "addressStreet1" to details.addressStreet1,
                "addressStreet2" to details.addressStreet2,
                "addressPostalCode" to details.addressPostalCode,
                "addressCity" to details.addressCity,
                "addressState" to details.addressState,
                "addressCountry" to details.addressCountry,
                "addressCounty" to details.addressCounty,
                "addressProvince" to details.addressProvince,
                "addressRegion" to details.addressRegion,
                "deviceCountry" to details.deviceCountry,
                "skinTonePreference" to details.skinTonePreference,
            )
            for ((name, field) in fields) {
                if (field is Optional.Present<*>) {
                    jsonWriter.name(name)
                    AdapterRegistry.NULLABLE_STRING.dispatch(jsonWriter, adapterContext, field.value)
                }
            }
        }
    }

    /** RecentlyReactedToBabynamesInput: the name's id and the reaction's raw value. */
    @JvmField
    val RECENTLY_REACTED_BABYNAME: JsonAdapter = object : InputOnly() {
        override fun dispatch(jsonWriter: JsonWriter, adapterContext: CustomScalarAdapters, value: Any?) {
            val input = value as RecentlyReactedToBabynamesInput
            jsonWriter.name("babynameId")
            AdapterRegistry.STRING.dispatch(jsonWriter, adapterContext, input.babynameId)
            jsonWriter.name("status")
            jsonWriter.value(input.status.rawValue)
        }
    }

    private abstract class InputOnly : JsonAdapter {
        override fun process(jsonReader2: JsonReader2, adapterContext: CustomScalarAdapters): Any? =
            throw IllegalStateException("Input type used in output position")
    }
}
