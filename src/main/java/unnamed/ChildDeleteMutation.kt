package unnamed

/**
 * GraphQL mutation that deletes a child; equality and hash depend only on input.
 */
class ChildDeleteMutation(
    val input: ChildDeleteInput,
) : q27 {
    companion object {
        /**
         * Takes one non-null DeleteChildInput named $input; the dollar signs are escaped for
         * Kotlin templates.
         */
        const val OPERATION_DOCUMENT =
            "mutation childDelete(\$input: DeleteChildInput!) { deleteChild(input: \$input) }"

        const val OPERATION_NAME = "childDelete"
    }

    override fun a(): v41 {
        return v41(ChildDeleteResponseAdapter, false)
    }

    override fun b(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    override fun c(
        writer: b65,
        customScalarAdapters: cl2
    ) {
        // Writes the variable under the name "input" via InputAdapters.deleteChildInput, matching
        // $input in the document.
        writer.j("input")
        writer.b()
        InputAdapters.deleteChildInput.o(writer, customScalarAdapters, this.input)
        writer.c()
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
