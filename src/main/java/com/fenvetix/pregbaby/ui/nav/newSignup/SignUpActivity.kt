/*
 * Runs a sign-up screen. onCreate parses an optional MM/dd/yyyy "signUpDate" extra into
 * signUpDate, injects dependencies and calls init. init sets up the email and password fields, the
 * legal links, an optional consent checkbox for AR locales, and a welcome header whose stage (TTC,
 * pregnancy or parenting) depends on whether that date is missing, in the future or in the past. A
 * ConsentViewModel feed fills the consent container through applyConsentsUiState, and submitSignUp
 * needs that result before it sends anything. A submit validates locally, then observes
 * AuthViewModel.signUp and routes the reply through handleSignUpResponse to either field errors or
 * tracking and navigation.
 */
package com.fenvetix.pregbaby.ui.nav.newSignup

import android.view.inputmethod.InputMethodManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.GravityInt
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.analytics.EventTracker
import com.fenvetix.analytics.snowplow.SnowplowManager
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.fenvetix.authentication.AuthCookieManager
import com.fenvetix.authentication.model.BCMember
import com.fenvetix.authentication.model.Consent
import com.fenvetix.authentication.viewModel.AuthViewModel
import com.fenvetix.authentication.viewModel.AuthViewModelFactory
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.analytics.AnalyticsParamsBuilder
import com.fenvetix.pregbaby.analytics.PageTracker
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.api.model.MemberViewModel
import com.fenvetix.pregbaby.api.model.SignupHeroModel
import com.fenvetix.pregbaby.api.model.parseStageHeroModel
import com.fenvetix.pregbaby.api.model.parseSignupHeroModel
import com.fenvetix.pregbaby.databinding.ActivitySignupBinding
import unnamed.AppPreferences
import com.fenvetix.pregbaby.ui.UiState
import com.fenvetix.pregbaby.ui.common.BaseActivity
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.landing.PhysicalAddressActivity
import com.fenvetix.pregbaby.ui.nav.landing.UserFlow
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.ConsentCheckBox
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.ConsentSubmitBtnText
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.ConsentContract
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.ConsentViewModel
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.ConsentViewModelFactory
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.model.ConsentFeed
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregbaby.util.SnowplowPayloadHelper
import com.fenvetix.pregbaby.util.AppUtils
import com.fenvetix.pregbaby.util.LocaleUtil
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil
import com.fenvetix.pregbaby.util.dp
import com.fenvetix.pregbaby.util.SpanUtil
import com.fenvetix.pregbaby.util.PregBabyPicasso
import com.fenvetix.pregbaby.util.exhaustive
import com.fenvetix.stagemapper.stageutil.dto.StageDay
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator
import com.fenvetix.pregnancytracker.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import com.fenvetix.pregbaby.persistence.Datastore

/**
 * Form state is shared between the consent observer and submit: signUpDate picks the stage and
 * header, consentsState gates submission, and consents supplies what is sent.
 */
@TrackPageView("Sign Up or Login | Sign Up Pregnancy & Baby")
class SignUpActivity : BaseActivity() {

    /**
     * These are filled by the app component in onCreate, after setContentView and before either
     * view model is created. They are lateinit, so reading one before that point throws.
     */
    @Inject lateinit var consentVmFactory: ConsentViewModelFactory
    @Inject lateinit var authViewModelFactory: AuthViewModelFactory
    @Inject lateinit var authCookieManager: AuthCookieManager
    @Inject lateinit var stageGenerator: StageGenerator
    @Inject lateinit var appStore: AppPreferences
    @Inject lateinit var datastore: Datastore

    /**
     * Assigned once in onCreate by DataBindingUtil. Every view access below goes through it.
     */
    private lateinit var binding: ActivitySignupBinding
    /**
     * Created in onCreate. submitSignUp calls signUp through a safe call, so a null model sends
     * nothing.
     */
    private var signUpViewModel: AuthViewModel? = null
    private var consentViewModel: ConsentViewModel? = null
    /**
     * Null means the TTC flow. A time after the current moment means pregnancy, and any other time
     * means parenting. bindWelcomeContent, currentStageDay, submitSignUp and onStart all branch on
     * it.
     */
    private var signUpDate: Calendar? = null
    /**
     * The Pregnancy default is replaced in bindWelcomeContent. The value feeds the Snowplow
     * tracking name and the address screen intent.
     */
    private var stage = RegistrationMode.Pregnancy
    /**
     * Only a UiState.Data assigns this. submitSignUp refuses to send while it holds anything else.
     */
    private var consentsState: UiState<ConsentFeed?>? = null
    /**
     * Consent views built from the last feed that arrived as Data. At submit they are read again
     * to build the Consent list.
     */
    private var consents: List<ConsentContract> = listOf()
    /**
     * Built on the first error and then reused as the tint for both plain text fields.
     */
    private val errorColorFilter by lazy {
        PorterDuffColorFilter(ContextCompat.getColor(this, R.color.error_red), PorterDuff.Mode.SRC_ATOP)
    }

