/*
 * Runs the signup consent step. Email, password, registration mode, region, consent feed and any
 * earlier consent choices are read from the launching intent, and the screen closes at once if
 * email, password or the feed is missing. One checkbox view is built per feed checkbox, with a
 * link view for the feed's submit entry if it has one. Button taps reach saveConsents through
 * SignupConsentClickListener, which hands the data and every consent view to the view model. The
 * view model's state comes back through render, which locks the controls while a request is
 * loading, and its events come back through handleEvent, which either returns a result to the
 * caller or flags the missing consents.
 */
package com.fenvetix.pregbaby.ui.profile.registration

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import unnamed.ProfileRepository
import unnamed.ActivitySignupConsentBinding
import unnamed.SignupConsentClickListener
import unnamed.AppComponentHolder
import unnamed.BaseActivity
import unnamed.ConsentCheckboxView
import unnamed.ConsentFeed
import unnamed.UserConsentInput
import unnamed.ConsentView
import unnamed.ConsentLinkView
import unnamed.ConsentRequiredError4
import unnamed.ConsentSignupState
import unnamed.EdgeToEdgeHelper
import unnamed.EmailError3
import unnamed.Logger2
import unnamed.ParentingInfo
import unnamed.PasswordError3
import unnamed.Pregnancy
import unnamed.RegionCode
import unnamed.RegistrationMode
import unnamed.BabyNameDetailsView
import unnamed.SignUpOption
import unnamed.SignupConsentError
import unnamed.SignupSuccess
import unnamed.TtcRegistrationMode
import unnamed.AnalyticsUtils
import unnamed.AppUtils5
import unnamed.ParamFactory
import unnamed.SnowplowHelper
import unnamed.SnowplowManager
import unnamed.testName
import unnamed.loadButtonIcon
import unnamed.setButtonIconVisible

class SignupConsentActivity : BaseActivity(), BabyNameDetailsView<ConsentSignupState, Any?> {

    lateinit var binding: ActivitySignupConsentBinding
    private lateinit var vmFactory: SignupConsentViewModel.Factory
    /**
     * Assigned in onCreate only after the input check passes, so it stays null on the early-finish
     * path.
     */
    @JvmField var viewModel: SignupConsentViewModel? = null
    /**
     * Holds the checkbox views and then the optional link view, in display order; render,
     * handleEvent and saveConsents all read this list.
     */
    private var consents: List<ConsentView> = emptyList()

    /**
     * Each lazy value reads the intent on first access and keeps the result; registrationMode
     * throws IllegalArgumentException from requireNotNull when the extra is absent.
     */
    private val userConsentInput by lazy { intent.getUserConsentInput() }
    private val usState by lazy { intent.getUsState() }
    private val registrationMode: RegistrationMode by lazy { requireNotNull(intent.getRegistrationMode()) }
    private val email by lazy { intent.getEmail() }
    private val password by lazy { intent.getPassword() }
    private val consentFeed by lazy { intent.getConsentFeed() }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        val component = AppComponentHolder.appComponent
        component.injectActivityFields(this)
        // The factory must exist before the ViewModelProvider call below, which asks it for the
        // view model.
        vmFactory = SignupConsentViewModel.Factory(app, component.providerP.get() as ProfileRepository)

