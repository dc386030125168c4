package unnamed

import android.content.Context
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.utils.android.json.JsonUtils

class AdConfigLoader(
    context: Context,
    val repository: BcRemoteConfig,
) : AdConfigSource {

    private val contextFactory: (Any?) -> Any? = NavigationActionHandler(context, 9)

    /**
     * Runs the factory on the IO dispatcher and wraps the outcome in a Result. Any failure,
     * including a failed read of the content, becomes Result.failure instead of being thrown.
     */
    override suspend fun load(params: ToolsSplitterType): Result<ApiResult<*>> = try {
        Result.success(
            withContext(Dispatchers.IO) {
                // The type's content in the remote config wins when it is set and passes the checks;
                // else the factory opens the type's bundled content (NavigationActionHandler's default
                // kind): the stream is read and checked here; content the checks drop is an error.
                val remote = when (params) {
                    ToolsSplitterType.BabyNames -> repository.babyNamesConfig.value
                    ToolsSplitterType.BirthPreferences -> repository.birthPreferencesConfig.value
                }
                remote.takeIf { it.isNotEmpty() }?.let { JsonUtils.fromJson<ToolsSplitterContentJson>(it) }
                    ?.let { parseRequest(it, params) }?.let { ApiSuccess(it) }
                    ?: (contextFactory(params) as java.io.InputStream).use { JsonUtils.parse<ToolsSplitterContentJson>(it) }
                    ?.let { parseRequest(it, params) }?.let { ApiSuccess(it) }
                    ?: ApiError("Cannot parse JSON from the default source")
            }
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the caller's coroutine still cancels instead of receiving a
        // failed Result.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    companion object {

        // Returns null when the headline or the featured item is missing or blank.
        @JvmStatic
        fun parseRequest(json: ToolsSplitterContentJson, params: ToolsSplitterType): ToolsSplitterContent? {
            val headline = json.headline?.trim()
            if (headline.isNullOrEmpty()) return null
            // A featured item that fails parseItem drops the whole request, while invalid card
            // items are only skipped one by one.
            val featured = json.featuredItem?.let { parseItem(it) }
                ?: return null
            val cardItems = json.cardItems?.mapNotNull { parseItem(it) } ?: emptyList()
            // The list section becomes null when its title is blank or no row has both text and
            // url; the rest of the content is still returned.
            val listSection = json.listSection?.let { itemJson ->
                val title = itemJson.title?.trim()
                if (title.isNullOrEmpty()) return@let null
                val items = itemJson.items?.mapNotNull { rowJson ->
                    val text = rowJson.text?.trim()
                    val url = rowJson.url?.trim()
                    if (text.isNullOrEmpty() || url.isNullOrEmpty()) null else ListItem3(text, url)
                }
                if (items.isNullOrEmpty()) return@let null
                ListSection(title, items)
            }
            return ToolsSplitterContent(params, headline, featured, cardItems, listSection)
        }

        // Returns null when any of the text fields is missing or blank.
        @JvmStatic
        fun parseItem(item: ToolsSplitterContentJson.CardItem): CardItem? {
            val image = item.image?.trim()
            val headline = item.headline?.trim()
            val deck = item.deck?.trim()
            val linkText = item.linkText?.trim()
            val linkUrl = item.linkUrl?.trim()
            return when {
                image.isNullOrEmpty() -> null
                headline.isNullOrEmpty() -> null
                deck.isNullOrEmpty() -> null
                linkText.isNullOrEmpty() -> null
                linkUrl.isNullOrEmpty() -> null
                else -> CardItem(image, headline, deck, linkText, linkUrl, item.showLoyaltyCharm ?: false)
            }
        }
    }
}
