/*
 * Shows the email and password login form, checks the input locally, and on success stores the
 * member and moves on to the main screen or back to a waiting caller. A tap on the login button
 * runs attemptLogin, which disables the form, validates, then observes AuthViewModel.login.
 * handleLoginResponse either routes a failure to showError or saves the member, fetches
 * notifications, tracks analytics and navigates. showError and resetLoginForm undo the progress
 * state set by showProgress, and the two field error helpers share one lazily built red tint.
 */
package com.fenvetix.pregbaby.ui.nav.newSignup

import android.view.inputmethod.InputMethodManager
import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.analytics.EventTracker
import com.fenvetix.analytics.snowplow.SnowplowManager
import com.fenvetix.authentication.AuthCookieManager
import com.fenvetix.authentication.model.BCMember
import com.fenvetix.authentication.viewModel.AuthViewModel
import com.fenvetix.authentication.viewModel.AuthViewModelFactory
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.analytics.AnalyticsParamsBuilder
import com.fenvetix.pregbaby.analytics.PageTracker
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.api.model.MemberViewModel
import com.fenvetix.pregbaby.api.repository.NotificationRepository
import com.fenvetix.pregbaby.databinding.ActivityLoginBinding
import com.fenvetix.pregbaby.ui.common.BaseActivity
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregbaby.util.SnowplowPayloadHelper
import com.fenvetix.pregbaby.util.dp
import com.fenvetix.pregbaby.util.SpanUtil
import com.fenvetix.pregnancytracker.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject

@TrackPageView("Sign Up or Login | Login")
class LoginActivity : BaseActivity() {

    @Inject
    lateinit var repository: NotificationRepository

    private lateinit var authViewModel: AuthViewModel

    @Inject
    lateinit var authViewModelFactory: AuthViewModelFactory

    @Inject
    lateinit var authCookieManager: AuthCookieManager

    /**
     * Built on first use because it needs the activity as a Context; SRC_ATOP tints the field's
     * background drawable red while keeping its shape.
     */
    private val errorColorFilter: PorterDuffColorFilter by lazy {
        PorterDuffColorFilter(ContextCompat.getColor(this, R.color.error_red), PorterDuff.Mode.SRC_ATOP)
    }

    lateinit var binding: ActivityLoginBinding

    companion object {
    }

    override fun onScreenView() {
        SnowplowManager.trackScreenView(
            this,
            "4ea64f5962bf4e55b0b5a0bc0359ac88",
            "log_in",
            "registration",
            listOf(
                SnowplowPayloadHelper.getSourceContextVersion100(
                    context = this,
                    internalSubSource = "log_in",
                    internalTactic = "",
                    internalSection = "log_in",
                    internalPageType = "log_in",
                    internalPageId = "log_in",
                    internalFormId = "bc_android_log_in_v1",
                    internalFormPage = "log_in_screen"
                )
            )
        )
    }

    /**
     * Wires the buttons and field listeners. onCreate calls it only after binding is inflated and
     * set as the content view, since every line here reads binding.
     */
    fun init() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.loginButton.setOnClickListener {
            attemptLogin()
        }

        binding.forgotPasswordButton.setOnClickListener {
            startActivity(
                WebViewActivity.getLaunchIntent(
                    this,
                    resources.getString(R.string.forgot_password_url),
                    "" ,
                    false
                )
            )
        }

        // Needed so the links in the USER_LOCKED message, which showError places in this text
        // view, respond to taps.
        binding.emailErrorText.movementMethod = LinkMovementMethod()

