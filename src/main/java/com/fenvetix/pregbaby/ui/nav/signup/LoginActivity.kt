/*
 * Logs a member in from an email and password form. The input is checked, network access is
 * confirmed, and the login call's observed response is then handled. On success the member is
 * saved and recorded on the application, local data may be cleared and analytics are updated. A
 * second login then runs through ProfileRepository on a background executor, and only after that
 * does completeLogin either return a result for a pending deep link or open the main tabs.
 * Failures appear as errors on the email field, and a locked account gets a clickable link. Forgot
 * password opens either a native reset screen or a web page, depending on the locale.
 */
package com.fenvetix.pregbaby.ui.nav.signup

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.authentication.model.BCMember
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.api.model.MemberViewModel
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.App
import unnamed.AppHelpers3
import unnamed.BackgroundExecutors
import unnamed.ProfileRepository
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.analytics.EventTracker
import leadgen.OffersLayoutHelper
import com.fenvetix.analytics.snowplow.SnowplowManager
import com.fenvetix.pregbaby.util.SnowplowPayloadHelper
import com.fenvetix.pregbaby.R
import javax.inject.Inject
import com.fenvetix.pregbaby.util.NetworkUtil
import com.fenvetix.pregbaby.util.SpanUtil
import android.text.style.URLSpan
import android.text.style.ClickableSpan
import android.view.View
import com.fenvetix.pregbaby.analytics.Tracker
import com.fenvetix.analytics.PageTracker
import com.fenvetix.pregbaby.analytics.AnalyticsParamsBuilder
import com.fenvetix.authentication.viewModel.AuthViewModel
import com.fenvetix.authentication.viewModel.AuthViewModelFactory
import com.fenvetix.authentication.viewModel.AuthRepository
import com.fenvetix.pregbaby.databinding.LoginBinding
import com.fenvetix.pregbaby.ui.common.BaseActivity
import utils.LocaleHelper

@TrackPageView("Sign Up or Login | Login")
class LoginActivity : BaseActivity() {
    private lateinit var binding: LoginBinding
    private lateinit var authViewModel: AuthViewModel
    @Inject lateinit var authViewModelFactory: AuthViewModelFactory
    @Inject lateinit var repository: AuthRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come first, since the lateinit factory is used on the next line.
        PregBabyApplication.getDaggerComponent().inject(this)
        authViewModel = ViewModelProvider(this, authViewModelFactory)[AuthViewModel::class.java]

        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Moves the toolbar below the status bar by its inset height, and returns CONSUMED so the
        // insets are not passed further down the view tree.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val toolbarLayoutParams = binding.toolbar.layoutParams as? ViewGroup.MarginLayoutParams
            toolbarLayoutParams?.let {
                it.topMargin = statusBarInsets.top
                binding.toolbar.layoutParams = it
            }
            WindowInsetsCompat.CONSUMED
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = null
        OffersLayoutHelper.addTopPadding(binding.appBar, binding.toolbar, binding.content)

        binding.login.setOnClickListener { attemptLogin() }
        binding.forgotPasswordButton.setOnClickListener {
            if (LocaleHelper.supportsResetPassword(this)) {
                startActivity(ResetPasswordActivity.createIntent(this))
            } else {
                startActivity(WebViewActivity.getLaunchIntent(this, resources.getString(R.string.forgot_password_url), "", false))
            }

        }

