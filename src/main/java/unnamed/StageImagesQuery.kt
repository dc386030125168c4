/*
 * Describes the stageImages GraphQL query for a list of stage ids. document returns the query text
 * with its shared image fragment, adapter parses the response, and serializeVariables writes the
 * list as the ids variable. Equality and hash depend only on ids.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class StageImagesQuery(val ids: ArrayList<Int>) : GraphQlOperation {

    override fun document(): String =
            "query stageImages(\$ids: [Int!]!) { stages(ids: \$ids) { stages { stage { name yourBaby { __typename ...StageImagesStageImageFragment } yourBody { __typename ...StageImagesStageImageFragment } sizeComparisons { sizeComparisonTheme { id default } imageNonSvg } } } } }  fragment StageImagesStageImageFragment on StageImage { images(filter: { color: null } ) { color desktopImageUrl } }"

    override fun name(): String = "stageImages"

    override fun adapter() = StageImagesDataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("ids")
        val intAdapter = IntAdapter
        writer.beginArray()
        // Each id is written as a JSON int in list order, so ids [3, 7] give "ids": [3, 7], and an
        // empty list still writes an empty array.
        for (id in ids) {
            intAdapter.toJson(writer, customScalarAdapters, id)
        }
        writer.endArray()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StageImagesQuery) return false

        return ids == other.ids
    }

    override fun hashCode(): Int = ids.hashCode()

    override fun toString(): String =
            "StageImagesQuery(ids=$ids)"
}