        // Any edit to a field clears that field's error at once, so a stale message does not stay
        // after the user starts correcting it.
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                setEmailError(null)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                setPasswordError(null)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // The rounded variant gives the form container a corner background and elevation, and
        // pulls it up with a top margin of -34 passed through dp. It also moves the logo to a
        // vertical bias of 0.25. Each layout param is changed only if it has the expected type.
        if (SignUpFlags.isRoundedForm()) {
            binding.loginContainer.run {
                setBackgroundResource(R.drawable.signup_bg_with_corners)
                elevation = 4f.dp(this@LoginActivity)
                val marginParams = layoutParams
                if (marginParams is ViewGroup.MarginLayoutParams) {
                    marginParams.setMargins(0,
                        (-34).dp(this@LoginActivity), 0, 0)
                    layoutParams = marginParams
                }
            }
            binding.fenvetixLogo.layoutParams.run {
                if (this is ConstraintLayout.LayoutParams) {
                    verticalBias = 0.25f
                    binding.fenvetixLogo.layoutParams = this
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the ViewModelProvider line, which reads the injected
        // authViewModelFactory.
        PregBabyApplication.getAppComponent().inject(this)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        authViewModel = ViewModelProvider(this, authViewModelFactory)[AuthViewModel::class.java]
        setContentView(binding.root)
        init()

        // Focus goes to the email field only on first creation, not when the activity is recreated
        // with saved state.
        if (savedInstanceState == null) {
            binding.emailEditText.requestFocus()
        }
    }

    override fun onStart() {
        super.onStart()
        Analytics.setScreenName("Log in")
    }

    /**
     * A null or empty message clears the tint and hides the error text; any other message tints
     * the field and shows the text. setPasswordError below keeps the same rule for the password
     * field.
     */
    private fun setEmailError(error: CharSequence?) {
        if (error.isNullOrEmpty()) {
            binding.emailEditText.background.colorFilter = null
            binding.emailErrorText.run {
                visibility = View.GONE
                text = null
            }
        } else {
            binding.emailEditText.background.colorFilter = errorColorFilter
            binding.emailErrorText.run {
                visibility = View.VISIBLE
                text = error
            }
        }
    }

    private fun setPasswordError(error: CharSequence?) {
        if (error.isNullOrEmpty()) {
            binding.passwordEditText.background.colorFilter = null
            binding.passwordErrorText.run {
                visibility = View.GONE
                text = null
            }
        } else {
            binding.passwordEditText.background.colorFilter = errorColorFilter
            binding.passwordErrorText.run {
                visibility = View.VISIBLE
                text = error
            }
        }
    }

    /**
     * Re-enables the form and clears both fields before showing one error, so only the latest
     * error is visible. INVALID_LOGIN and USER_LOCKED put the message under the email field and
     * tint the password field with no text of its own, since the pair of credentials was refused.
     * NONE only resets.
     */
    private fun showError(error: LoginError) {
        resetLoginForm()
        setEmailError(null)
        setPasswordError(null)

        when (error) {
            LoginError.INVALID_EMAIL ->  setEmailError(getString(R.string.invalid_email))
            LoginError.INVALID_PASS -> setPasswordError(getString(R.string.invalid_password))
            LoginError.INVALID_LOGIN -> {
                setEmailError(getString(R.string.invalid_login))
                binding.passwordEditText.background.colorFilter = errorColorFilter
            }
            LoginError.USER_LOCKED -> {
                // The string is parsed as HTML, and its URLSpans are replaced through
                // LinkSpanConverter before display.
                val errorMessage = getString(R.string.user_locked).run { SpanUtil.fromHtml(this) }
                val spanClickHandler = SpanUtil.LinkSpanConverter()
                val styledErrorMessage = SpanUtil.replaceAll(errorMessage, URLSpan::class.java, spanClickHandler)
                setEmailError(styledErrorMessage)
                binding.passwordEditText.background.colorFilter = errorColorFilter
            }
            LoginError.NONE -> {}
        }
    }

    private fun attemptLogin() {
        showProgress()

        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.passwordEditText.windowToken, 0)

        val email = binding.emailEditText.text.toString().trim()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showError(LoginError.INVALID_EMAIL)
            return
        }

        val password = binding.passwordEditText.text?.toString()
        if (password.isNullOrEmpty()) {
            showError(LoginError.INVALID_PASS)
            return
        }

        // The observer is tied to this activity's lifecycle, so each value the LiveData emits
        // while the activity is started reaches handleLoginResponse.
        authViewModel.login(email, password)?.observe(this, Observer {
            handleLoginResponse(it)
        })
    }

    private fun showProgress() {
        binding.loginButton.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE
        binding.progressText.visibility = View.VISIBLE
    }

