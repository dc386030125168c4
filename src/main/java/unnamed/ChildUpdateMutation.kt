package unnamed

data class ChildUpdateMutation(
    val input: UpdateChildInput
) : GraphQlOperation {
    override fun name(): String {
        return "childUpdate"
    }

    override fun document(): String {
        // The operation name matches name(). The selection asks for __typename plus the
        // BabyInfoFragment fields, and that fragment is defined in this same string.
        return "mutation childUpdate(\$input: UpdateChildInput!) { updateChild(input: \$input) { __typename ...BabyInfoFragment } }  fragment BabyInfoFragment on BabyInfo { id active birthDate name gender imageUrl stageletterEmail bulletinEmail createDate updateDate }"
    }

    override fun variables(): ObjectAdapter {
        return ObjectAdapter(ChildUpdateMutationDataAdapter, false)
    }

    /**
     * Writes the value under the key "input", which matches the $input variable declared in the
     * document.
     */
    override fun marshal(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        val adapter: InputAdapter = InputAdapters.updateChildInput
        writer.beginArray()
        adapter.dispatch(writer, customScalarAdapters, input)
        writer.endArray()
    }
}
