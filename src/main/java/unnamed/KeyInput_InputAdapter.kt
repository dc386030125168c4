package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The Apollo input adapter of KeyInput, the calendar events query's exclusiveStartKey (the last
 * key of the previous page): writes its pk, sk and updateDate fields. An input type is never read
 * back.
 */
object KeyInput_InputAdapter : Adapter<KeyInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): KeyInput =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: KeyInput) {
        writer.name("pk")
        StringAdapter.toJson(writer, customScalarAdapters, value.pk)
        writer.name("sk")
        StringAdapter.toJson(writer, customScalarAdapters, value.sk)
        writer.name("updateDate")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.updateDate)
    }
}
