/*
 * Login screen that sends the user to the main tabs once sign-in succeeds. onCreate builds the
 * view model from the injected profile repository, inflates the layout and registers the activity
 * as its UI state observer. The view model's state decides which controls are enabled. Its events
 * either show a clickable error on the email or password field, or start MainTabActivity in a
 * fresh task.
 */
package com.fenvetix.pregbaby.ui.profile.login

import unnamed.LocalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.descendants
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.databinding.LoginBinding
import unnamed.AppBarScrollHelper
import unnamed.AppComponentHolder
import unnamed.ProfileRepository
import unnamed.BaseActivity
import unnamed.DeepLinkUtils
import unnamed.EmailError
import unnamed.EmailValidationResult
import unnamed.SnowplowManager
import com.fenvetix.analytics.TrackPageView
import unnamed.LoginClickListener
import unnamed.PasswordError
import unnamed.SnowplowHelper
import com.fenvetix.pregbaby.ui.UiState
import unnamed.UiStateObserver
import unnamed.EdgeToEdgeHelper
import unnamed.linkifyWithHandler
import unnamed.setButtonIconVisible

@TrackPageView("Sign Up or Login | Login")
class LoginActivity : BaseActivity(), UiStateObserver<Unit, EmailValidationResult> {

    lateinit var binding: LoginBinding
    lateinit var loginViewModel: LoginViewModel
    private lateinit var vmFactory: LoginViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the edge-to-edge setup is in place before the base
        // activity's own creation runs.
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        val component = AppComponentHolder.appComponent
        component.injectActivityFields(this)
        vmFactory = LoginViewModel.Factory(app, component.providerP.get() as ProfileRepository)
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar heights so content clears them. The insets are returned
        // unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                top = systemInsets.top,
                bottom = systemInsets.bottom
            )
            insets
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = null
        AppBarScrollHelper.preventToolbarCollapseWithA11yFocus(binding.appBar, binding.toolbar, binding.content)
        binding.login.setOnClickListener(LoginClickListener(this, 0))
        binding.forgotPasswordButton.setOnClickListener(LoginClickListener(this, 1))

        // Focus goes to the email field only on first creation. After recreation, focus is left as
        // it was restored.
        if (savedInstanceState == null) {
            binding.emailField.requestFocus()
        }

        // The view model is scoped to viewModelStore, so the same instance and its state survive
        // configuration changes.
        loginViewModel = ViewModelProvider(viewModelStore, vmFactory, defaultViewModelCreationExtras)[LoginViewModel::class.java]
        loginViewModel.attach(this, this, "LoginScreen")
    }

    /**
     * Tags the login screen with both Localytics and Snowplow.
     */
    override fun resetTheme() {
        LocalyticsTracker.tagScreen("Log in")
        SnowplowManager.trackScreenView(
            this, "log_in_email", "registration", null,
            listOf(
                SnowplowHelper.buildSnowplowContext(
                    this, "log_in", "", "log_in", "log_in", "log_in",
                    "bc_android_log_in_v1", "log_in_screen"
                )
            )
        )
    }

    /**
     * Content is Unit, so there is nothing to draw. Only loading state and events change the UI.
     */
    override fun render(content: Unit, isRefresh: Boolean) {
    }

    override fun handleEvent(result: EmailValidationResult): Boolean {
        when (result) {
            is EmailError -> {
                // The message is linkified. Setting LinkMovementMethod on every TextView inside
                // the field makes those links tappable, which a plain error text would not be.
                binding.emailField.error = result.message.linkifyWithHandler(::openUrl)
                binding.emailField.descendants.forEach { view ->
                    (view as? TextView)?.movementMethod = LinkMovementMethod.getInstance()
                }
                binding.emailField.requestFocus()
            }
            is PasswordError -> {
                binding.passwordField.error = result.message.linkifyWithHandler(::openUrl)
                binding.passwordField.descendants.forEach { view ->
                    (view as? TextView)?.movementMethod = LinkMovementMethod.getInstance()
                }
                binding.passwordField.requestFocus()
            }
            is LoginSuccess -> {
                Intent(this, MainTabActivity::class.java).apply {
                    // Clearing the task, together with finish(), removes the login screen from the
                    // back stack. Deep link extras are copied so the main screen can still handle
                    // a pending link.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    DeepLinkUtils.copyDeepLinkExtras(this@LoginActivity, this)
                    startActivity(this)
                }
                finish()
            }
        }
        // Every event type is handled, so this always reports the event as consumed.
        return true
    }

    override fun showLoading(state: UiState<Unit>) {
        // Any non-loading state re-enables the inputs. While loading, all three controls are
        // disabled and the login button shows its icon.
        val isEnabled = state !is UiState.Loading<*>
        with (binding) {
            emailField.isEnabled = isEnabled
            passwordField.isEnabled = isEnabled
            login.isEnabled = isEnabled
            login.setButtonIconVisible(!isEnabled)
        }
    }

    override val isConsentRequired = false
}
