/*
 * Runs the welcome screen, where the user picks a due date and then goes on to signup, login or
 * the due date calculator. On creation it injects dependencies, asks the consent view model to
 * load consents, inflates the layout, wraps the date picker view in a WelcomePresenter, wires the
 * click handlers and then checks for a password deep link. Every signup route passes through
 * handleWelcomeAction, which logs an analytics event and starts SignupActivity with the due date,
 * if there is one. startNextActivity copies deep link extras from the launching intent. When a
 * pending deep link is flagged, it waits for a result under REQUEST_APP_UPDATE, so that a
 * RESULT_OK there also finishes this screen.
 */
package com.fenvetix.pregbaby.ui.nav.landing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.landing.welcomeDatePicker.WelcomeDatePicker
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.ConsentViewModel
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.ConsentViewModelFactory
import com.fenvetix.pregbaby.ui.nav.signup.LoginActivity
import com.fenvetix.pregbaby.ui.nav.signup.SignupActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import unnamed.ExternalLinks
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.R
import com.fenvetix.analytics.snowplow.SnowplowManager
import com.fenvetix.pregbaby.util.SnowplowPayloadHelper
import com.fenvetix.pregbaby.util.linkify
import com.fenvetix.pregbaby.databinding.ActivityWelcomeBinding
import com.fenvetix.pregbaby.ui.common.BaseActivity
import android.view.inputmethod.InputMethodManager
import com.fenvetix.pregbaby.util.SpanUtil
import java.util.Calendar
import javax.inject.Inject

@TrackPageView("Welcome Screen | Welcome Screen")
class WelcomeActivity : BaseActivity() {
    @Inject
    lateinit var consentVmFactory: ConsentViewModelFactory

    private var welcomePresenter: WelcomePresenter? = null

