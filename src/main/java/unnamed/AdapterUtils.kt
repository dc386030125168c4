package unnamed

/**
 * Helpers of the GraphQL layer's JSON adapters ([JsonAdapter]): reading a raw string value (an
 * enum's raw value), the error an input-only adapter raises when asked to read, and writing one
 * field value followed by the next field's name.
 */
object AdapterUtils {

    /** The next value of [reader] as a string, read with the layer's String adapter. */
    @JvmStatic
    fun readString(reader: JsonReader2, adapters: CustomScalarAdapters): String =
        AdapterRegistry.STRING.process(reader, adapters) as String

    /** The error of an adapter that can only write, asked to read at [reader]'s position. */
    @JvmStatic
    fun createException(reader: JsonReader2, adapters: CustomScalarAdapters, message: String): IllegalStateException =
        IllegalStateException(message)

    /** Writes [value] with [adapter], then the name of the field that follows ([nextName]). */
    @JvmStatic
    fun dispatchWithNamedValue(value: Any?, adapter: JsonAdapter, writer: JsonWriter, context: CustomScalarAdapters, nextName: String) {
        adapter.dispatch(writer, context, value)
        writer.name(nextName)
    }
}
