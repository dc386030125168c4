/*
 * Reads and writes the coupon form of LoyaltyReward3 as JSON, one field at a time, from functions
 * in the companion. fromJson walks the object's fields by their position in NAMES, keeps each
 * value in a local, then checks the required fields in a fixed order and throws on the first one
 * missing. toJson writes the same fields in the same order into an object the caller has already
 * opened; it buffers the two nested objects in a JsonMapWriter unless the writer is one.
 */
package unnamed

import kotlin.collections.listOf

abstract class CouponJsonAdapter : JsonAdapter<LoyaltyReward3.Coupon> {
    companion object {
        /**
         * A name's position is its case number in fromJson, so inserting or reordering names
         * shifts every later case. Entries 0 to 10 are required and 11 to 15 are optional.
         */
        val NAMES: List<String> = listOf(
            "id", "publicId", "type", "pointCost", "title",
            "listImage", "detailTitle", "description", "detailImage", "termsUrl", "startDate", "endDate",
            "stock", "lowStockThreshold", "couponExpirationDate", "partnerUrl"
        )

        public fun fromJson(reader: JsonReader2, adapterContext: AdapterContext): LoyaltyReward3.Coupon {
            var id: String? = null
            var publicId: String? = null
            var type: LoyaltyRewardType? = null
            var pointCost: Int? = null
            var title: String? = null
            var listImage: ListImage? = null
            var detailTitle: String? = null
            var description: String? = null
            var detailImage: DetailImage? = null
            var termsUrl: String? = null
            var startDate: String? = null
            var endDate: String? = null
            var stock: Int? = null
            var lowStockThreshold: Int? = null
            var couponExpirationDate: String? = null
            var partnerUrl: String? = null
            while (true) {
                // selectName gives the current field's index in NAMES; any result outside 0..15
                // ends the loop.
                when (reader.selectName(NAMES)) {
                    // Required strings are cast to non-null String right away.
                    0 -> id = Adapters.stringAdapter.process(reader, adapterContext) as String
                    1 -> publicId = Adapters.stringAdapter.process(reader, adapterContext) as String
                    2 -> {
                        // The raw string is matched against each type's rawValue, and a value with
                        // no match becomes UNKNOWN__ instead of failing. A JSON null fails at the
                        // not-null assertion.
                        val __typename = reader.nextString()!!
                        type = LoyaltyRewardType.entries.firstOrNull { it.rawValue == __typename } ?:
                                LoyaltyRewardType.UNKNOWN__
                    }
                    3 -> pointCost = Adapters.intAdapter.process(reader, adapterContext) as Int
                    4 -> title = Adapters.stringAdapter.process(reader, adapterContext) as String
                    5 -> listImage = OperationVariables(ListImageJsonAdapter, true).process(reader, adapterContext) as ListImage
                    6 -> detailTitle = Adapters.stringAdapter.process(reader, adapterContext) as String
                    7 -> description = Adapters.stringAdapter.process(reader, adapterContext) as String
                    8 -> detailImage = OperationVariables(TypenameObjectAdapter, true).process(reader, adapterContext) as DetailImage
                    9 -> termsUrl = Adapters.stringAdapter.process(reader, adapterContext) as String
                    10 -> startDate = Adapters.stringAdapter.process(reader, adapterContext) as String
                    // Fields 11 to 15 use the nullable adapters and stay null when absent or null
                    // in the JSON.
                    11 -> endDate = Adapters.nullableStringAdapter.process(reader, adapterContext) as String?
                    12 -> stock = Adapters.nullableIntAdapter.process(reader, adapterContext) as Int?
                    13 -> lowStockThreshold = Adapters.nullableIntAdapter.process(reader, adapterContext) as Int?
                    14 -> couponExpirationDate = Adapters.nullableStringAdapter.process(reader, adapterContext) as String?
                    15 -> partnerUrl = Adapters.nullableStringAdapter.process(reader, adapterContext) as String?
                    else -> break
                }
            }
            // The checks run in field order and stop at the first missing field. An object without
            // title and termsUrl reports only title, then throws NullPointerException.
            if (id == null) {
                JsonUtils.missingProperty(reader, "id")
                throw NullPointerException()
            } else if (publicId == null) {
                JsonUtils.missingProperty(reader, "publicId")
                throw NullPointerException()
            } else if (type == null) {
                JsonUtils.missingProperty(reader, "type")
                throw NullPointerException()
            } else if (pointCost == null) {
                JsonUtils.missingProperty(reader, "pointCost")
                throw NullPointerException()
            } else if (title == null) {
                JsonUtils.missingProperty(reader, "title")
                throw NullPointerException()
            } else if (listImage == null) {
                JsonUtils.missingProperty(reader, "listImage")
                throw NullPointerException()
            } else if (detailTitle == null) {
                JsonUtils.missingProperty(reader, "detailTitle")
                throw NullPointerException()
            } else if (description == null) {
                JsonUtils.missingProperty(reader, "description")
                throw NullPointerException()
            } else if (detailImage == null) {
                JsonUtils.missingProperty(reader, "detailImage")
                throw NullPointerException()
            } else if (termsUrl == null) {
                JsonUtils.missingProperty(reader, "termsUrl")
                throw NullPointerException()
            } else if (startDate != null) {
                // Reached only when all eleven required fields are set; the optional ones pass
                // through as they are, null included.
                return LoyaltyReward3.Coupon(id, publicId, type, pointCost, title, listImage, detailTitle, description, detailImage, termsUrl, startDate, endDate, stock, lowStockThreshold, couponExpirationDate, partnerUrl)
            } else {
                JsonUtils.missingProperty(reader, "startDate")
                throw NullPointerException()
            }
        }

        public fun toJson(
            writer: JsonWriter,
            adapterContext: AdapterContext,
            value: LoyaltyReward3.Coupon,
        ) {
            // No beginObject or endObject is called here, so the caller must open and close the
            // surrounding object.
            writer.name("id")
            Adapters.stringAdapter.dispatch(writer, adapterContext, value.id)
            writer.name("publicId")
            Adapters.stringAdapter.dispatch(writer, adapterContext, value.publicId)
            writer.name("type")
            // The type goes out as its rawValue, so UNKNOWN__ writes its own rawValue, not the
            // string that was read.
            writer.value(value.type.rawValue)
            writer.name("pointCost")
            // No separate writer.name call comes before the title value, because the name "title"
            // is passed to this helper.
            AdapterUtils.dispatchWithNamedValue(value.pointCost, Adapters.intAdapter, writer, adapterContext, "title")
            Adapters.stringAdapter.dispatch(writer, adapterContext, value.title)
            writer.name("listImage")
            // Nested objects are buffered in a map writer unless the writer already is one
            val isMapWriter = writer is JsonMapWriter
            if (!isMapWriter) {
                // A fresh map writer holds the nested object, and its root is then copied into the
                // real writer with writeAny.
                val mapWriter = JsonMapWriter()
                mapWriter.beginObject()
                ListImageJsonAdapter.dispatch(mapWriter, adapterContext, value.listImage)
                mapWriter.endObject()
                JsonWriterUtils.writeAny(writer, mapWriter.root()!!)
            } else {
                // When the writer is already a map writer, the nested object goes straight into it
                // with no copy.
                val mapWriter = writer as JsonMapWriter
                mapWriter.beginObject()
                ListImageJsonAdapter.dispatch(writer, adapterContext, value.listImage)
                mapWriter.endObject()
            }
            writer.name("detailTitle")
            Adapters.stringAdapter.dispatch(writer, adapterContext, value.detailTitle)
            writer.name("description")
            Adapters.stringAdapter.dispatch(writer, adapterContext, value.description)
            writer.name("detailImage")
            // Same buffering as for listImage, with TypenameObjectAdapter writing the detail
            // image.
            if (!isMapWriter) {
                val mapWriter = JsonMapWriter()
                mapWriter.beginObject()
                TypenameObjectAdapter.dispatch(mapWriter, adapterContext, value.detailImage)
                mapWriter.endObject()
                JsonWriterUtils.writeAny(writer, mapWriter.root()!!)
            } else {
                val mapWriter = writer as JsonMapWriter
                mapWriter.beginObject()
                TypenameObjectAdapter.dispatch(writer, adapterContext, value.detailImage)
                mapWriter.endObject()
            }
            writer.name("termsUrl")
            Adapters.stringAdapter.dispatch(writer, adapterContext, value.termsUrl)
            writer.name("startDate")
            Adapters.stringAdapter.dispatch(writer, adapterContext, value.startDate)
            // The names of the optional fields are always written, and their null values are left
            // to the nullable adapters.
            writer.name("endDate")
            Adapters.nullableStringAdapter.dispatch(writer, adapterContext, value.endDate)
            writer.name("stock")
            Adapters.nullableIntAdapter.dispatch(writer, adapterContext, value.stock)
            writer.name("lowStockThreshold")
            Adapters.nullableIntAdapter.dispatch(writer, adapterContext, value.lowStockThreshold)
            writer.name("couponExpirationDate")
            Adapters.nullableStringAdapter.dispatch(writer, adapterContext, value.couponExpirationDate)
            writer.name("partnerUrl")
            Adapters.nullableStringAdapter.dispatch(writer, adapterContext, value.partnerUrl)
        }
    }
}
