/*
 * GraphQL mutation that registers the app for push notifications and returns whether Android is
 * registered. The document names one variable, input, which serializeVariables writes through the
 * generated input adapter, and responses are parsed by RegisterAppDataAdapter.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class PushNotificationsRegisterAppMutation(
    val input: PushNotificationsRegisterAppInput
    ) : GraphQlOperation {

    /** The response's data: the registration result, null when the server sends none. */
    data class Data(val pushNotificationsRegisterApp: PushNotificationsRegisterApp?)

    /**
     * The false flag passes through to ObjectAdapter.
     */
    override fun adapter() = ObjectAdapter(RegisterAppDataAdapter, false)

    override fun name(): String = "PushNotificationsRegisterApp"
    override fun document(): String = "mutation PushNotificationsRegisterApp(\$input: PushNotificationsRegisterAppInput!) { pushNotificationsRegisterApp(input: \$input) { isAndroidRegistered } }"
    override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
        // The variable name must match $input in the document for the server to bind it.
        writer.name("input")
        writer.beginObject()
        InputAdapters.pushNotificationsRegisterAppInput.toJson(
            writer,
            adapters,
            input
        )
        writer.endObject()
    }

}