    private fun openTermsOfUse() {
        val intent =
            WebViewActivity.createTitledIntent(this, getString(R.string.terms_of_use_url), "terms", "", false)
        startActivity(intent)
    }

    private fun openPrivacyPolicy() {
        val intent =
            WebViewActivity.createTitledIntent(this, getString(R.string.privacy_policy_url), "privacy", "", false)
        startActivity(intent)
    }

    /**
     * Passed as the link callback to every consent view. Unlike the terms and privacy pages, it
     * opens the URL with an empty title.
     */
    private fun openConsentLink(url: String) {
        val intent = WebViewActivity.getLaunchIntent(this, url, "", false)
        startActivity(intent)
    }

    /**
     * When the caller set "pending_deep_link", it gets RESULT_OK with its own intent back so it
     * can continue the link. Otherwise MainTabActivity starts and "deep_link_data" is copied into
     * it.
     */
    private fun onSignUpSuccess() {
        val intent = MainTabActivity.createIntent(this)
        if (getIntent().getBooleanExtra("pending_deep_link", false)) {
            setResult(RESULT_OK, getIntent())
            finish()
        } else {
            val extras = getIntent().extras
            if (extras != null) {
                intent.putExtra("deep_link_data", extras.getString("deep_link_data"))
            }
            startActivity(intent)
            finish()
        }
        // finish only schedules the close, so this line still runs in both branches. With no
        // member, no Crashlytics user id is set.
        getMember()?.let { member ->
            FirebaseCrashlytics.getInstance().setUserId(member.getBcMemberId().toString())
        }
    }

    private fun submitSignUp() {
        // Disables the checkbox and Continue before any check runs, so a second tap cannot start a
        // second submit. Every early return below undoes this through showSignUpError or
        // enableSignUpForm.
        showSubmitProgress()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(passwordEditText().windowToken, 0)

        // The email is trimmed but the password is not, so spaces in the password count toward its
        // length and character rules.
        val email = emailEditText().getText().toString().trim()
        val password = passwordEditText().getText().toString()

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showSignUpError(SignUpError.INVALID_EMAIL)
            return
        }

        // The content locale selects the password rules in isValidPassword. For example, "en_US"
        // needs two character classes, and any other value checks only the length.
        val locale = getString(R.string.content_locale)
        if (!isValidPassword(password, locale)) {
            showSignUpError(SignUpError.INVALID_PASS)
            return
        }

        // Initial, Loading and a first Error all stop the submit here. The form is re-enabled
        // without any message.
        if (consentsState !is UiState.Data<*>) {
            enableSignUpForm()
            return
        }

        // Every unchecked required consent has already shown its own error by this point, so the
        // form is simply re-enabled.
        if (!checkConsentsChecked()) {
            enableSignUpForm()
            return
        }

        // With no date, all three values are 0. Calendar.MONTH is zero-based: an extra with month
        // 03 is sent as 2.
        val year = this.signUpDate?.get(Calendar.YEAR) ?: 0
        val month = this.signUpDate?.get(Calendar.MONTH) ?: 0
        val day = this.signUpDate?.get(Calendar.DAY_OF_MONTH) ?: 0
        // The tracker flag can only be true while the AR consent checkbox is visible. In every
        // other locale it is false.
        val isTrackerUser = if (binding.consentCheckBox.getVisibility() != View.VISIBLE) {
            false
        } else binding.consentCheckBox.isChecked()
        // Each consent view turns into one Consent per type. A checked view uses consentTypes and
        // an unchecked one uses consentTypesIfNotChecked. For example, a checked box with two
        // types gives two entries that share its text.
        val consents = this.consents.flatMap { c ->
            val consentTypes = if (c.isChecked())
                c.getConsent().consentTypes
            else
                c.getConsent().consentTypesIfNotChecked
            consentTypes.map { Consent(c.getConsent().text, it) }
        }

