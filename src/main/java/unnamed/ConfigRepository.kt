package unnamed

import com.google.gson.Gson
import com.google.gson.JsonElement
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
 * WelcomeScreenAbTest reads it. The document holds "welcomeScreenTestEnabled" and the "variations" and
 * "variationsCustomStorePage" lists (WelcomeScreenAbTestJson's names); each entry is an object whose "type" ("control", "hearts" or
 * "carousel") names its variant class, with that class's fields. An entry of another type, or
 * without one, reads as null (the test then shows the control).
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
        val gson = Gson()
        fun variants(name: String): ArrayList<AbTestVariant?> =
            json.get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.mapTo(ArrayList()) { toVariant(gson, it) } ?: ArrayList()
        return WelcomeScreenAbTestConfig(
            json.get("welcomeScreenTestEnabled")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false,
            variants("variations"),
            variants("variationsCustomStorePage"),
        )
    }

    private fun toVariant(gson: Gson, entry: JsonElement): AbTestVariant? {
        val item = entry.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val type = item.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        val variantClass = when (type) {
            "control" -> ControlAbTestVariant::class.java
            "hearts" -> HeartsAbTestVariant::class.java
            "carousel" -> Carousel2::class.java
            else -> return null
        }
        return gson.fromJson(item, variantClass)
    }
}
