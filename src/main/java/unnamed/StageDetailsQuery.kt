package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The stage page of one stage day on the app's GraphQL API (GraphqlStageDetailsSource, the stage details' page
 * source): the page (its id, title, URLs, highlights or summary, footnote, metadata pairs, whether
 * it is kept from advertising) and the stage's your-baby and your-body cards (with their images' hotspots) and size comparisons,
 * with the field names the tree's stage parser reads (StageParser's stage data). The data is read as
 * its JSON object.
 */
data class StageDetailsQuery(val stageName: String) : GraphQlOperation {

    override fun adapter(): Adapter<*> = AnyAdapter

    override fun document(): String =
        "query StageDetails(\$stageName: String!) { stageInfo(stageName: \$stageName) { stagePage { id title isFeatured " +
            "highlightsForApp summary footnote doNotTrack urlMappings { url } metadata { pairs { name value } } } " +
            "stage { content { yourBaby { imageData { images imageTexts } } yourBabyCaption yourBabyHtml yourBabyHotspots " +
            "yourBody { imageData { images imageTexts } } yourBodyCaption yourBodyHtml yourBodyHotspots " +
            "sizeComparisons { imagePath size sizeComparisonTheme { id default } } } } } }"

    override fun name(): String = "StageDetails"

    /** The one variable, the stage day's key; its name matches \$stageName in the document. */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("stageName")
        writer.value(stageName)
    }
}
