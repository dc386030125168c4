/*
 * Describes a GraphQL mutation that updates one child and reads it back through BabyInfoFragment.
 * The caller builds it with an UpdateChildInput. The client sends name() and document() as the
 * request, writes the input variable with serializeVariables, and parses the response into Data
 * with adapter().
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class ChildUpdateMutation(
    val input: UpdateChildInput
) : GraphQlOperation {
    override fun name(): String {
        return "childUpdate"
    }

    override fun document(): String {
        return "mutation childUpdate(\$input: UpdateChildInput!) { updateChild(input: \$input) { __typename ...BabyInfoFragment } }  fragment BabyInfoFragment on BabyInfo { id active birthDate name gender imageUrl stageletterEmail bulletinEmail createDate updateDate }"
    }

    /** The response's data: the updated child (its __typename and BabyInfoFragment), or null. */
    data class Data(val updateChild: CreateChildData?)

    override fun adapter(): ObjectAdapter<Data> {
        return ObjectAdapter(ChildUpdateMutationDataAdapter, false)
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        val adapter = InputAdapters.updateChildInput
        // Wraps what the input adapter writes in one JSON object, named input by the line above.
        writer.beginObject()
        adapter.toJson(writer, customScalarAdapters, input)
        writer.endObject()
    }
}
