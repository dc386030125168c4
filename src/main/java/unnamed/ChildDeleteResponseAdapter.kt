package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the "data" of [ChildDeleteMutation]: the deleteChild scalar, kept as the JSON
 * value it is (null when the key is missing).
 */
object ChildDeleteResponseAdapter : Adapter<ChildDeleteMutation.Data> {
    val RESPONSE_NAMES = listOf("deleteChild")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChildDeleteMutation.Data {
        var deleteChild: Any? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> deleteChild = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ChildDeleteMutation.Data(deleteChild)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChildDeleteMutation.Data) {
        writer.name("deleteChild")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.deleteChild)
    }
}
