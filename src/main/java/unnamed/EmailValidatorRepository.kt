package unnamed

/**
 * The sign-up screens' email check (AppComponent builds it over the suggestions API's
 * EmailValidator; EmailValidatorViewModel takes it): validation goes to the validator.
 */
class EmailValidatorRepository(private val validator: EmailValidator) {
    suspend fun validateEmail(email: String): ApiResult<*> = validator.validateEmail(email)

    /** The corrected address the check proposes for [email] (a mistyped domain), or null when it proposes none. */
    suspend fun suggest(email: String): String? =
        ((validateEmail(email) as? ApiSuccess<*>)?.data as? EmailSuggestion)?.email
}
