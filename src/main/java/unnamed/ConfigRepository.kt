package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.CancellationException
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The app config service (the endpoint__app_config server; the graph builds it over its Retrofit
 * service, RepositoryFactory kind 10): the welcome screen test's config for a locale, as
 * WelcomeScreenAbTest reads it. The document is read in its wire form, WelcomeScreenAbTestJson
 * ("welcomeScreenTestEnabled" and the "variations" and "variationsCustomStorePage" lists); each
 * variation's "type" ("control", "hearts" or "carousel") names its variant class, built from the
 * variation's welcomeScreen. An entry of another type, or without one, reads as null (the test
 * then shows the control).
 */
class ConfigRepository(private val service: Service) {

    interface Service {
        @GET("{locale}/welcome_screen_ab_test.json")
        suspend fun fetchWelcomeScreenAbTest(@Path("locale") locale: String): Response<ResponseBody>
    }

    suspend fun fetchConfig(locale: String): ApiResult<WelcomeScreenAbTestConfig> = try {
        val response = service.fetchWelcomeScreenAbTest(locale)
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            CalendarUtils.toApiError(HttpException(response))
        } else {
            ApiSuccess(toConfig(JsonParser.parseReader(body.charStream()).asJsonObject))
        }
    } catch (e: Throwable) {
        // Rethrown so coroutine cancellation propagates instead of becoming an error result.
        if (e is CancellationException) throw e
        Logger.error("ConfigRepository", e, { "Error fetching the welcome screen test config" })
        CalendarUtils.toApiError(e)
    }

    private fun toConfig(json: JsonObject): WelcomeScreenAbTestConfig {
        val document = Gson().fromJson(json, WelcomeScreenAbTestJson::class.java)
        return WelcomeScreenAbTestConfig(
            document.enabled ?: false,
            document.variations.orEmpty().mapTo(ArrayList()) { toVariant(it) },
            document.variationsCustomStorePage.orEmpty().map { toVariant(it) },
        )
    }

    /** A variation as its "type" names it, built from its welcomeScreen (and, for the carousel, its emailCapture). */
    private fun toVariant(variation: WelcomeScreenAbTestJson.Variation?): AbTestVariant? {
        val screen = variation?.welcomeScreen
        val carousel = screen?.carousel
        return when (variation?.type) {
            "control" -> ControlAbTestVariant(variation?.id, variation?.tactic.orEmpty())
            "hearts" -> HeartsAbTestVariant(variation?.id, variation?.tactic.orEmpty(),
                screen?.let { HeartsAbTestVariant.Content(it.shortText, it.longText, it.ctaText) })
            "carousel" -> Carousel2(variation?.id, variation?.tactic.orEmpty(), carousel?.autoScrollInterval ?: 0L,
                carousel?.staticPage?.let { StaticPage(it.shortText, it.longText) },
                carousel?.dynamicPages.orEmpty().map { DynamicPage(it.title, it.imageUrl, it.altText, it.description) },
                WelcomeScreenTexts(screen?.shortText, screen?.longText, screen?.ctaText),
                Control(variation?.emailCapture?.headline.orEmpty(), variation?.emailCapture?.description.orEmpty()))
            else -> null
        }
    }
}
