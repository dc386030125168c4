package unnamed

import java.util.concurrent.CancellationException

class EmailValidator(
    private val service: SuggestionsApi,
) {
    suspend fun validateEmail(email: String): ApiResult<*> =
        try {
            service.validate(email).mapSuccess { it.toValidationResult() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger2.error("EmailValidatorServiceRetrofit", e) { "Email validation failed" }
            CalendarUtils.toApiError(e)
        }
}

/** The result with a success's data passed through [transform]; an error stays as it is. */
inline fun <T, R> ApiResult<T>.mapSuccess(transform: (T) -> R): ApiResult<R> = when (this) {
    is ApiSuccess -> ApiSuccess(transform(data))
    is ApiError -> this
}
