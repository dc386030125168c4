package unnamed

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The email domain validation service (ServiceFactory2 kind 1 builds it on suggestionsBaseUrl,
 * endpoint__email_domain_validation_prod, with the Gson converter); EmailValidator asks it about the
 * address a user types at sign-up.
 */
interface SuggestionsApi {

    /** Checks [email]; the answer carries the corrected address the service proposes, if any. */
    @GET("validate")
    suspend fun validate(@Query("email") email: String): Response<EmailValidationJson>
}

/** The validation service's answer: the corrected address it proposes for a mistyped domain, or none. */
data class EmailValidationJson(
    @SerializedName("suggestion") val suggestion: String?,
) {
    /** A proposed address as the sign-up screens' SuggestedEmail; with none, the answer itself (nothing to propose). */
    fun toValidationResult(): Any = suggestion?.takeIf { it.isNotEmpty() }?.let { SuggestedEmail(it) } ?: this
}
