/*
 * Reads and writes a JsonObject as a map of string keys to JSON elements through MapSerializer,
 * first calling asJsonDecoder or asJsonEncoder, which in kotlinx.serialization require a JSON
 * format.
 */
package unnamed

import kotlinx.serialization.json.JsonObject

object JsonObjectSerializer : KSerializer<JsonObject> {

    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObject {
        decoder.asJsonDecoder()
        val map = MapSerializer(String.serializer(), JsonElementSerializer).deserialize(decoder)
        return JsonObject(map)
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        encoder.asJsonEncoder()
        MapSerializer(String.serializer(), JsonElementSerializer).serialize(encoder, value)
    }
}