    /**
     * Routes results by request code. Unknown codes fall through to the base class, so results it
     * started itself still reach it.
     */
    override fun onActivityResultCompat(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_DUE_DATE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val date = DueDateActivity.getDueDate(data)
                    // A negative value from DueDateActivity.getDueDate is treated as no date
                    // chosen, and nothing further happens.
                    if (date < 0) {
                        return
                    }
                    val calendar = Calendar.getInstance().apply {
                        timeInMillis = date
                    }

                    // The chosen time is pushed into the presenter first, so the string read back
                    // on the next step reflects the calculator's date. If the presenter is null,
                    // signup is not started.
                    welcomePresenter?.setDate(calendar)

                    welcomePresenter?.getDueDate()?.let { dDate ->
                        handleWelcomeAction(Action.DueDateCalculator(dDate))
                    }
                }
            }

            REQUEST_APP_UPDATE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The launching intent is handed back as this screen's result, so whoever
                    // started the welcome screen also sees RESULT_OK once the next screen
                    // completes the pending deep link flow.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

            else -> super.onActivityResultCompat(requestCode, resultCode, data)
        }
    }

    override fun onScreenView() {
        Analytics.trackScreen(value = "Welcome")
        SnowplowManager.trackScreenView(
            context = this,
            id = "de436273e0be466dba7097f3523c5df4",
            name = "welcome",
            type = "registration",
            eventContexts = listOf(
                SnowplowPayloadHelper.getSourceContextVersion100(
                    context = this,
                    internalSubSource = "registration",
                    internalTactic = "welcome_duedate_picker",
                    internalSection = "registration",
                    internalPageType = "reg_form",
                    internalPageId = "welcome_screen_due_date_picker",
                    internalFormId = "bc_android_initial_reg_v1",
                    internalFormPage = "welcome_screen",
                ),
                SnowplowPayloadHelper.getUserContext(this, member),
            ),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the next line, because reading the lateinit consentVmFactory before
        // injection throws UninitializedPropertyAccessException.
        PregBabyApplication.getDaggerComponent().inject(this)

        // Only starts the load on the activity-scoped ConsentViewModel. The returned model is not
        // kept here.
        ViewModelProvider(this, consentVmFactory)[ConsentViewModel::class.java].loadConsents(false)

        val binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must come after setContentView. Before that, findViewById returns null and the
        // non-null cast throws.
        welcomePresenter = WelcomePresenter(this, findViewById<View>(R.id.datePicker) as WelcomeDatePicker)

        setUpViews()

        // Runs last, so a password link opens on top of the fully set-up welcome screen.
        handleDeepLink()
    }

    private fun openDueDateCalculator() {
        val dueDateIntent = Intent(this, DueDateActivity::class.java)
        startActivityForResultCompat(dueDateIntent, REQUEST_DUE_DATE)
    }

    private fun openLogin() {
        val loginIntent = Intent(this, LoginActivity::class.java)
        startNextActivity(loginIntent)
    }

    private fun handleWelcomeAction(action: Action) {
        when (action) {
            is Action.GetStarted -> {
                Analytics.trackEvent("Welcome button")
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window.decorView.windowToken, 0)
            }

            is Action.TryingToConceive -> {
                Analytics.trackEvent("Trying to conceive")
            }

            is Action.DueDateCalculator -> {
                Analytics.trackEvent("Calculate due date")
            }
        }
        // Only GetStarted and DueDateCalculator carry a date. For TryingToConceive, dueDateText is
        // null and the extra is put as a null String.
        val action1 = action
        val dueDateText = (action1 as? Action.GetStarted)?.dueDate ?: (action1 as? Action.DueDateCalculator)?.dueDate
        val intent = Intent(this, SignupActivity::class.java).putExtra("EXTRA.due_date", dueDateText)
        startNextActivity(intent)
    }

    private fun startNextActivity(intent: Intent) {
        // Make sure to forward any deep linking extras.
        val extras = this.intent.extras
        // Extras and intent data are copied only when the welcome screen itself was launched with
        // extras.
        if (extras != null) {
            intent.putExtra("deep_link_data", extras.getString("deep_link_data"))
            intent.putExtra("pending_deep_link", extras.getBoolean("pending_deep_link", false))
            intent.putExtra("referrer_source", extras.getString("referrer_source"))
            intent.data = this.intent.data
        }
        // With pending_deep_link set, the next screen is awaited under REQUEST_APP_UPDATE, whose
        // RESULT_OK finishes this activity in onActivityResultCompat.
        if (extras != null && extras.getBoolean("pending_deep_link", false)) {
            startActivityForResultCompat(intent, REQUEST_APP_UPDATE)
        } else {
            startActivity(intent)
        }
    }

    private fun handleDeepLink() {
        // Only deep link data containing "updatePassword" or "resetPassword" is acted on. Any
        // other value stays in the extras and is forwarded later by startNextActivity.
        val dmData: String? = intent?.extras?.getString("deep_link_data")
        dmData?.let {
            val resetPasswordKey = "resetPassword"
            val updatePasswordKey = "updatePassword"
            if (dmData.contains(updatePasswordKey) || dmData.contains(resetPasswordKey)) {
                // Removing the extra keeps startNextActivity from forwarding the same password
                // link to the next screen.
                intent?.removeExtra("deep_link_data")
                // ExternalLinks.openUrl gets the URL along with a callback that opens it in
                // WebViewActivity instead.
                ExternalLinks.openUrl(this, dmData) {
                    startActivity(WebViewActivity.createWebViewIntent(this, dmData, true, ""))
                }
            }
        }
    }

    /**
     * Each signup route has its own action, so handleWelcomeAction can log a distinct event while
     * sharing one launch path.
     */
    private sealed interface Action {
        data object TryingToConceive : Action
        data class GetStarted(val dueDate: String) : Action
        data class DueDateCalculator(val dueDate: String) : Action
    }

    private fun setUpViews() {
        val button = findViewById<Button>(R.id.getStarted)
        button.setOnClickListener { onGetStartedClick(it) }

        // Remote config text is used unless it is empty, in which case the bundled string resource
        // is the fallback. The footer below follows the same rule.
        button.text = remoteConfig.getWelcomeButtonText().ifEmpty {
            getString(R.string.getStarted)
        }

        // The footer text is parsed as HTML, so markup in either source is rendered.
        findViewById<TextView>(R.id.shutterFooter).text = SpanUtil.fromHtml(
            remoteConfig.getWelcomeFooter().ifEmpty { getString(R.string.welcomeFooter) },
        )

        val calculate = findViewById<TextView>(R.id.dueDateLink)
        calculate.text = calculate.text
            .linkify(this, R.color.colorLink)
        calculate.setOnClickListener { onCalculateClick(it) }

        val link = findViewById<TextView>(R.id.tryingToConceiveLink)
        link.text = link.text
            .linkify(this, R.color.colorLink)
        link.setOnClickListener { onTryingToConceiveClick(it) }

        findViewById<View>(R.id.loginLink).setOnClickListener { onLoginClick(it) }
        findViewById<TextView>(R.id.privacyNotice).text = getString(R.string.privacyNotice)
            .linkify(this, R.color.colorLink)
    }

    private fun onGetStartedClick(view: View) {
        val dueDate = welcomePresenter?.getDueDate()
        // A null presenter counts as invalid, which leads to the else branch, where the safe call
        // then does nothing.
        val isValid = welcomePresenter?.isValid() ?: false

        // Signup starts only when the presenter reports valid input and a non-empty due date.
        // Otherwise the presenter's onContinue handles the incomplete picker.
        if (isValid && !dueDate.isNullOrEmpty()) {
            // Happy case.
            handleWelcomeAction(Action.GetStarted(dueDate))
        } else {
            welcomePresenter?.onContinue()
        }
    }

    private fun onTryingToConceiveClick(textLink: View) {
        handleWelcomeAction(Action.TryingToConceive)
    }

    private fun onCalculateClick(textLink: View) {
        openDueDateCalculator()
    }

    private fun onLoginClick(textLink: View) {
        openLogin()
    }

    companion object {
        /**
         * Codes must stay distinct, because onActivityResultCompat routes on them and passes
         * anything else to the base class.
         */
        private const val REQUEST_DUE_DATE = 1
        private const val REQUEST_APP_UPDATE = 222
    }
}
