/*
 * Holds poll page data as a DataModel: optional title, body text and list of URL mappings.
 */
package unnamed

import androidx.annotation.Keep

@Keep
data class PollContentPage(
    val title: String?,
    val body: String?,
    val urlMappings: List<UrlMapping?>?,
) : DataModel
