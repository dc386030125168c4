/*
 * Describes the GraphQL mutation that creates a child from a CreateChildInput and reads back the
 * BabyInfoFragment fields. Its GraphQlOperation overrides supply the operation name, query text,
 * response adapter and variable serialization. Equality and hashing depend only on the input, so
 * two mutations with equal inputs compare equal.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

class ChildCreateMutation(input: CreateChildInput) : GraphQlOperation {
	val input: CreateChildInput

	init {
		this.input = input
	}

	override fun name(): String {
		return "childCreate"
	}

	override fun document(): String {
		return "mutation childCreate(\$input: CreateChildInput!) { createChild(input: \$input) { __typename ...BabyInfoFragment } }  fragment BabyInfoFragment on BabyInfo { id active birthDate name gender imageUrl stageletterEmail bulletinEmail createDate updateDate }"
	}

	override fun adapter(): ObjectAdapter<Any?> {
		return ObjectAdapter(CreateChildAdapter.INSTANCE, false)
	}

	override fun serializeVariables(writer: JsonWriter, scalarAdapters: CustomScalarAdapters) {
		writer.name("input")
		val inputAdapter = InputAdapters.createChildInput
		// Emits {"input": {...}}: the adapter writes the input's fields between the object
		// brackets opened and closed here.
		writer.beginObject()
		inputAdapter.toJson(writer, scalarAdapters, this.input)
		writer.endObject()
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ChildCreateMutation) return false
		val that = other
		if (input != that.input) return false
		return true
	}

	override fun hashCode(): Int {
		return input.hashCode()
	}

	override fun toString(): String {
		return "ChildCreateMutation(input=$input)"
	}
}
