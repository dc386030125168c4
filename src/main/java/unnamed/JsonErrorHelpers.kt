/*
 * Builds the exceptions and failures for JSON decoding and encoding errors: trailing commas,
 * non-finite numbers, unusable map keys and unexpected tokens. Each message states the problem
 * and, where a builder option allows the input, names that option. It also wraps an input stream
 * as a reader source with its own timeout.
 */
package unnamed

import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.JsonEncodingException
import java.io.InputStream

/**
 * kotlinx-serialization's JSON lexer/encoder error helpers (trailing comma, non-finite values, map keys, unexpected tokens) and Gson's reader set-up: library code that R8 had merged into AppHelpers. No app code calls it; like the library copies named in the README, it stays out of the build.
 */
object JsonErrorHelpers {
    fun throwTrailingComma(lexer: ButtonProperties, entity: String): Nothing {
        val message = "Trailing comma before the end of JSON " + entity
        // The position reported is one before the lexer's current position.
        val position = lexer.currentPosition - 1
        lexer.fail(position, message, "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingCommas = true' in 'Json {}' builder to support them.")
        throw null!!
    }

    /**
     * Each call gets a fresh Timeout, so separate readers never share one.
     */
    fun createJsonReader(stream: InputStream): InputStreamSource {
        return InputStreamSource(
            stream,
            Timeout()
        )
    }

    fun throwNonFiniteError(lexer: ButtonProperties, number: Number): Nothing {
        ButtonProperties.failDefault(lexer, "Unexpected special floating-point value $number. By default, non-finite floating point values are prohibited " + "because they do not conform JSON specification", 0, "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'", 2)
        throw null!!
    }

    /**
     * The encoder's output so far is shortened for the message with offset -1, and the message's
     * hint names the builder option that permits such values.
     */
    fun nonFiniteEncodingException(number: Number, output: String): JsonEncodingException {
        return JsonEncodingException("Unexpected special floating-point value $number. By default, non-finite floating point values are prohibited " + "because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" + "Current output: " + AppHelpers.abbreviateForError(-1, output))
    }

    /**
     * The message names the key's serial name and kind, and points to structured map keys, which
     * write the map as alternating key and value entries.
     */
    fun invalidMapKeyException(keyDescriptor: SerialDescriptor): JsonEncodingException {
        return JsonEncodingException(
            "Value of type '" + keyDescriptor.serialName + "' can't be used in JSON as a key in the map. It should have either " + "primitive or enum kind, but its kind is '" + keyDescriptor.kind + "'.\n" + "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
        )
    }

    fun jsonInputException(input: CharSequence, offset: Int, message: String): JsonDecodingException {
        // The shortened input is appended to the message before the offset prefix is added by the
        // next method.
        val messageWithInput = message + "\nJSON input: " + AppHelpers.abbreviateForError(offset, input)
        return unexpectedTokenException(offset, messageWithInput)
    }

    fun unexpectedTokenException(offset: Int, description: String): JsonDecodingException {
        // A negative offset leaves the description as it is. Offset 5 with description x gives
        // "Unexpected JSON token at offset 5: x".
        val message = if (offset >= 0) {
            "Unexpected JSON token at offset $offset: $description"
        } else {
            description
        }
        return JsonDecodingException(message)
    }
}
