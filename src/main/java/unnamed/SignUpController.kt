/*
 * Validates sign-up form input and runs registration through ProfileRepository, reporting every
 * outcome as an object emitted on one of two shared flows rather than as a return value. The
 * validation methods check fields in a fixed order. Each emits only the first error it finds on
 * the navigation flow and stops, or passes the cleaned values to a caller-supplied callback. The
 * emit*Result methods wrap one repository call: they raise a loading flag on the UI flow, turn the
 * API outcome into a field error or success object on the navigation flow, then lower the flag.
 * submitForm and emitSignUpResult use EmailErrorState, PasswordErrorState and SignUpLoadingState,
 * while validateAndSubmit and emitRegistrationResult use EmailError, PasswordError and
 * ConsentLoadingState.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.util.Patterns
import com.fenvetix.pregnancytracker.R
import java.util.Objects

/**
 * submitFunction turns a trimmed state or country string into a RegionCode and may return null,
 * and repository.register performs the registration itself. All user-facing messages are resolved
 * through the Application context passed in here.
 */
class SignUpController(
    application: Application,
    private val repository: ProfileRepository,
    private val submitFunction: suspend (String) -> RegionCode?,
    private val type: Int
) : SignUpSource {
    /**
     * Carries the loading flags (SignUpLoadingState and ConsentLoadingState), exposed as uiEvents
     * and state.
     */
    private val uiEventsChannel: EventChannel
    /**
     * Carries field errors, SubmitRequest and success objects, exposed as navEvents and events.
     * Each validation or result call emits at most one object here.
     */
    private val navEventsChannel: EventChannel
    private val context: Context = application

    /** The loading flags. */
    val uiEvents: kotlinx.coroutines.flow.Flow<Any?>
        get() {
            return this.uiEventsChannel
        }

    /** The field errors and results. */
    val navEvents: kotlinx.coroutines.flow.Flow<Any?>
        get() {
            return this.navEventsChannel
        }

    /**
     * SignUpSource's state is the same flow as uiEvents, and events is the same flow as navEvents,
     * so collectors of either name see identical emissions.
     */
    override val state: kotlinx.coroutines.flow.Flow<Any?>
        get() = uiEvents

    override val events: kotlinx.coroutines.flow.Flow<Any?>
        get() = navEvents

    /**
     * Both flows use default MutableSharedFlow arguments, meaning no replay and no buffer. emit
     * suspends until every current collector has taken the value, and a value emitted while
     * nothing is collecting is dropped.
     */
    init {
        this.uiEventsChannel = kotlinx.coroutines.flow.MutableSharedFlow<Any?>()
        this.navEventsChannel = kotlinx.coroutines.flow.MutableSharedFlow<Any?>()
    }

    /**
     * Registers the account and reports the outcome for submitOption. The order is: loading true,
     * register, one result or error on navEvents, then loading false, so collectors get the result
     * before the flag clears. If register throws, the exception propagates and the false flag is
     * never sent.
     */
    suspend fun emitSignUpResult(
        submitOption: SignUpOption,
        regMode: RegistrationMode,
        email: String,
        password: String,
        country: RegionCode,
        consents: UserConsent
    ) {
        this.uiEventsChannel.emit(SignUpLoadingState(true, submitOption))
        val response = this.repository.register(regMode, email, password, country, consents)
        var message: Any?
        if (response is ApiError) {
            // Maps server error codes to fields. A duplicate or invalid email is attached to the
            // email field, while an invalid password, an internal server error and any
            // unrecognised code are attached to the password field. For example, errorCode
            // "RATE_LIMITED" falls to the else branch and yields PasswordErrorState with the
            // generic invalid_signup text.
            message = when (response.errorCode) {
                "EMAIL_EXISTS" -> {
                    EmailErrorState(
                        Objects.requireNonNull(
                            this.context.getString(R.string.duplicate_email)
                        )
                    )
                }

                "INVALID_EMAIL" -> {
                    EmailErrorState(
                        Objects.requireNonNull(
                            this.context.getString(R.string.invalid_email_domain_typo)
                        )
                    )
                }

                "INVALID_PASSWORD" -> {
                    PasswordErrorState(
                        Objects.requireNonNull(
                            this.context.getString(R.string.invalid_password)
                        )
                    )
                }

                "INTERNAL_SERVER_ERROR" -> {
                    PasswordErrorState(
                        Objects.requireNonNull(
                            this.context.getString(
                                R.string.invalid_signup__internal_server_error
                            )
                        )
                    )
                }

                else -> {
                    PasswordErrorState(
                        Objects.requireNonNull(
                            this.context.getString(R.string.invalid_signup)
                        )
                    )
                }
            }
        } else {
            // A response that is neither ApiError nor ApiSuccess goes to
            // ErrorThrower.throwNoWhenBranch. If that call returns, the method exits without
            // emitting a result or clearing the loading flag.
            if (response !is ApiSuccess) {
                ErrorThrower.throwNoWhenBranch()
                return
            }
            // RegistrationSuccess carries the same regMode that was passed to register.
            message = RegistrationSuccess(regMode)
        }
        this.navEventsChannel.emit(message)
        this.uiEventsChannel.emit(SignUpLoadingState(false, submitOption))
    }

    /**
     * Follows the same register-and-report sequence as emitSignUpResult, but first sends a
     * Snowplow consent_capture event and then uses ConsentLoadingState, EmailError, PasswordError
     * and SignupSuccess. The tracking call comes before the loading flag, so it is sent even if
     * registration later fails or throws.
     */
    suspend fun emitRegistrationResult(
        registrationFlowOption: SignUpOption,
        registrationStartHow: RegistrationMode,
        currentEmail: String,
        password: String,
        country: RegionCode,
        userConsent: UserConsent
    ) {
        // Track the consent capture before registering
        SnowplowManager.trackEventDefaults(
            this.context,
            "",
            "reg_consent",
            "consent_capture",
            listOf("button"),
            listOf(
                ParamFactory.buildUserContext(AppStateProvider.getAppState()),
                SnowplowHelper.buildSnowplowContext(
                    this.context,
                    "registration",
                    StringUtils.sanitizeName(registrationStartHow.abTestVariant.tactic),
                    "registration",
                    "consent",
                    "reg_consent",
                    "bc_android_initial_reg_v2",
                    "consent_screen"
                )
            )
        )
        this.uiEventsChannel.emit(ConsentLoadingState(true, registrationFlowOption))
        val response = this.repository.register(
            registrationStartHow,
            currentEmail,
            password,
            country,
            userConsent
        )
        var message: Any?
        if (response is ApiError) {
            // Uses the same code-to-field mapping as emitSignUpResult, built from the consent-path
            // error types.
            message = when (response.errorCode) {
                "EMAIL_EXISTS" -> {
                    EmailError(
                        Objects.requireNonNull(
                            this.context.getString(R.string.duplicate_email)
                        )
                    )
                }

                "INVALID_EMAIL" -> {
                    EmailError(
                        Objects.requireNonNull(
                            this.context.getString(R.string.invalid_email_domain_typo)
                        )
                    )
                }

                "INVALID_PASSWORD" -> {
                    PasswordError(
                        Objects.requireNonNull(
                            this.context.getString(R.string.invalid_password)
                        )
                    )
                }

                "INTERNAL_SERVER_ERROR" -> {
                    PasswordError(
                        Objects.requireNonNull(
                            this.context.getString(
                                R.string.invalid_signup__internal_server_error
                            )
                        )
                    )
                }

                else -> {
                    PasswordError(
                        Objects.requireNonNull(
                            this.context.getString(R.string.invalid_signup)
                        )
                    )
                }
            }
        } else {
            // As in emitSignUpResult, any other response type exits here without a result or the
            // closing loading flag, if throwNoWhenBranch returns.
            if (response !is ApiSuccess) {
                ErrorThrower.throwNoWhenBranch()
                return
            }
            message = SignupSuccess(registrationStartHow)
        }
        this.navEventsChannel.emit(message)
        this.uiEventsChannel.emit(ConsentLoadingState(false, registrationFlowOption))
    }

    /**
     * Validates the sign-up form and reports only the first failure on navEvents. The checks run
     * in this order: start mode, email presence, trimmed email non-empty, email pattern, password
     * non-empty, password strength, state when showCountryDial is set, consent feed presence, then
     * required consents. When everything passes, it calls onSuccess directly if needsTracking is
     * set, and otherwise emits a SubmitRequest. onSuccess is never called when needsTracking is
     * false.
     */
    suspend fun submitForm(
        startMode: RegistrationMode?,
        rawEmail: String?,
        password: String?,
        countryCode: String?,
        showCountryDial: Boolean,
        consentPayload: ConsentFeed?,
        fields: List<ConsentView>,
        modifiedFields: List<UserConsentInput>,
        needsTracking: Boolean,
        onSuccess: suspend (
            RegistrationMode,
            String,
            String,
            RegionCode?,
            UserConsent
        ) -> Unit
    ) {
        // Holds whichever object is about to be emitted, including the non-error SubmitRequest.
        var errorMessage: Any?

        if (startMode == null) {
            errorMessage = DateErrorState(
                Objects.requireNonNull(this.context.getString(R.string.invalid_date))
            )
            this.navEventsChannel.emit(errorMessage)
            return
        }
        val normalizedEmail = rawEmail?.trim()
        if (normalizedEmail != null) {
            if (normalizedEmail.isEmpty()) {
                errorMessage = EmailErrorState(
                    Objects.requireNonNull(
                        this.context.getString(R.string.invalid_email)
                    )
                )
                this.navEventsChannel.emit(errorMessage)
                return
            }
            // matches() requires the whole trimmed string to fit Android's built-in
            // Patterns.EMAIL_ADDRESS, not just a part of it.
            if (!Patterns.EMAIL_ADDRESS.matcher(normalizedEmail).matches()) {
                errorMessage = EmailErrorState(
                    Objects.requireNonNull(
                        this.context.getString(R.string.invalid_email)
                    )
                )
                this.navEventsChannel.emit(errorMessage)
                return
            }
            // Null and empty passwords get the same invalid_password message as passwords that
            // fail the strength check, so the user sees one text in all three cases. The password
            // itself is never trimmed.
            if (password != null && !password.isEmpty()) {
                if (CoreUtils.isStrongPassword(password)) {
                    // Without showCountryDial, the region stays DEFAULT_REGION and submitFunction
                    // is not called.
                    var regionCode: RegionCode? = RegionCode.DEFAULT_REGION
                    if (showCountryDial) {
                        val region = countryCode?.trim()
                        // A state made only of spaces trims to empty and is reported as missing.
                        if (region == null || region.isEmpty()) {
                            errorMessage = MissingStateError(
                                Objects.requireNonNull(
                                    this.context.getString(R.string.sign_up__error__state)
                                )
                            )
                            this.navEventsChannel.emit(errorMessage)
                            return
                        }
                        // The trimmed region is passed on. A null result is kept as is, with no
                        // fallback to DEFAULT_REGION here.
                        regionCode = this.submitFunction(region)
                    }
                    // A null consent feed is reported as ConsentRequiredError with an empty list.
                    // This is the same type used for unaccepted consents, but it names none.
                    if (consentPayload != null) {
                        if (needsTracking) {
                            // Collects the consent values of fields that are required but not
                            // accepted. For example, three fields of which two are required and
                            // one of those is unaccepted yield a one-element list.
                            val missingFields =
                                fields.filter { it.isRequired && !it.isAccepted }.map { it.consent }
                            if (!missingFields.isEmpty()) {
                                this.navEventsChannel.emit(ConsentRequiredError(ArrayList(missingFields)))
                                return
                            }
                            // UserConsent receives the same regionCode as the onSuccess argument,
                            // so both hold the same resolved value.
                            onSuccess(
                                startMode,
                                normalizedEmail,
                                password,
                                regionCode,
                                UserConsent(consentPayload, modifiedFields, regionCode)
                            )
                            return
                        }
                        // Without tracking, required consents are not checked here. The
                        // SubmitRequest carries the trimmed email, password, region, start mode,
                        // feed and modified inputs to the collector instead.
                        errorMessage = SubmitRequest(
                            normalizedEmail,
                            password,
                            regionCode,
                            startMode,
                            consentPayload,
                            modifiedFields
                        )
                        this.navEventsChannel.emit(errorMessage)
                        return
                    }
                    errorMessage = ConsentRequiredError(ArrayList())
                    this.navEventsChannel.emit(errorMessage)
                    return
                }
                errorMessage = PasswordErrorState(
                    Objects.requireNonNull(
                        this.context.getString(R.string.invalid_password)
                    )
                )
                this.navEventsChannel.emit(errorMessage)
                return
            }
            errorMessage = PasswordErrorState(
                Objects.requireNonNull(
                    this.context.getString(R.string.invalid_password)
                )
            )
            this.navEventsChannel.emit(errorMessage)
            return
        }
        errorMessage = EmailErrorState(
            Objects.requireNonNull(
                this.context.getString(R.string.invalid_email)
            )
        )
        this.navEventsChannel.emit(errorMessage)
    }

    /**
     * Runs the same email, password and consent checks as submitForm, but with the consent-path
     * error types, no start mode and a region supplied by the caller. Required consents are always
     * checked when the feed is present. onSuccess receives the trimmed email, the password, a
     * UserConsent built with regionCode, and regionCode again.
     */
    suspend fun validateAndSubmit(
        email: String?,
        password: String?,
        nonce: ConsentFeed?,
        consentFields: List<ConsentView>,
        label: List<UserConsentInput>,
        regionCode: RegionCode,
        onSuccess: suspend (String, String?, UserConsent?, RegionCode?) -> Unit
    ) {
        var errorState: Any?
        val trimmedEmail = email?.trim()
        if (trimmedEmail != null) {
            if (trimmedEmail.isEmpty()) {
                errorState = EmailError(
                    Objects.requireNonNull(
                        this.context.getString(R.string.invalid_email)
                    )
                )
                this.navEventsChannel.emit(errorState)
                return
            }
            if (!Patterns.EMAIL_ADDRESS.matcher(trimmedEmail).matches()) {
                errorState = EmailError(
                    Objects.requireNonNull(
                        this.context.getString(R.string.invalid_email)
                    )
                )
                this.navEventsChannel.emit(errorState)
                return
            }
            if (password != null && !password.isEmpty()) {
                if (CoreUtils.isStrongPassword(password)) {
                    // A present feed passes only if every required field is accepted. A null feed
                    // yields ConsentRequiredError with an empty list.
                    if (nonce != null) {
                        val missingFields = consentFields.filter {
                            it.isRequired && !it.isAccepted
                        }.map { it.consent }
                        if (!missingFields.isEmpty()) {
                            this.navEventsChannel.emit(ConsentRequiredError(ArrayList(missingFields)))
                            return
                        }
                    } else {
                        errorState = ConsentRequiredError(ArrayList())
                        this.navEventsChannel.emit(errorState)
                        return
                    }
                    onSuccess(
                        trimmedEmail,
                        password,
                        UserConsent(nonce, label, regionCode),
                        regionCode
                    )
                    return
                }
                errorState = PasswordError(
                    Objects.requireNonNull(
                        this.context.getString(R.string.invalid_password)
                    )
                )
                this.navEventsChannel.emit(errorState)
                return
            }
            errorState = PasswordError(
                Objects.requireNonNull(
                    this.context.getString(R.string.invalid_password)
                )
            )
            this.navEventsChannel.emit(errorState)
            return
        }
        errorState = EmailError(
            Objects.requireNonNull(
                this.context.getString(R.string.invalid_email)
            )
        )
        this.navEventsChannel.emit(errorState)
    }

    /**
     * Resolves the region, then hands all other validation to validateAndSubmit. Because the state
     * check comes first, a missing state is reported even when the email or password is also
     * invalid, and submitFunction runs before those fields are checked.
     */
    suspend fun validateWithState(
        email: String?,
        password: String?,
        state: String?,
        countryFlag: Boolean,
        consentData: ConsentFeed?,
        userConsent: List<ConsentView>,
        label: List<UserConsentInput>,
        onComplete: suspend (String, String?, UserConsent?, RegionCode?) -> Unit
    ) {
        // Without countryFlag, the state argument is ignored and DEFAULT_REGION is used.
        var userCountry = RegionCode.DEFAULT_REGION
        if (countryFlag) {
            val normalizedState = state?.trim()
            if (normalizedState == null || normalizedState.isEmpty()) {
                // A missing state is reported as MissingStateError (the sign-up screen's state
                // field error), carrying the state error message.
                val errorMessage = MissingStateError(
                    Objects.requireNonNull(
                        this.context.getString(R.string.sign_up__error__state)
                    )
                )
                this.navEventsChannel.emit(errorMessage)
                return
            }
            // Unlike submitForm, a null lookup result falls back to DEFAULT_REGION, so
            // validateAndSubmit always gets a non-null region. The trimmed state is what gets
            // looked up.
            userCountry = this.submitFunction(normalizedState) ?: RegionCode.DEFAULT_REGION
        }
        // Any later error comes from validateAndSubmit, so it uses EmailError and PasswordError
        // rather than the ...State types.
        validateAndSubmit(email, password, consentData, userConsent, label, userCountry, onComplete)
    }
}