        // Email gets focus only on a fresh start, so that after recreation the restored focus is
        // kept.
        if (savedInstanceState == null) {
            binding.emailEditText.requestFocus()
        }
    }

    override fun onScreenView() {
        Analytics.sendScreen("Log in")
        SnowplowManager.trackScreenView(
            this, "4ea64f5962bf4e55b0b5a0bc0359ac88",
            "log_in",
            "registration",
            listOf(
                SnowplowPayloadHelper.getSourceContextVersion100(
                    this, "log_in",
                    "", "log_in",
                    "log_in",
                    "log_in",
                    "bc_android_log_in_v1",
                    "log_in_screen"
                ),
                SnowplowPayloadHelper.getUserContext(this, member)
            )
        )
    }

    private fun attemptLogin() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.passwordEditText.windowToken, 0)
        // Clears earlier errors so that only the current failure is shown.
        binding.emailField.error = null
        binding.passwordField.error = null
        val emailAddress = binding.emailEditText.text.toString().trim()
        if (!Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
            binding.emailField.error = getString(R.string.err_invalid_email)
            return
        }

        val password = binding.passwordEditText.text?.toString()
        // The password is not trimmed, so only null or empty input is rejected and a password of
        // spaces gets through.
        if (password.isNullOrEmpty()) {
            binding.passwordField.error = getString(R.string.err_item_password_required)
            return
        }

        if (!NetworkUtil.networkConnectionAvailable(this)) {
            binding.emailField.error = getString(R.string.msg_alert_no_network)
            return
        }

        setLoading(true)
        // Each response the observer receives re-enables the form before it is handled; the
        // observer follows this activity's lifecycle.
        authViewModel.login(emailAddress, password)?.observe(this) { response: BCMember? ->
            setLoading(false)
            handleLoginResponse(response, emailAddress, password)
        }
    }

    /**
     * Disables the inputs and the button while a request runs, and shows the button's icon as a
     * busy sign.
     */
    private fun setLoading(loading: Boolean) {
        with(binding) {
            emailField.isEnabled = !loading
            passwordField.isEnabled = !loading
            login.isEnabled = !loading
            if (loading) {
                AppHelpers3.setButtonIconVisible(login, true)
            } else {
                AppHelpers3.setButtonIconVisible(login, false)
            }
        }
    }

    private fun trackLogin() {
        // Stores today's stage day on the primary child and derives the stage key from it; with no
        // primary child the key is "N/A".
        val primaryChild = member?.primaryChild
        val stageKey = if (primaryChild != null) {
            primaryChild.stageDay = ageUpdateUtil.getTodayStageDay(this, primaryChild)
            ChildViewModel.getStageKeyOrPrecon(ageUpdateUtil.getTodayStageDay(this, primaryChild))
        } else {
            "N/A"
        }
        Analytics.setUserProfile(AnalyticsParamsBuilder.build(this, getMember(), mApplication.prefs))
        PageTracker.trackPageView(this)
        Analytics.identify(
            getMember()?.bcMemberId?.toString() ?: "",
            getMember()?.firstName ?: "",
            getString(R.string.tracking_app_name),
            stageKey!!
        )
        EventTracker.trackEvent(this, EventTracker.EventType.LoggedIn.eventName, buildAnalyticsParams(getMember()))
        Tracker.trackLocalyticsProfile(this, getMember(), mDatastore)
    }

    private fun openWebPage(url: String) {
        startActivity(WebViewActivity.getLaunchIntent(this, url, "", false))
    }

    /**
     * Two event parameters: the member id as text, or empty when there is no member, and the app
     * market string.
     */
    private fun buildAnalyticsParams(memberVM: MemberViewModel?) =
        mapOf("fenvetix_member_id" to (memberVM?.bcMemberId?.toString() ?: ""),
            "app_market" to getString(R.string.app_market))

    private fun handleLoginResponse(response: BCMember?, emailAddress: String, password: String) {
        // A null response is reported as a network failure.
        if (response == null) {
            binding.emailField.error = getString(R.string.msg_alert_no_network)
            return
        }

        // Login succeeds only when the payload carries a member and the error message is null or
        // empty.
        val bcMember = response.takeIf { it.payload?.member != null }
        val errorResponse = response.errorMessage

        if (bcMember != null && errorResponse.isNullOrEmpty()) {
            mDatastore.saveMember(bcMember)
            val memberVM = MemberViewModel(bcMember, -1L)
            // Record current user
            mApplication.setMemberViewModel(memberVM)
            if (resources.getBoolean(R.bool.offersEnabled)) {
                // Local data is cleared only in builds where offers are enabled.
                repository.clearLocalData()
            }
            trackLogin()
            // The splash and the main tabs read the member from the app's database, which only the
            // newer log-in (ProfileRepository) fills: the member signs in there too, on the one-thread
            // executor after clearLocalData's clearing.
            lifecycleScope.launch {
                withContext(BackgroundExecutors.executor.asCoroutineDispatcher()) {
                    (App.appComponent.providerP.get() as ProfileRepository).login(emailAddress, password)
                }
                // This runs on the main thread after the background login returns, so the activity
                // finishes only after both logins are done.
                completeLogin()
            }
            return
        }

        // A locked account gets an error message with a link that opens in the web view
        if (errorResponse?.contains("login.userLocked") == true) {
            // Turns the URL links in the HTML error string into clickable spans that open the page
            // in the in-app web view.
            binding.emailField.error = SpanUtil.replaceAll(SpanUtil.fromHtml(getString(R.string.err_login_locked)), URLSpan::class.java,
                SpanUtil.SpanConverter<URLSpan, ClickableSpan> { span ->
                    object : ClickableSpan() { override fun onClick(widget: View) = openWebPage(span.url) }
                })
            with (binding.emailField) {
                // Only direct child TextViews get LinkMovementMethod, which is what makes the
                // error text's spans respond to taps.
                for (view in children) {
                    if (view is TextView) {
                        view.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
            return
        }

        // Any other failure, meaning a member-less payload or an error that is not a lock, gets
        // the generic message.
        binding.emailField.error = getString(R.string.err_invalid_email_password)
    }

    private fun completeLogin() {
        // For a pending deep link the caller gets RESULT_OK with the same intent; otherwise the
        // main tabs open, with any deep_link_data passed along.
        if (intent?.getBooleanExtra("pending_deep_link", false) == true) {
            setResult(Activity.RESULT_OK, intent)
        } else {
            with(MainTabActivity.createIntent(this)) {
                intent?.getStringExtra("deep_link_data")?.let {
                    putExtra("deep_link_data", it)
                }
                startActivity(this)
            }
        }
        finish()
        // After finishing, Crashlytics is tagged with the member id when a member is present.
        member?.let { memberVM ->
            val crash = FirebaseCrashlytics.getInstance()
            crash.setUserId(memberVM.bcMemberId.toString())
        }
    }

    companion object
}
