/*
 * Lets a user request a password reset by email. The typed address is checked locally and then
 * passed to the view model, which is subscribed in onCreate with this activity as its EventBus
 * listener. The EventBus overrides react to the request's stages: the start disables the submit
 * button and shows the spinner, an error shows its message in a Snackbar, and success opens the
 * confirmation screen. onScreenView reports the screen to Snowplow with page parameters and the
 * member's user context.
 */
package com.fenvetix.pregbaby.ui.nav.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.databinding.ActivityResetPasswordBinding
import com.google.android.material.snackbar.Snackbar
import formvalidation.FieldValidator
import android.view.inputmethod.InputMethodManager
import com.fenvetix.analytics.snowplow.SnowplowManager
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.fenvetix.pregbaby.util.SnowplowPayloadHelper
import com.fenvetix.pregbaby.R
import viewmodel.ResetPasswordViewModel
import viewmodel.ViewModelFactory
import datarequest.EventBus
import com.fenvetix.pregbaby.ui.common.BaseActivity
import trackingparams.AnalyticsParams
import javax.inject.Inject

class ResetPasswordActivity : BaseActivity(), EventBus<Unit> {
    lateinit var binding: ActivityResetPasswordBinding

    @Inject
    lateinit var vmFactory: ViewModelFactory
    /**
     * Set in onCreate from the injected factory, so it is null only before onCreate runs; the
     * calls below use safe calls.
     */
    private var viewModel: ResetPasswordViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PregBabyApplication.getAppComponent().inject(this)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, vmFactory).get(ResetPasswordViewModel::class.java)

        // Passes this activity as both arguments, so the view model's request stages arrive at the
        // overrides further down.
        viewModel?.subscribe(this, this, "PasswordResetActivity")

        initViews()
        // Focuses the email field only on first creation; after recreation the restored focus is
        // left alone.
        if (savedInstanceState == null) {
            binding.emailEditText.requestFocus()
        }
    }

    private fun initViews() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.submitButton.setOnClickListener { submitEmail() }

        binding.backButton.setOnClickListener { finish() }
    }

    private fun submitEmail() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.emailEditText.windowToken, 0)

        // Checks the email field against the platform email pattern, with msg_enter_email as its
        // message. An entry such as "name@" does not match, so the method returns before any
        // request is sent.
        val emailField = FieldValidator.validate(
            binding.email,
            R.string.msg_enter_email
        )
        .check(
            Patterns.EMAIL_ADDRESS.toRegex()
        )
        .result()

        if (!emailField.isValid()) {
            return
        }

        // If the text is null, no request is made.
        val email = binding.emailEditText.text?.toString()
        email?.let {
            viewModel?.resetPassword(it)
        }
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, ResetPasswordActivity::class.java)
    }

    /**
     * Disabling the button while a request runs stops a second tap from sending another reset. The
     * keyboard is also hidden here.
     */
    override fun onPreDataRequest() {
        showProgress(true)
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.emailEditText.windowToken, 0)
    }

    override fun onGetDataError(message: String, error: Throwable?) {
        showProgress(false)

        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun onPostDataRequest() {
        showProgress(false)
    }

    /**
     * The Unit payload and fromLocalData are not used. This screen stays below the confirmation
     * screen in the back stack.
     */
    override fun onResetSuccess(
        data: Unit,
        fromLocalData: Boolean
    ) {
        showProgress(false)
        startActivity(ResetPasswordConfirmationActivity.createIntent(this))
    }

    /**
     * The button and spinner are toggled together, so the button is enabled exactly when the
     * spinner is gone.
     */
    private fun showProgress(show: Boolean) {
        binding.submitButton.isEnabled = !show
        binding.progressSpinner.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onScreenView() {
        SnowplowManager.trackScreenView(
                this,
                "f3c5f9a696d8487095de256fe4a43cdb",
                "password_reset",
                "registration",
                listOf(
                        AnalyticsParams.buildPageParams(
                            this,
                            appSection = "password_reset",
                            channel = "",
                            contentType = "",
                            loggedInScreenName = "password_reset",
                            pageDisplayMode = "",
                            pageType = "password_reset",
                            screenUrl = "password_reset",
                            siteTheme = ""
                        ),
                        buildTrackingData(this)
                    )
        )
    }

    /**
     * Builds the user context from the member held by the application.
     */
    private fun buildTrackingData(context: Context): SnowplowContext {
        return SnowplowPayloadHelper.getUserContext(context, mApplication.member)
    }
}
