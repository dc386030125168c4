package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The access token's renewal that GraphqlAccessTokenService.renewAccessToken sends: a mutation
 * without variables. The renewed token comes back as the auth cookie (its response handler stores
 * it); the answer itself only says whether it worked, { renewToken { ok } }, read as the same "ok"
 * payload the password reset answers with.
 */
class RenewTokenRequest : GraphQlOperation {
    override fun document(): String = "mutation RenewToken { renewToken { ok } }"

    override fun name(): String = "RenewToken"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun adapter(): Adapter<*> = ObjectAdapter(RenewTokenDataAdapter, false)
}

/** The mutation's data: the renewToken field's payload, null when the server sent none. */
object RenewTokenDataAdapter : Adapter<ResetPasswordPayload?> {
    private val FIELD_NAMES = listOf("renewToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResetPasswordPayload? {
        var payload: ResetPasswordPayload? = null
        while (reader.selectName(FIELD_NAMES) == 0) {
            payload = if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
                null
            } else {
                ObjectAdapter(ResetTokenAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters) as ResetPasswordPayload?
            }
        }
        return payload
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResetPasswordPayload?) {
        writer.name("renewToken")
        if (value == null) writer.nullValue() else ObjectAdapter(ResetTokenAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value)
    }
}
