package unnamed

import java.util.concurrent.CancellationException

class EmailValidator(
    private val service: SuggestionsApi,
) {
    suspend fun validateEmail(email: String): ApiResult<*> =
        try {
            ResultUtils.mapResult<Any>(service.validate(email)) { (it as EmailValidationJson).toValidationResult() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger2.error("EmailValidatorServiceRetrofit", e) { "Email validation failed" }
            CalendarUtils.toApiError(e)
        }
}

/**
 * The suggestions service's Retrofit response as an ApiResult, as ResultUtils.mapResult maps the
 * app's other services' responses: a successful body through [transform]; an HTTP error, an empty
 * body or a body [transform] makes nothing of becomes an ApiError.
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> retrofit2.Response<T>.mapSuccess(transform: (T) -> R): ApiResult<R> =
    ResultUtils.mapResult(this) { body -> transform(body as T) }
