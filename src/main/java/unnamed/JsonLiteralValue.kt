/*
 * Keeps a JSON primitive's content as text with an isString flag; that flag decides both equality
 * and whether toString prints the content quoted.
 */
package unnamed

import kotlinx.serialization.json.JsonPrimitive

/**
 * JSON primitive that keeps its content as a string; string values are printed quoted.
 */
internal class JsonLiteralValue(
    content: Any,
    override val isString: Boolean,
    private val inlineDescriptor: SerialDescriptor? = null
) : JsonPrimitive() {
    /**
     * Content is converted with toString once, so 1 and "1" give the same text and differ only by
     * isString.
     */
    override val content = content.toString()

    init {
        // A supplied inline descriptor must describe an inline type, else construction throws
        // IllegalArgumentException.
        require(inlineDescriptor == null || inlineDescriptor.isInline)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsonLiteralValue) return false

        // inlineDescriptor plays no part here, so literals that differ only in it compare equal;
        // hashCode uses the same two fields to stay consistent.
        if (isString != other.isString) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isString.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return if (isString) {
            val builder = StringBuilder()
            JsonQuoting.printQuoted(content, builder)
            builder.toString()
        } else {
            content
        }
    }
}
