/*
 * Parses and writes the register mutation's response data by reusing the login's payload adapter,
 * so registering and logging in both give a UserLoginMutation.Payload. fromJson keeps calling
 * selectName until no name in RESPONSE_NAMES matches. toJson writes that one field back.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

/**
 * Reads and writes the "data" of [UserRegisterMutation]: `registerV2 { userAccountInfo { __typename
 * ...UserAccountInfoFragment } }`, the same payload as the login's ([UserLoginDataAdapter.Payload]).
 */
object UserRegisterDataAdapter : Adapter<UserRegisterMutation.Data> {
    val RESPONSE_NAMES = listOf("registerV2")

    /**
     * nullable() lets a JSON null for registerV2 come through as a null payload instead of failing
     * the parse.
     */
    private val payloadAdapter = ObjectAdapter(UserLoginDataAdapter.Payload, true).nullable()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRegisterMutation.Data {
        var registerV2: UserLoginMutation.Payload? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If the response has no registerV2 key, this branch never runs and Data gets a
                // null payload.
                0 -> registerV2 = payloadAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UserRegisterMutation.Data(registerV2)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserRegisterMutation.Data) {
        writer.name("registerV2")
        payloadAdapter.toJson(writer, customScalarAdapters, value.registerV2)
    }
}
