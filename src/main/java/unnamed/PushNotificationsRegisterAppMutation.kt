package unnamed

data class PushNotificationsRegisterAppMutation(
    val input: PushNotificationsRegisterAppInput
    ) : GraphQlOperation {

    override fun createRequest() = OperationVariables(RegisterAppDataAdapter, false)

    override fun name(): String = "PushNotificationsRegisterApp"
    /**
     * The operation name and the $input variable here must match name() and the key written by
     * writeVariables.
     */
    override fun getOperationText(): String = "mutation PushNotificationsRegisterApp(\$input: PushNotificationsRegisterAppInput!) { pushNotificationsRegisterApp(input: \$input) { isAndroidRegistered } }"
    override fun writeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
        // The input is written as a nested object under the "input" key.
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
