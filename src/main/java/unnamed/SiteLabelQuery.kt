package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The site labels named [name] on the app's GraphQL API (the content collection module's topic
 * categories are the JSON of one): each label's name and JSON, as ContentFeedSource reads them. The
 * data is read as its JSON object, under the root field "siteLabel" that SiteLabelAdapter reads.
 */
data class SiteLabelQuery(val name: String) : GraphQlOperation {

    override fun adapter(): Adapter<*> = AnyAdapter

    override fun document(): String = "query SiteLabel(\$name: String!) { siteLabel(name: \$name) { name json } }"

    override fun name(): String = "SiteLabel"

    /** The one variable, the label's name; its name matches \$name in the document. */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("name")
        writer.value(name)
    }
}
