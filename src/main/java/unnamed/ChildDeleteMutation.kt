package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * GraphQL mutation that deletes a child; equality and hash depend only on input.
 */
class ChildDeleteMutation(
    val input: ChildDeleteInput,
) : GraphQlOperation {
    companion object {
        /**
         * Takes one non-null DeleteChildInput named $input; the dollar signs are escaped for
         * Kotlin templates.
         */
        const val OPERATION_DOCUMENT =
            "mutation childDelete(\$input: DeleteChildInput!) { deleteChild(input: \$input) }"

        const val OPERATION_NAME = "childDelete"
    }

    /** The response's data: deleteChild's value as the server sends it. */
    data class Data(val deleteChild: Any?)

    override fun adapter(): ObjectAdapter<Data> {
        return ObjectAdapter(ChildDeleteResponseAdapter, false)
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Writes the variable under the name "input" via InputAdapters.deleteChildInput, matching
        // $input in the document.
        writer.name("input")
        writer.beginObject()
        InputAdapters.deleteChildInput.toJson(writer, customScalarAdapters, this.input)
        writer.endObject()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChildDeleteMutation) return false

        if (input != other.input) return false

        return true
    }

    override fun hashCode(): Int {
        return input.hashCode()
    }

    override fun toString(): String {
        return "ChildDeleteMutation(input=${this.input})"
    }
}
