/*
 * Converts the update mutation's data object between JSON and ChildUpdateMutation.Data, handing
 * its single updateChild field to a buffered, nullable wrapper around ChildDataAdapter.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

/**
 * Reads and writes the "data" of [ChildUpdateMutation]: updateChild, the child as ChildDataAdapter
 * reads it (__typename, then the BabyInfoFragment fields after a rewind, hence buffered).
 */
object ChildUpdateMutationDataAdapter : Adapter<ChildUpdateMutation.Data> {
    val RESPONSE_NAMES = listOf("updateChild")

    /**
     * Buffering (true) lets ChildDataAdapter rewind after reading __typename; nullable() turns a
     * JSON null into a null updateChild and writes a null value back as null.
     */
    private val childAdapter = ObjectAdapter(ChildDataAdapter, true).nullable()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChildUpdateMutation.Data {
        var updateChild: CreateChildData? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> updateChild = childAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without the updateChild key still succeeds, with updateChild left null.
        return ChildUpdateMutation.Data(updateChild)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChildUpdateMutation.Data) {
        writer.name("updateChild")
        childAdapter.toJson(writer, customScalarAdapters, value.updateChild)
    }
}
