/*
 * Converts the push registration mutation's response data between JSON and its Data object.
 * fromJson reads names until one outside the expected list ends the loop, reading the nested
 * object's flag with BooleanAdapter. toJson writes the same shape back, so its output reads back
 * through fromJson. The nested object, when present, must carry the flag.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the "data" of [PushNotificationsRegisterAppMutation]: the
 * pushNotificationsRegisterApp object with its isAndroidRegistered flag (null when the key is missing).
 */
object RegisterAppDataAdapter : Adapter<PushNotificationsRegisterAppMutation.Data> {
    /**
     * A name's position here is the index selectName returns, so 0 matches
     * pushNotificationsRegisterApp.
     */
    val RESPONSE_NAMES = listOf("pushNotificationsRegisterApp")
    private val REGISTER_APP_NAMES = listOf("isAndroidRegistered")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushNotificationsRegisterAppMutation.Data {
        var registerApp: PushNotificationsRegisterApp? = null
        while (true) {
            // Any result other than 0 ends the loop, leaving the reader ready for the caller.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> registerApp = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull()
                    null
                } else {
                    reader.beginObject()
                    var isAndroidRegistered: Boolean? = null
                    while (true) {
                        when (reader.selectName(REGISTER_APP_NAMES)) {
                            0 -> isAndroidRegistered = BooleanAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    reader.endObject()
                    // A registration object whose flag key never appeared fails here with an
                    // IllegalStateException naming the field.
                    PushNotificationsRegisterApp(checkNotNull(isAndroidRegistered) { "isAndroidRegistered" })
                }
                else -> break
            }
        }
        // A missing key gives the same null as an explicit JSON null.
        return PushNotificationsRegisterAppMutation.Data(registerApp)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushNotificationsRegisterAppMutation.Data) {
        writer.name("pushNotificationsRegisterApp")
        val registerApp = value.pushNotificationsRegisterApp
        if (registerApp == null) {
            // An explicit null is written, so reading it back gives null again.
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("isAndroidRegistered")
            BooleanAdapter.toJson(writer, customScalarAdapters, registerApp.isAndroidRegistered)
            writer.endObject()
        }
    }
}