        // Finishing without setResult hands the caller RESULT_CANCELED with no data.
        if (email.isNullOrEmpty() ||
            password.isNullOrEmpty() ||
            consentFeed == null
        ) {
            finish()
            return
        } else {
            val consentUi = requireNotNull(consentFeed).checkboxes
            val binding = ActivitySignupConsentBinding.inflate(layoutInflater)
            this.binding = binding
            setContentView(binding.root)
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                title = null
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(true)
            }
            // The bottom margin follows the system bar inset so the content clears the navigation
            // bar; the cast needs the root's layout params to be FrameLayout.LayoutParams. The
            // insets are returned unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, windowInsets: WindowInsetsCompat ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                (v.layoutParams as FrameLayout.LayoutParams).apply {
                    bottomMargin = insets.bottom
                }
                windowInsets
            }
            binding.appBar.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    val totalScrollRange = appBarLayout.totalScrollRange
                    // Fraction of the header that is collapsed, 0 when fully expanded
                    val offsetFraction = if (totalScrollRange == 0) {
                        // A zero scroll range would otherwise divide by zero and give NaN as the
                        // alpha.
                        0f
                    } else {
                        -verticalOffset.toFloat() / totalScrollRange
                    }
                    // For example, a totalScrollRange of 200 and a verticalOffset of -50 give an
                    // alpha of 0.25, and the wave view is fully opaque once the header is fully
                    // collapsed.
                    binding.waveView.alpha = offsetFraction
                }
            )
            // Each of the three buttons gets the same listener type with its own index, so one
            // class can tell the buttons apart.
            binding.continueButton.setOnClickListener(SignupConsentClickListener(this, 0))
            binding.continueWithSelectionButton.setOnClickListener(SignupConsentClickListener(this, 1))
            binding.acceptAllButton.setOnClickListener(SignupConsentClickListener(this, 2))
            // A non-empty remote config text overrides the string resource. The accept-all label
            // lowercases the inserted text for pregnancy and parenting but not for TTC.
            when (registrationMode) {
                is Pregnancy -> {
                    binding.acceptAllButton.text = getString(R.string.signUp_continue_accept_all, "${remoteConfig.pregnancyContinueText().ifEmpty { getString(R.string.signUp_preg_continue_text) }.lowercase()}")
                    binding.continueWithSelectionButton.text = getString(R.string.signUp_continue_with_selection, remoteConfig.pregnancyContinueText().ifEmpty { getString(R.string.signUp_preg_continue_text) })
                    binding.continueButton.text = remoteConfig.pregnancyContinueText().ifEmpty { getString(R.string.signUp_preg_continue_text) }
                }
                is ParentingInfo -> {
                    binding.acceptAllButton.text = getString(R.string.signUp_continue_accept_all, "${remoteConfig.babyContinueText().ifEmpty { getString(R.string.signUp_baby_continue_text) }.lowercase()}")
                    binding.continueWithSelectionButton.text = getString(R.string.signUp_continue_with_selection, remoteConfig.babyContinueText().ifEmpty { getString(R.string.signUp_baby_continue_text) })
                    binding.continueButton.text = remoteConfig.babyContinueText().ifEmpty { getString(R.string.signUp_baby_continue_text) }
                }
                is TtcRegistrationMode -> {
                    binding.acceptAllButton.text = getString(R.string.signUp_continue_accept_all, "${remoteConfig.ttcContinueText().ifEmpty { getString(R.string.signUp_ttc_continue_text) }}")
                    binding.continueWithSelectionButton.text = getString(R.string.signUp_continue_with_selection, remoteConfig.ttcContinueText().ifEmpty { getString(R.string.signUp_ttc_continue_text) })
                    binding.continueButton.text = remoteConfig.ttcContinueText().ifEmpty { getString(R.string.signUp_ttc_continue_text) }
                }
            }
            val factory = vmFactory
            val vm = ViewModelProvider(this, factory).get(SignupConsentViewModel::class.java)
            viewModel = vm
            // Only a fresh start seeds the intent's earlier choices. After recreation the kept
            // view model already holds the user's current ticks, which re-seeding would overwrite.
            if (savedInstanceState == null) {
                vm.consentsState.setInputs(userConsentInput)
            }
            vm.observe(this, this, "SignupConsentScreen")
            Logger2.debug(TAG, null) { "consentFeed: $consentFeed" }
            // The container is cleared first so repeated setup never stacks duplicate consent
            // rows.
            binding.consentContainerAboveButton.removeAllViews()
            val consentItems = mutableListOf<ConsentView>()
            val checkboxes = consentUi.map { consent ->
                ConsentCheckboxView(
                    context = this@SignupConsentActivity,
                    consent = consent,
                    config = remoteConfig.consentHeadingText(),
                    onLinkClick = ::openUrl,
                    onCheckedChange = { consent, isChecked -> viewModel?.consentsState?.setChecked(consent, isChecked) }
                ).also {
                    // The view model is assigned above, so it normally supplies the checked state
                    // and keeps ticks across recreation; the consent's defaultState is only the
                    // fallback.
                    val checked = if (viewModel != null) {
                        viewModel!!.consentsState.isChecked(it.consent)
                    } else {
                        it.consent.defaultState
                    }
                    it.setChecked(checked)
                }
            }
            checkboxes.forEach {
                binding.consentContainerAboveButton.addView(it)
            }
            consentItems.addAll(checkboxes)
            // The submit entry is shown as a link, not a checkbox, and always comes after the
            // checkboxes in both the container and the consents list.
            consentFeed?.submit?.let {
                val linkView = ConsentLinkView(
                    context = this@SignupConsentActivity,
                    consent = it,
                    onLinkClick = ::openUrl
                )
                consentItems.add(linkView)
                binding.consentContainerAboveButton.addView(linkView)
            }
            // The split accept-all and with-selection buttons need the flag and at least two
            // checkboxes. With the flag on and one checkbox, only the single continue button
            // shows.
            val isRedesign = remoteConfig.isSignupConsentRedesignEnabled() && consentUi.size > 1
            binding.continueButton.isVisible = isRedesign.not()
            binding.continueWithSelectionButton.isVisible = isRedesign
            binding.acceptAllButton.isVisible = isRedesign
            this.consents = consentItems
        }
    }

    /**
     * While loading, all three buttons and every consent view are disabled and the icon loads only
     * on the button that matches the tapped option. When idle, the icon is hidden on all three
     * buttons.
     */
    override fun render(s: ConsentSignupState, isConsumed: Boolean) {
        val state: ConsentSignupState = s
        val isLoading = state.isLoading
        Logger2.debug("SignupConsentScreen", null) {
            "isLoading: $isLoading, signUpOption: ${state.signUpOption}"
        }
        binding.acceptAllButton.isEnabled = isLoading.not()
        binding.continueWithSelectionButton.isEnabled = isLoading.not()
        binding.continueButton.isEnabled = isLoading.not()

        if (isLoading) {
            when (state.signUpOption) {
                SignUpOption.SignUp -> binding.continueButton
                SignUpOption.SignUpWithAcceptAll -> binding.acceptAllButton
                SignUpOption.SignUpWithSelection -> binding.continueWithSelectionButton
                null -> null
            }?.apply {
                loadButtonIcon()
            }
        } else {
            binding.continueButton.setButtonIconVisible(false)
            binding.acceptAllButton.setButtonIconVisible(false)
            binding.continueWithSelectionButton.setButtonIconVisible(false)
        }
        // Only entries that are Views are switched; the filter keeps the cast off the loop.
        consents.filterIsInstance<View>().onEach {
            it.isEnabled = isLoading.not()
        }
    }

    /**
     * The event is cast to SignupConsentError, so any other type throws ClassCastException. Every
     * handled event reports true.
     */
    override fun handleEvent(event: Any?): Boolean {
        when (val errorType = event as SignupConsentError) {
            is EmailError3 -> finishWithErrors(email = errorType.message)
            is PasswordError3 -> finishWithErrors(password = errorType.message)
            is SignupSuccess -> {
                // The caller gets back the registration mode carried by the success event under
                // this result key.
                val result = Intent().apply {
                    putExtra("RESULT.registrationMode", errorType.registrationMode)
                }
                setResult(Activity.RESULT_OK, result)
                finish()
            }

            is ConsentRequiredError4 -> {
                (binding.content).smoothScrollTo(0, (binding.consentContainerAboveButton).y.toInt())
                // After the scroll to the top of the consent container, only the views whose
                // consent is listed in the error get their error shown.
                consents.filter {
                    errorType.consents.contains(element = it.consent)
                }.onEach {
                    it.showError()
                }
            }
        }
        return true
    }

    /**
     * Does nothing when the view model was never created. Otherwise the intent-derived values and
     * every consent view, link view included, go to the view model together with the option the
     * tapped button stands for.
     */
    internal fun saveConsents(signUpOption: SignUpOption) {
        viewModel?.saveConsents(
            signUpOption = signUpOption,
            registrationMode = registrationMode,
            email = email,
            password = password,
            usState = usState,
            consentFeed = consentFeed,
            allConsentCheckboxes = consents
        )
    }

    /**
     * The cancelled result carries whichever error message was given (the other key holds null)
     * plus the current consent inputs copied into an ArrayList for the parcelable extra. The
     * inputs are null when there is no view model, so the caller can reopen the step with the same
     * ticks.
     */
    private fun finishWithErrors(
        email: String? = null,
        password: String? = null,
    ) {
        Intent().apply {
            putExtra("RESULT.emailError", email)
            putExtra("RESULT.passwordError", password)
            putParcelableArrayListExtra(
                "RESULT.userConsentInput",
                viewModel?.consentsState?.inputs?.let { ArrayList(it) },
            )
            setResult(Activity.RESULT_CANCELED, this)
            finish()
        }
    }

    override val isConsentRequired: Boolean get() {
        return false
    }

    /**
     * The A/B test name comes from registrationMode, so this also throws if the intent lacks that
     * extra.
     */
    override fun resetTheme() {
        // The consent step's screen view, with the context the consent capture is tracked under.
        SnowplowManager.trackScreenView(
            this,
            "reg_consent",
            "registration",
            null,
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                SnowplowHelper.buildSnowplowContext(
                    this,
                    "registration",
                    AnalyticsUtils.formatTestName(registrationMode.abTestVariant.testName()),
                    "registration",
                    "consent",
                    "reg_consent",
                    "bc_android_initial_reg_v2",
                    "consent_screen"
                )
            )
        )
    }

    companion object {
        private const val TAG = "SignupConsentActivity"

        internal const val DEFAULT_INDEX = 0
    }
}

