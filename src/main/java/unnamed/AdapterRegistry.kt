/*
 * Writing and reading take separate paths: every scalar adapter writes through one recursive
 * writeValue, chosen by the value's runtime type, while reading goes to the Apollo adapter it was
 * built with. The nullable adapters handle JSON null in both directions before the wrapped adapter
 * is reached, and PresentAdapter adds or removes the Optional.Present wrapper around an inner
 * adapter.
 */
package unnamed

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

/**
 * The GraphQL layer's built-in scalar adapters over [JsonAdapter] (String, the nullable String,
 * Int and Boolean, and any JSON value), and the wrapper that writes a given optional input field.
 * Reading goes through Apollo's own scalar adapters, whose reader the layer shares.
 */
object AdapterRegistry {

    @JvmField
    val STRING: JsonAdapter = ScalarAdapter(StringAdapter)

    @JvmField
    val INT: JsonAdapter = ScalarAdapter(IntAdapter)

    @JvmField
    val BOOLEAN: JsonAdapter = ScalarAdapter(BooleanAdapter)

    @JvmField
    val ANY: JsonAdapter = ScalarAdapter(AnyAdapter)

    /**
     * Built from the plain adapters above, so these must stay declared after them; object
     * properties initialize in declaration order, and an earlier position would wrap a still-null
     * field.
     */
    @JvmField
    val NULLABLE_STRING: JsonAdapter = NullableAdapter(STRING)

    @JvmField
    val NULLABLE_INT: JsonAdapter = NullableAdapter(INT)

    @JvmField
    val NULLABLE_BOOLEAN: JsonAdapter = NullableAdapter(BOOLEAN)

    /** Wraps [adapter] for a field given as Optional.Present: the present value is written. */
    @JvmStatic
    fun present(adapter: JsonAdapter): PresentAdapter = PresentAdapter(adapter)

    /** Writes a scalar or a JSON tree (maps, lists, strings, numbers, booleans, null). */
    private class ScalarAdapter(private val reading: com.apollographql.apollo3.api.Adapter<*>) : JsonAdapter {
        override fun dispatch(jsonWriter: JsonWriter, adapterContext: CustomScalarAdapters, value: Any?) {
            // The scalar kind is not checked here, so STRING given 3 writes the number 3, and INT
            // given "3" writes a string.
            writeValue(jsonWriter, value)
        }

        override fun process(jsonReader2: JsonReader2, adapterContext: CustomScalarAdapters): Any? =
            reading.fromJson(jsonReader2, adapterContext)
    }

    private class NullableAdapter(private val wrapped: JsonAdapter) : JsonAdapter {
        override fun dispatch(jsonWriter: JsonWriter, adapterContext: CustomScalarAdapters, value: Any?) {
            if (value == null) jsonWriter.nullValue() else wrapped.dispatch(jsonWriter, adapterContext, value)
        }

        override fun process(jsonReader2: JsonReader2, adapterContext: CustomScalarAdapters): Any? {
            // Peeking leaves a non-null value in place for the wrapped reader; skipValue consumes
            // the null token, so the reader ends up past it, as it would after any value that was
            // read.
            if (jsonReader2.peek() == com.apollographql.apollo3.api.json.JsonReader.Token.NULL) {
                jsonReader2.skipValue()
                return null
            }
            return wrapped.process(jsonReader2, adapterContext)
        }
    }

    /**
     * Writing needs an Optional.Present and fails with ClassCastException on anything else;
     * reading always yields Present, even around a null that the inner adapter returned.
     */
    class PresentAdapter(private val wrapped: JsonAdapter) : JsonAdapter {
        fun writePresent(writer: JsonWriter, adapters: CustomScalarAdapters, value: Optional.Present<*>) {
            wrapped.dispatch(writer, adapters, value.value)
        }

        override fun dispatch(jsonWriter: JsonWriter, adapterContext: CustomScalarAdapters, value: Any?) {
            writePresent(jsonWriter, adapterContext, value as Optional.Present<*>)
        }

        override fun process(jsonReader2: JsonReader2, adapterContext: CustomScalarAdapters): Any? =
            Optional.Present(wrapped.process(jsonReader2, adapterContext))
    }

    /**
     * Example: mapOf("a" to listOf(1, null)) writes {"a":[1,null]}. Only the listed types are
     * accepted; a Float, a Short or a Set reaches the else branch and throws.
     */
    private fun writeValue(writer: JsonWriter, value: Any?) {
        when (value) {
            null -> writer.nullValue()
            is String -> writer.value(value)
            is Boolean -> writer.value(value)
            is Int -> writer.value(value)
            is Long -> writer.value(value)
            is Double -> writer.value(value)
            is TextValue -> writer.value(value)
            is Map<*, *> -> {
                writer.beginObject()
                // Keys are written with toString, so a key 1 becomes "1" and a null key becomes
                // "null"; entries follow the map's own iteration order.
                for ((key, item) in value) {
                    writer.name(key.toString())
                    writeValue(writer, item)
                }
                writer.endObject()
            }
            is List<*> -> {
                writer.beginArray()
                for (item in value) writeValue(writer, item)
                writer.endArray()
            }
            else -> throw IllegalStateException("Cannot write $value to Json")
        }
    }
}
