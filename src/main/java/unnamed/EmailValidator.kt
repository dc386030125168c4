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