/**
 * A null intent, missing extras, an absent key or any Throwable thrown while reading all end in an
 * empty list, so callers never see null.
 */
private fun Intent?.getUserConsentInput(): List<UserConsentInput> {
    val extras = this?.extras
    var list: List<UserConsentInput>? = null
    if (extras != null) {
        try {
            // On API 33 and above the typed getter is used; older versions need the deprecated
            // untyped one.
            list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelableArrayList("EXTRA.userConsentInput", UserConsentInput::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelableArrayList("EXTRA.userConsentInput")
            }
        } catch (e: Throwable) {
            Logger2.error("BundleUtils", e) { "Cannot read user consent input" }
        }
    }
    return list ?: emptyList()
}

/**
 * Unlike the other readers this one has no try block, and it returns null when the extra is
 * absent.
 */
private fun Intent?.getRegistrationMode(): RegistrationMode? =
    this?.extras?.getParcelable("EXTRA.registrationMode")

private fun Intent?.getEmail(): String? =
    this?.extras?.getString("EXTRA.email")

private fun Intent?.getPassword(): String? =
    this?.extras?.getString("EXTRA.password")

/**
 * Falls back to RegionCode.DEFAULT_REGION when the extra is absent or unreadable.
 */
private fun Intent?.getUsState(): RegionCode {
    val extras = this?.extras
    var usState: RegionCode? = null
    if (extras != null) {
        try {
            // Uses the same version split as getUserConsentInput, and any read error is logged and
            // falls through to the default below.
            usState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("EXTRA.usState", RegionCode::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable("EXTRA.usState")
            }
        } catch (e: Throwable) {
            Logger2.error("BundleUtils", e) { "Cannot read US state" }
        }
    }
    return usState ?: RegionCode.DEFAULT_REGION
}

/**
 * A null result here, from absence or a read failure, makes onCreate finish the screen straight
 * away.
 */
private fun Intent?.getConsentFeed(): ConsentFeed? {
    val extras = this?.extras
    var consentFeed: ConsentFeed? = null
    if (extras != null) {
        try {
            consentFeed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("EXTRA.consentFeed", ConsentFeed::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable("EXTRA.consentFeed")
            }
        } catch (e: Throwable) {
            Logger2.error("BundleUtils", e) { "Cannot read consent feed" }
        }
    }
    return consentFeed
}