        // signUp returns LiveData that is observed with this activity's lifecycle, and every
        // submit registers a new observer on the result. The false flag and the five empty strings
        // are fixed at this call.
        signUpViewModel?.signUp(
            email,
            password,
            isTrackerUser,
            year,
            month,
            day,
            false,
            "",
            "",
            "",
            "",
            "",
            consents,
            LocaleUtil.getLocaleCountry(this)
        )?.observe(this, Observer { response ->
            handleSignUpResponse(response)
        })
    }

    private fun addConsentView(
        consentView: ConsentContract,
        consentViews: MutableList<ConsentContract>,
        consentsContainer: ViewGroup
    ) {
        // The list always receives the view, but the container receives it only when it is a View.
        // checkConsentsChecked walks the container, so it sees only the second group.
        consentViews.add(consentView)
        if (consentView is View) consentsContainer.addView(consentView)
    }

    private fun bindWelcomeContent() {
        // The text and URL arrays are paired by index. A length mismatch throws in
        // buildClickableLinkTexts.
        val legalText = buildClickableLinkTexts(
            R.array.terms_policy_text_link_texts,
            R.array.terms_policy_text_link_urls
        )
        // With no links, the raw template text is shown. Otherwise expandTemplate replaces ^1, ^2
        // and so on with the spans in array order, and LinkMovementMethod is needed for their
        // ClickableSpans to receive taps.
        if (legalText.isEmpty()) {
            binding.termsPolicyText.setText(getString(R.string.terms_policy_text))
        } else {
            binding.termsPolicyText.setText(
                TextUtils.expandTemplate(getString(R.string.terms_policy_text), *legalText)
            )
            binding.termsPolicyText.setMovementMethod(LinkMovementMethod.getInstance())
        }

        @DrawableRes
        var signUpGraphic: Int
        var welcomeTextContentDesc: String
        var welcomeText: String
        var continueBtnText: String
        var customMargin: Int
        // The three branches set stage and every header value. Each flag-provided Continue text
        // falls back to its string resource when empty.
        if (this.signUpDate == null) {
            stage = RegistrationMode.Ttc
            welcomeTextContentDesc =
                getString(R.string.signUp_ttc_welcome_text_content_description)
            welcomeText = getString(R.string.signUp_ttc_welcome_text)
            continueBtnText = SignUpFlags.getTtcContinueText()
            if (continueBtnText.isEmpty()) {
                continueBtnText = getString(R.string.signUp_ttc_continue_text)
            }
            // dp converts to pixels for this context, so 220 becomes a density-scaled minimum
            // header height.
            customMargin = 220.dp(this)
            signUpGraphic = R.drawable.signup_header_ttc
        } else if (this.signUpDate!!.after(Calendar.getInstance())) {
            stage = RegistrationMode.Pregnancy
            signUpGraphic = if (SignUpFlags.isColorPregnancyImage()) {
                R.drawable.signup_img_preg_color
            } else {
                R.drawable.signup_img_preg_control
            }
            welcomeText = getString(R.string.signUp_preg_welcome_text)
            continueBtnText = SignUpFlags.getPregContinueText()
            if (continueBtnText.isEmpty()) {
                continueBtnText = getString(R.string.signUp_preg_continue_text)
            }
            customMargin = 202.dp(this)
            // The pregnancy header gets an empty content description for its top image.
            welcomeTextContentDesc = ""
        } else {
            stage = RegistrationMode.Parenting
            welcomeTextContentDesc =
                getString(R.string.signUp_baby_welcome_text_content_desc)
            welcomeText = getString(R.string.signUp_baby_welcome_text)
            continueBtnText = SignUpFlags.getBabyContinueText()
            if (continueBtnText.isEmpty()) {
                continueBtnText = getString(R.string.signUp_baby_continue_text)
            }
            customMargin = 220.dp(this)
            signUpGraphic = R.drawable.signup_header_baby
        }

        // This repeats the future-date test with a fresh current moment, so it is true exactly in
        // the pregnancy case.
        var showFruitImages =
            this.signUpDate != null && this.signUpDate!!.after(Calendar.getInstance())

        // The sparkle animation needs both the pregnancy case and its flag. fruitImageView picks
        // its image view from the same flag.
        if (showFruitImages && SignUpFlags.isSparkleEnabled()) {
            binding.lottieAnimation.setVisibility(View.VISIBLE)
            binding.lottieAnimation.setAnimation("lottie/reg_flow_sparkle_animation.zip")
        }

        if (showFruitImages) {
            // A null stage day leaves the fruit image and the stage text in their layout state.
            val stageDay = currentStageDay()
            if (stageDay != null) {
                val heroWeek = stageDay.week
                // The hero model is looked up by week. The stage hero image URL is looked up by
                // stage name only when its flag is on, and bindFruitImage prefers that URL.
                val heroModel = parseSignupHeroModel(this, heroWeek.toInt())
                val tranThemeUrl =
                    if (SignUpFlags.isHeroImageEnabled()) parseStageHeroModel(this, stageDay.stageName)?.imageUrl else null
                this.bindFruitImage(stageDay, heroModel, tranThemeUrl)
                this.bindStageText(stageDay, heroModel)
            }
        }

        val largeHeaderText = SignUpFlags.isLargeHeaderText()
        val outlineForm = SignUpFlags.isRoundedForm()

        // The congratulations text shows only when the large-header flag is on and the date is in
        // the future.
        val welcomeTextVisibility =
            if (largeHeaderText && showFruitImages) View.VISIBLE else View.GONE

        @StyleRes
        val welcomeTextStyle =
            if (largeHeaderText) R.style.FenveTix_TextAppearance_Heading2_Signup else R.style.FenveTix_TextAppearance_BodyText
        var bodyTextStyle =
            if (largeHeaderText) R.style.FenveTix_TextAppearance_BodyText_Signup else R.style.FenveTix_TextAppearance_BodyText
        var continueBtnStyle =
            if (largeHeaderText) R.style.FenveTix_TextAppearance_Heading4 else R.style.FenveTix_TextAppearance_BodyTextAlt
        var welcomeTextAlignment = if (largeHeaderText) Gravity.CENTER else Gravity.START

        // An outlined form gets rounded corners and 4dp of elevation, and is pulled 34dp up over
        // the header. The tooltips margin grows by the same 34dp: 50dp when outlined, 16dp
        // otherwise.
        val formBackground = ContextCompat.getDrawable(
            this,
            if (outlineForm) R.drawable.signup_bg_with_corners else R.drawable.signup_bg_without_corners
        )
        val tooltipsMargin = 16.dp(this) + (if (outlineForm) 34.dp(this) else 0)
        val formElevation = if (outlineForm) 4.dp(this) else 0
        val formTopMargin = if (outlineForm) (-34).dp(this) else 0
        // Arguments are positional. welcomeTextContentDesc fills topImageContentDescription and
        // welcomeTextStyle fills headerTextAppearance. welcomeTextVisibility fills
        // congratsTextVisibility, continueBtnStyle fills welcomeTextAppearance,
        // welcomeTextAlignment fills welcomeTextGravity, and tooltipsMargin fills
        // headerBottomSpacing.
        binding.setSignUpModel(
            SignUpModel(
                customMargin, signUpGraphic, welcomeTextContentDesc,
                welcomeTextStyle, bodyTextStyle, welcomeTextVisibility,
                welcomeText, continueBtnStyle, welcomeTextAlignment, continueBtnText,
                formBackground, tooltipsMargin, formElevation, formTopMargin
            )
        )
    }

    private fun resetPasswordField() {
        // With material fields, only the box colour is reset and the error text stays. The plain
        // branch hides and clears the error and removes the tint.
        if (SignUpFlags.isMaterialTextFields()) {
            binding.passwordInputLayoutMaterial.setBoxBackgroundColorResource(R.color.text_field_bg_color_filled)
        } else {
            binding.passwordErrorControl.visibility = View.GONE
            binding.passwordErrorControl.text = null
            binding.passwordEditTextControl.background.colorFilter = null
        }
    }

    /**
     * Null or empty text clears the error. The branch must match the field set that init made
     * visible, which is chosen by the same flag.
     */
    private fun setEmailError(error: CharSequence?) {
        val showError = !error.isNullOrEmpty()
        if (SignUpFlags.isMaterialTextFields()) {
            binding.emailInputLayoutMaterial.error = error
            binding.emailInputLayoutMaterial.setBoxBackgroundColorResource(if (showError) R.color.text_field_bg_color_filled_error else R.color.text_field_bg_color_filled)
            binding.emailInputLayoutMaterial.setErrorEnabled(showError)
        } else {
            binding.emailErrorControl.visibility = if (showError) View.VISIBLE else View.GONE
            binding.emailErrorControl.text = error
            binding.emailEditTextControl.background.colorFilter = if (showError) errorColorFilter else null
        }
    }

    private fun bindFruitImage(
        stageDay: StageDay,
        heroModel: SignupHeroModel?,
        tranThemeUrl: String?
    ) {
        val fruitImage = this.fruitImageView()
        // A stage hero URL wins over the week's fruit image. If both are null, Picasso is given a
        // null URL.
        val url = tranThemeUrl ?: heroModel?.fruitImageUrl
        PregBabyPicasso.get(this).load(url).into(fruitImage)
        fruitImage.contentDescription = heroModel?.altText
        fruitImage.visibility = View.VISIBLE

        val babySize = binding.fruitSizeText
        // Weeks 2 and 3 leave this label empty, because bindStageText shows the size itself in
        // bold for those weeks.
        babySize.text = when (stageDay.week) {
            2 -> ""
            3 -> ""
            else -> heroModel?.babySizeText
        }
        // A null size text leaves the TextView empty, so the label is hidden as well.
        babySize.visibility = if (babySize.getText().isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Mirrors setEmailError for the password field: the material layout takes error text and box
     * colour, and the plain field takes a label and a tint.
     */
    private fun setPasswordError(error: CharSequence?) {
        val showError = !error.isNullOrEmpty()
        if (SignUpFlags.isMaterialTextFields()) {
            binding.passwordInputLayoutMaterial.error = error
            binding.passwordInputLayoutMaterial.setBoxBackgroundColorResource(if (showError) R.color.text_field_bg_color_filled_error else R.color.text_field_bg_color_filled)
            binding.passwordInputLayoutMaterial.setErrorEnabled(showError)
        } else {
            binding.passwordErrorControl.visibility = if (showError) View.VISIBLE else View.GONE
            binding.passwordErrorControl.text = error
            binding.passwordEditTextControl.background.colorFilter = if (showError) errorColorFilter else null
        }
    }

    private fun bindStageText(
        stageDay: StageDay,
        heroModel: SignupHeroModel?
    ) {
        // Weeks 2 and 3 show only the bolded size, or nothing if there is none. Later weeks show a
        // week count plus elapsed days, computed as day - 1.
        val stageText = when (stageDay.week) {
            2, 3 -> {
                val babySize = heroModel?.babySizeText
                if (!babySize.isNullOrEmpty()) "<b>$babySize</b>" else ""
            }
            else -> {
                // Day 1 gives zero extra days, so the weeks-only string is used. Day 4 uses the
                // plural with quantity 3 and the arguments week and 3.
                if (stageDay.day - 1 == 0) {
                    resources.getString(
                        R.string.signup_stage_text_only_weeks,
                        stageDay.week
                    )
                } else {
                    resources.getQuantityString(
                        R.plurals.signup_stage_text,
                        stageDay.day - 1,
                        stageDay.week,
                        stageDay.day - 1
                    )
                }
            }
        }
        // Converted through SpanUtil so the <b> markup from the week 2–3 branch renders as bold.
        binding.stageText2.text = fromHtml(stageText)
        binding.stageText2.visibility = View.VISIBLE
    }

    /**
     * Shows the spinner and gray overlay and locks input. enableSignUpForm is its exact reverse.
     */
    private fun showSubmitProgress() {
        binding.consentCheckBox.isEnabled = false
        binding.continueButton.isEnabled = false
        binding.progressSpinner.visibility = View.VISIBLE
        binding.grayBackground.visibility = View.VISIBLE
    }

    private fun trackRegistration() {
        // "N/A" means there is no active child, and an empty string means the child's stage day
        // has no stage key. setStageDay updates the child before the key is read.
        val contentStage = getActiveChild()?.let { member ->
            val stageDay = ageUpdateUtil.getTodayStageDay(this, member)
            member.setStageDay(
                stageDay,
                resources.getBoolean(R.bool.preg_phase_only)
            )
            ChildViewModel.getStageKeyOrPrecon(stageDay) ?: ""
        } ?: "N/A"
        // Common analytics data is set before member data, the Registered event, the page tracker
        // and the Snowplow event, so those calls run with the refreshed values.
        Analytics.setCommonData(
            AnalyticsParamsBuilder.build(this, getMember(), mApplication.prefs)
        )
        updateAdParams()
        val contentId = getMember()?.getBcMemberId()?.toString() ?: ""
        val memberId = getMember()?.getEmailAddress() ?: ""
        val locale = getString(R.string.content_locale)
        Analytics.setMemberData(contentId, memberId, locale, contentStage)
        EventTracker.logEvent(
            this,
            EventTracker.EventType.Registered.eventName,
            buildAnalyticsParams(getMember())
        )
        PageTracker.trackSignUp(this, getMember(), mApplication.prefs)
        AppUtils.onMemberRegistered(mApplication)
        SnowplowManager.trackRegistrationEvent(
            this, listOf(
                SnowplowPayloadHelper.getUserContext(this, getMember()),
                buildSubmitScreenContext()
            )
        )
    }

    private fun checkConsentsChecked(): Boolean {
        // The check walks the container's children, not this.consents, so only ConsentContract
        // instances that were added as views are checked. No children means nothing is required.
        if (binding.consentsContainer.childCount == 0) return true

        // The loop does not stop at the first failure, so every unchecked required consent shows
        // its error in the same pass.
        var ok = true
        for (cb in binding.consentsContainer.children) {
            if (cb is ConsentContract && cb.getConsent().isRequired && !cb.isChecked()) {
                cb.showError()
                ok = false
            }
        }
        return ok
    }

    private fun applyConsentsUiState(consentsState: UiState<ConsentFeed?>) {
        // Only Data changes consentsState and consents. Error swaps in the error view and leaves
        // the values from any earlier Data in place.
        when (consentsState) {
            is UiState.Loading -> {
                // Nothing to show while the consents load
            }
            is UiState.Data -> {
                // Continue is enabled unless the AR consent checkbox is in use. In that case the
                // checkbox listener from init controls the button.
                binding.continueButton.isEnabled =
                    !resources.getBoolean(R.bool.show_argentina_consent_checkbox) || !LocaleUtil.isLocaleCountryAR(this@SignUpActivity)
                // Cleared before rebuilding, so a repeated Data does not duplicate the consent
                // views.
                binding.consentsContainer.removeAllViews()
                this.consentsState = consentsState
                val consents = consentsState.data
                // A Data with a null feed shows the error view and stores an empty list. A later
                // submit then passes the consent checks and sends no consents.
                this.consents = if (consents == null) {
                    binding.consentsErrorView.visibility = View.VISIBLE
                    binding.consentsContainer.visibility = View.GONE
                    listOf()
                } else {
                    binding.consentsErrorView.visibility = View.GONE
                    binding.consentsContainer.visibility = View.VISIBLE
                    val consentViews = mutableListOf<ConsentContract>()
                    // Checkboxes are added first and the optional submit-button text last. The
                    // container order and the consents list order both follow this.
                    consents.checkboxes.forEach { consent ->
                        val consentView = ConsentCheckBox(this@SignUpActivity, consent, ::openConsentLink)
                        addConsentView(consentView, consentViews, binding.consentsContainer)
                    }
                    consents.submitButton?.let { consent ->
                        val consentView = ConsentSubmitBtnText(this@SignUpActivity, consent, ::openConsentLink)
                        addConsentView(consentView, consentViews, binding.consentsContainer)
                    }
                    consentViews
                }
            }
            is UiState.Initial -> {
                // Nothing to show before loading starts
            }
            is UiState.Error -> {
                // A failed load shows the error view, as a null feed does.
                binding.consentsErrorView.visibility = View.VISIBLE
                binding.consentsContainer.visibility = View.GONE
            }
        }.exhaustive
    }

    /**
     * The length must be 8 to 250 inclusive. For "en_US", at least two of digit, ASCII letter and
     * other character are also needed: "abcdefgh" and "12345678" fail, while "abcdefg1" passes.
     * Any other locale checks only the length.
     */
    fun isValidPassword(userPassword: String, locale: String): Boolean {
        if (userPassword.length in 8..250) {
            when (locale) {
                "en_US" -> { // at least two of: digit, letter, other character
                    val hasDigit = userPassword.matches(".*\\d+.*".toRegex())
                    val hasLetter = userPassword.matches(".*[a-zA-Z]+.*".toRegex())
                    // Any character outside a-z, A-Z and 0-9 counts as "other", including spaces
                    // and accented letters.
                    val hasOther = userPassword.matches(".*[^a-zA-Z0-9]+.*".toRegex())
                    return (hasDigit && hasLetter) || (hasDigit && hasOther) || (hasLetter && hasOther)
                }
                else -> return true
            }
        } else
            return false
    }

    private fun buildClickableLinkTexts(
        textsResId: Int,
        linksResId: Int
    ): Array<CharSequence> {
        val linkTexts = resources.getStringArray(textsResId)
        val linkUrls = resources.getStringArray(linksResId)
        if (linkTexts.size != linkUrls.size)
            throw IllegalStateException("Legal copy titles and links do not match")
        val text: MutableList<CharSequence> = mutableListOf()
        // Each text becomes one SpannableString whose whole length is clickable. A tap opens a web
        // view with that text as its title and the paired URL.
        linkTexts.zip(linkUrls) { t, u ->
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent =
                        WebViewActivity.createTitledIntent(this@SignUpActivity, u, t, "", false)
                    startActivity(intent)
                }
            }
            val spannableString = SpannableString(t)
            spannableString.setSpan(
                clickableSpan,
                0,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            text.add(spannableString)
        }
        return text.toTypedArray()
    }

    private fun showSignUpError(error: SignUpError) {
        // The form is re-enabled and both errors are cleared first, so at most one field shows an
        // error afterwards. NONE only performs this reset, which is how init uses it.
        enableSignUpForm()
        setEmailError(null)
        setPasswordError(null)
        when (error) {
            SignUpError.INVALID_EMAIL -> {
                setEmailError(getString(R.string.invalid_email))
            }
            SignUpError.INVALID_EMAIL_DOMAIN -> {
                setEmailError(getString(R.string.invalid_email_domain_typo))
            }
            SignUpError.DUPLICATE_EMAIL -> {
                setEmailError(getString(R.string.duplicate_email))
            }
            SignUpError.INVALID_PASS -> {
                setPasswordError(getString(R.string.invalid_password))
            }
            SignUpError.INVALID_SIGNUP -> {
                // After the reset, the generic sign-up failure is shown on the password field.
                resetPasswordField()
                getString(R.string.invalid_signup).let { setPasswordError(it) }
            }
            SignUpError.NONE -> return
        }.exhaustive
    }

    private fun fromHtml(text: String): Spanned {
        return SpanUtil.fromHtml(text)
    }

    private fun buildAnalyticsParams(model: MemberViewModel?): Map<String, String> {
        // A missing member gives an empty member id. The market comes from the content locale name
        // resource.
        val contentId = model?.getBcMemberId()?.toString() ?: ""
        return mapOf(
            "fenvetix_member_id" to contentId,
            "app_market" to getString(R.string.content_locale_name)
        )
    }

    /**
     * Both helpers pick the widget set by the material flag. That must agree with the visibility
     * set at the start of init, or the hidden field is read.
     */
    private fun emailEditText(): EditText =
        if (SignUpFlags.isMaterialTextFields()) binding.emailEditTextMaterial else binding.emailEditTextControl
    /**
     * The sparkle flag picks the image view that sits with the animation; the other flag state
     * uses the control image.
     */
    private fun fruitImageView(): ImageView =
        if (SignUpFlags.isSparkleEnabled()) binding.fruitImageSparkle else binding.fruitImageControl
    private fun passwordEditText(): EditText =
        if (SignUpFlags.isMaterialTextFields()) binding.passwordEditTextMaterial else binding.passwordEditTextControl

    private fun buildSubmitScreenContext(): SnowplowContext {
        // The stage's tracking name sets the flow value, so the context differs between TTC,
        // pregnancy and parenting.
        return SnowplowPayloadHelper.getSourceContextVersion100(
            this,
            "registration",
            "initial_reg_${stage.trackingName()}",
            "registration",
            "reg_form",
            "reg_submit_screen",
            "bc_android_initial_reg_v1",
            "submit_screen"
        )
    }

    /**
     * Null when there is no date. Otherwise the date and today are formatted as storage strings
     * and the generator computes the "preg" stage day for the content locale.
     */
    private fun currentStageDay(): StageDay? {
        if (signUpDate == null) return null
        val date = Date(signUpDate!!.timeInMillis)
        val stageDateString = BCDateTimeFormatUtil.getStorageDateString(date)
        val today = Date()
        return stageGenerator.getTodaysStageDay(
            stageDateString,
            "preg",
            getString(R.string.content_locale),
            BCDateTimeFormatUtil.getStorageDateString(today)
        )
    }

    private fun handleSignUpResponse(response: BCMember?) {
        if (response != null) {
            // A reply counts as a member only when payload.member is present. The store receives
            // this value, including null, before any branching.
            val member = response.takeIf { it.payload?.member != null }
            val error = response.errorMessage
            mDatastore.saveMember(member)
            if (member == null) {
                // A reply with neither a member nor a message returns here without any further
                // change.
                if (error.isNullOrEmpty()) return
                when {
                    error == "member.emailAddress.duplicate" -> {
                        showSignUpError(SignUpError.DUPLICATE_EMAIL)
                    }
                    // This error is compared with a localized string resource and shown as
                    // INVALID_EMAIL, while the "domainInvalid" key shows the domain typo message.
                    error == resources.getString(R.string.invalid_email_domain) -> {
                        showSignUpError(SignUpError.INVALID_EMAIL)
                    }
                    error == "member.emailAddress.domainInvalid" -> {
                        showSignUpError(SignUpError.INVALID_EMAIL_DOMAIN)
                    }
                    else -> {
                        showSignUpError(SignUpError.INVALID_SIGNUP)
                    }
                }
            } else {
                mApplication.setMemberViewModel(MemberViewModel(member, -1L))
                trackRegistration()
                // The address screen appears only when its flag is on and the locale is US or UK.
                // This activity finishes right after starting it, so request code 200 is not
                // handled here, and onSignUpSuccess does not run on this path.
                if (resources.getBoolean(R.bool.show_physical_address_screen) &&
                    LocaleUtil.isLocaleCountryUSOrUK(this)
                ) {
                    val intent = PhysicalAddressActivity.getLaunchIntent(this, UserFlow.Registration, stage)
                    startActivityForResultCompat(intent, 200)
                    finish()
                } else {
                    onSignUpSuccess()
                }
            }
        } else {
            // A null reply gets the same generic failure as an unknown error key.
            showSignUpError(SignUpError.INVALID_SIGNUP)
        }
    }

    private fun enableSignUpForm() {
        binding.consentCheckBox.isEnabled = true
        binding.continueButton.isEnabled = true
        binding.progressSpinner.visibility = View.GONE
        binding.grayBackground.visibility = View.GONE
    }

    fun init() {
        // This local holds the material-fields flag, which picks which field group is visible.
        val addTextChangedListener = SignUpFlags.isMaterialTextFields()
        binding.textFieldsControl.visibility = if (addTextChangedListener) View.GONE else View.VISIBLE
        binding.textFieldsMaterial.visibility = if (addTextChangedListener) View.VISIBLE else View.GONE

        // Any edit clears the email error, so a message shown after a submit disappears as the
        // user types.
        emailEditText().addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setEmailError(null)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        passwordEditText().addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setPasswordError(null)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // The separate terms links row is hidden when the terms text itself carries links.
        binding.termsPolicyLinks.visibility = if (getResources().getBoolean(R.bool.terms_policy_text_has_links)) View.GONE else View.VISIBLE
        binding.cookiePolicyLink.visibility = if (getResources().getBoolean(R.bool.show_cookie_policy_link)) View.VISIBLE else View.GONE
        // The bullet separator always matches the cookie link's visibility.
        binding.bullet2.visibility = binding.cookiePolicyLink.visibility

        // This runs before the AR branch below, because its enableSignUpForm would otherwise
        // re-enable the Continue button that the branch disables.
        showSignUpError(SignUpError.NONE)

        // Both the resource flag and an AR locale are needed. Continue then stays disabled until
        // the checkbox is checked.
        if (getResources().getBoolean(R.bool.show_argentina_consent_checkbox) && LocaleUtil.isLocaleCountryAR(this)) {
            binding.consentCheckBox.setVisibility(View.VISIBLE)
            binding.continueButton.isEnabled = false
            binding.consentCheckBox.movementMethod = LinkMovementMethod.getInstance()

            val legalText = buildClickableLinkTexts(
                R.array.argentina_consent_checkbox_text_link_texts,
                R.array.argentina_consent_checkbox_text_link_urls
            )
            binding.consentCheckBox.text = TextUtils.expandTemplate(
                getString(R.string.argentina_consent_checkbox_text), *legalText
            )
            // Checking or unchecking the box directly enables or disables Continue.
            binding.consentCheckBox.setOnCheckedChangeListener { c, isChecked ->
                binding.continueButton.isEnabled = isChecked
            }
        }

        binding.backIcon.setOnClickListener { onBackPressed() }
        binding.continueButton.setOnClickListener { submitSignUp() }
        binding.termsOfUseLink.setOnClickListener { openTermsOfUse() }
        binding.privacyPolicyLink.setOnClickListener { openPrivacyPolicy() }
        binding.cookiePolicyLink.setOnClickListener {
            val intent =
                WebViewActivity.getLaunchIntent(this, getString(R.string.cookie_policy_url), "", false)
            startActivity(intent)
        }

        // Runs last and reads signUpDate, which onCreate sets before calling init.
        bindWelcomeContent()
    }

    override fun onScreenView() {
        // Sends the screen view with the fixed identifier and the same submit-screen context used
        // at registration.
        SnowplowManager.trackScreenView(
            this, "1c178c91118d46e6a8759b3cd720d885",
            "email_capture", "registration",
            listOf(buildSubmitScreenContext())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is bound before injection, and both happen before the view models that need
        // the injected factories.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signup)
        PregBabyApplication.getAppComponent().inject(this)

        signUpViewModel = ViewModelProvider(this, authViewModelFactory).get(AuthViewModel::class.java)
        val date = getIntent().getStringExtra("signUpDate")
        if (!date.isNullOrEmpty()) {
            val calendar = Calendar.getInstance()
            val format =
                SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
            format.parse(date)?.let { calendar.setTime(it) }
            signUpDate = calendar
        }

        init()

        // The consent model is created after init, so the observer always finds a bound form.
        // LiveData delivers the current value as soon as the observer is added.
        consentViewModel = ViewModelProvider(this, consentVmFactory).get(ConsentViewModel::class.java)
        consentViewModel?.consentUiState?.observe(this, Observer { applyConsentsUiState(it) })
    }

    override fun onStart() {
        super.onStart()
        // The analytics section is "Registration" when a date was passed, otherwise "Trying to
        // conceive".
        if (signUpDate != null)
            Analytics.setSection("Registration")
        else
            Analytics.setSection("Trying to conceive")
    }

    /**
     * Sent to the layout's data binding by bindWelcomeContent, which fills it positionally. Pixel
     * values are already converted with dp.
     */
    data class SignUpModel(
        @Px val headerMinHeight: Int,             // Sign Up Screen Header Min Height.
        @DrawableRes val topImage: Int,           // Sign Up Screen Top Brand Image.
        val topImageContentDescription: String,   // Sign Up Screen Top Brand Image Content Desc.
        @StyleRes val headerTextAppearance: Int,  // Sign Up Screen Header Text Style.
        @StyleRes val bodyTextAppearance: Int,    // Sign Up Screen Body Text Style.
        val congratsTextVisibility: Int,          // Sign Up Congratulations Text Visibility. Shown in the pregnancy flow
        val welcomeText: String,                  // Sign Up Screen Welcome Text.
        @StyleRes val welcomeTextAppearance: Int, // Sign Up Screen Welcome Text Style.
        @GravityInt val welcomeTextGravity: Int,  // Sign Up Screen Welcome Text Gravity
        val continueText: String,                 // Sign Up Screen Continue Button Text
        val formBackground: Drawable?,            // Sign Up Screen Form Background
        @Px val headerBottomSpacing: Int,         // Sign Up Screen Header Bottom Spacing
        @Dimension val formElevation: Int,        // Sign Up Screen Form Elevation.
        @Px val formTopMargin: Int                // Sign Up Screen Form Top Margin
    )

    /**
     * Each value maps to one field message in showSignUpError. NONE only resets the form.
     */
    private enum class SignUpError {
        INVALID_EMAIL, INVALID_EMAIL_DOMAIN, INVALID_PASS,
        INVALID_SIGNUP, DUPLICATE_EMAIL, NONE;
    }

    companion object
}

// The sign-up model's setters that activity_signup's data binding (ActivitySignupBindingImpl) calls.
fun setTextAppearance(view: android.widget.TextView, @StyleRes textAppearance: Int) {
    // The single-argument TextView.setTextAppearance exists from API 23 onward.
    view.setTextAppearance(textAppearance)
}

fun setLayoutHeight(view: View, @Px height: Int) {
    // Reassigning layoutParams requests a new layout. The view must already have params, as
    // inflated views do.
    view.layoutParams = view.layoutParams.apply { this.height = height }
}

/**
 * Views whose params are not margin params are skipped without change.
 */
fun setLayoutMarginTop(view: View, @Px marginTop: Int) {
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = marginTop
        view.layoutParams = it
    }
}

fun setElevation(view: View, @Dimension elevation: Int) {
    // The Int is used directly as pixels for View.elevation.
    view.elevation = elevation.toFloat()
}

fun setImageResource(view: ImageView, @DrawableRes resId: Int) {
    view.setImageResource(resId)
}
