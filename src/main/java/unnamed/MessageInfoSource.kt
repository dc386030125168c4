package unnamed

/**
 * Hands out the schema info of a protobuf message class (the datastore protobuf runtime's message
 * info factory): whether it knows the class, and the class's info.
 */
interface MessageInfoSource {

    fun isSupported(cls: Class<*>): Boolean

    fun messageInfoFor(cls: Class<*>): MessageSchemaInfo?
}
