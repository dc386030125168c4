package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader

/**
 * The writers of the member inputs' nested objects that GraphqlInputAdapter wraps (InputMemberConsent's
 * checkboxes, InputUpdateMember's userInfo and contactInfo), in its style: each writes the fields of
 * one input object inside the object the caller opened, optional fields only when Present. Inputs are
 * never read back.
 */
object QueryInputs {

    /** One consent checkbox of a member consent ([InputConsentCheckType]): its consent's name and whether it is granted. */
    @JvmField
    val CHECKBOX: JsonAdapter = InputWriter { writer, adapters, value ->
        val checkbox = value as InputConsentCheckType
        writer.name("consentName")
        AdapterRegistry.STRING.dispatch(writer, adapters, checkbox.consentName)
        writer.name("isGranted")
        AdapterRegistry.BOOLEAN.dispatch(writer, adapters, checkbox.isGranted)
    }

    /** The member's profile flags ([InputUpdateMemberUserInfo]): trying to conceive, the chosen skin tone. */
    @JvmField
    val USER_INFO: JsonAdapter = InputWriter { writer, adapters, value ->
        val userInfo = value as InputUpdateMemberUserInfo
        writeOptional(writer, adapters, "precon", userInfo.precon, AdapterRegistry.NULLABLE_BOOLEAN)
        writeOptional(writer, adapters, "skinTonePreference", userInfo.skinTonePreference, AdapterRegistry.NULLABLE_STRING)
    }

    /** The member's contact details ([UpdateMemberContactInfoInput]): names and the mailing address. */
    @JvmField
    val CONTACT_INFO: JsonAdapter = InputWriter { writer, adapters, value ->
        val contact = value as UpdateMemberContactInfoInput
        writeOptional(writer, adapters, "firstName", contact.firstName, AdapterRegistry.NULLABLE_STRING)
        writeOptional(writer, adapters, "lastName", contact.lastName, AdapterRegistry.NULLABLE_STRING)
        val address = contact.mailingAddress
        if (address is Optional.Present<*>) {
            writer.name("mailingAddress")
            address.value?.let { MAILING_ADDRESS_OBJECT.dispatch(writer, adapters, it) } ?: writer.nullValue()
        }
    }

    /** A mailing address ([UpdateMemberMailingAddressInput]), field by field. */
    @JvmField
    val MAILING_ADDRESS: JsonAdapter = InputWriter { writer, adapters, value ->
        val address = value as UpdateMemberMailingAddressInput
        writeOptional(writer, adapters, "addressStreet1", address.addressStreet1, AdapterRegistry.NULLABLE_STRING)
        writeOptional(writer, adapters, "addressStreet2", address.addressStreet2, AdapterRegistry.NULLABLE_STRING)
        writeOptional(writer, adapters, "addressCity", address.addressCity, AdapterRegistry.NULLABLE_STRING)
        writeOptional(writer, adapters, "addressState", address.addressState, AdapterRegistry.NULLABLE_STRING)
        writeOptional(writer, adapters, "addressCountry", address.addressCountry, AdapterRegistry.NULLABLE_STRING)
        writeOptional(writer, adapters, "addressCounty", address.addressCounty, AdapterRegistry.NULLABLE_STRING)
        writeOptional(writer, adapters, "addressPostalCode", address.addressPostalCode, AdapterRegistry.NULLABLE_STRING)
        writeOptional(writer, adapters, "deviceCountry", address.deviceCountry, AdapterRegistry.NULLABLE_STRING)
    }

    private val MAILING_ADDRESS_OBJECT: JsonAdapter = ObjectWrapperAdapter(MAILING_ADDRESS, false)

    private fun writeOptional(writer: JsonWriter, adapters: CustomScalarAdapters, name: String, value: Optional<*>, adapter: JsonAdapter) {
        if (value is Optional.Present<*>) {
            writer.name(name)
            AdapterRegistry.present(adapter).writePresent(writer, adapters, value)
        }
    }

    /** An input writer: writes with [write], and refuses to read (inputs are never read back). */
    private class InputWriter(
        private val write: (JsonWriter, CustomScalarAdapters, Any) -> Unit
    ) : JsonAdapter {
        override fun dispatch(jsonWriter: JsonWriter, adapterContext: CustomScalarAdapters, value: Any) {
            write(jsonWriter, adapterContext, value)
        }

        override fun process(jsonReader2: JsonReader, adapterContext: CustomScalarAdapters): Any =
            throw IllegalStateException("Input type used in output position")
    }
}
