/*
 * Maps between JSON and MailingAddressFragment by position. Index i of RESPONSE_NAMES, of the
 * constructor arguments in fromJson and of the fields list in toJson must name the same field, so
 * a reorder in one place must be made in all three.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The MailingAddressFragment's fields read and written field by field (AddressAdapter reads the
 * fragment after the object's __typename). Every field is a nullable string; an absent one stays null.
 */
object MailingAddress2Adapter {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
        "addressPostalCode", "addressStreet1", "addressStreet2", "addressCity",
        "addressState", "addressProvince", "addressCounty", "addressCountry",
    )

    @JvmStatic
    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MailingAddressFragment {
        val values = arrayOfNulls<String>(RESPONSE_NAMES.size)
        while (true) {
            val index = reader.selectName(RESPONSE_NAMES)
            // A negative index ends the object; names never selected keep their null slot.
            if (index < 0) break
            // The slot follows the name's position: "addressCity" is index 3, so it becomes the
            // fourth constructor argument. A repeated name overwrites its earlier value.
            values[index] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        return MailingAddressFragment(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7])
    }

    @JvmStatic
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MailingAddressFragment) {
        val fields = listOf(
            value.addressPostalCode, value.addressStreet1, value.addressStreet2, value.addressCity,
            value.addressState, value.addressProvince, value.addressCounty, value.addressCountry,
        )
        for (i in RESPONSE_NAMES.indices) {
            writer.name(RESPONSE_NAMES[i])
            // Every field is written, null ones as JSON null, so the output always carries all
            // eight names.
            NullableStringAdapter.toJson(writer, customScalarAdapters, fields[i])
        }
    }
}
