package unnamed

/**
 * The sign-up screens' email check (AppComponent builds it over the suggestions API's
 * EmailValidator; EmailValidatorViewModel takes it): validation goes to the validator.
 */
class EmailValidatorRepository(private val validator: EmailValidator) {
    suspend fun validateEmail(email: String): ApiResult<*> = validator.validateEmail(email)
}