    /**
     * A null response, or one without payload.member, counts as failed, and a member that comes
     * with a non-empty error message fails too. For example, no member plus an error containing
     * login.userLocked shows USER_LOCKED, while the same key alongside a member shows
     * INVALID_LOGIN.
     */
    private fun handleLoginResponse(response: BCMember?) {
        if (response == null) {
            showError(LoginError.INVALID_LOGIN)
            return
        }

        val member = response.takeIf { it.payload?.member != null }
        val errors = response.errorMessage
        when {
            member == null || !errors.isNullOrEmpty() -> {
                when {
                    member == null && errors?.contains("login.userLocked") == true ->{
                        showError(LoginError.USER_LOCKED)
                    } else -> {
                        showError(LoginError.INVALID_LOGIN)
                    }
                }
            } else -> {
                // The member is stored and placed on the application before tracking, because
                // trackLoginSuccess reads it back from mApplication.member.
                mDatastore.saveMember(member)
                mApplication.setMemberViewModel(
                    MemberViewModel(
                        member,
                        -1L
                    )
                )

                // Notifications are fetched only when the bc_notification_enabled resource flag is
                // true.
                if (resources.getBoolean(R.bool.bc_notification_enabled)) {
                    repository.fetchNotifications()
                }

                trackLoginSuccess()
                navigateAfterLogin()
            }
        }
    }

    /**
     * userStage stays N/A when there is no member or no active child. Otherwise the child's stage
     * day is recomputed for today first, since userStage is read only after setStageDay. Global
     * analytics params are set before the user and the LoggedIn event are sent.
     */
    private fun trackLoginSuccess() {
        val member = mApplication.member
        var userStage = "N/A"
        val child = member?.getActiveChild()
        if (child != null) {
            val stageDay = ageUpdateUtil.getTodayStageDay(this, child)
            child.setStageDay(stageDay, resources.getBoolean(R.bool.preg_phase_only))
            userStage = child.userStage
        }

        Analytics.setGlobalParams(AnalyticsParamsBuilder.build(this, member, mApplication.prefs))
        updateAdParams()

        val newMember = member
        // A null member is reported with an empty id and an empty screen name.
        val id = if (newMember != null) newMember.getBcMemberId()
            .toString() else ""
        val userName = newMember?.getScreenName() ?: ""
        Analytics.setUser(
            id,
            userName,
            getString(R.string.content_locale),
            userStage
        )

        val eventParams = buildAnalyticsParams(member)
        EventTracker.trackEvent(
            this,
            EventTracker.EventType.LoggedIn.eventName,
            eventParams
        )

        val memberForPageView = member
        PageTracker.trackLogin(
            this,
            memberForPageView,
            mApplication
        )
    }

    /**
     * A null member or id yields an empty fenvetix_member_id rather than a missing key.
     */
    private fun buildAnalyticsParams(memberViewModel: MemberViewModel?): Map<String, String> {
        return mapOf(
            "fenvetix_member_id" to (memberViewModel?.getBcMemberId()?.toString() ?: ""),
            "app_market" to getString(R.string.content_locale_name)
        )
    }

    /**
     * When the caller passed pending_deep_link as true, the original intent is returned with
     * RESULT_OK and no new screen starts. Otherwise the main tab screen opens, carrying
     * deep_link_data when it is present. The activity finishes in both cases, and the Crashlytics
     * user id is set only when a member is stored.
     */
    private fun navigateAfterLogin() {
        if (getIntent()?.getBooleanExtra("pending_deep_link", false) == true) {
            setResult(Activity.RESULT_OK, getIntent())
        } else {
            val mainIntent = MainTabActivity.createIntent(this)
            val deepLinkData = getIntent()?.getStringExtra("deep_link_data")
            if (deepLinkData != null) {
                mainIntent.putExtra("deep_link_data", deepLinkData)
            }
            startActivity(mainIntent)
        }
        finish()

        val member = mApplication.member
        if (member != null) {
            FirebaseCrashlytics.getInstance().setUserId(member.getBcMemberId().toString())
        }
    }

    /**
     * Undoes showProgress by re-enabling the button and hiding the progress bar and text.
     */
    private fun resetLoginForm() {
        binding.loginButton.isEnabled = true
        binding.progressBar.visibility = View.GONE
        binding.progressText.visibility = View.GONE
    }

    /**
     * Each value maps to one branch of showError's when.
     */
    private enum class LoginError {
        INVALID_EMAIL, INVALID_PASS, INVALID_LOGIN, USER_LOCKED, NONE
    }
}
