/*
 * Handles clicks on the login screen. Mode 0 hides the keyboard, clears field errors and starts
 * the login call on a background coroutine. Any other mode opens password reset: a native screen
 * for the en_US market, a web page otherwise.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.ui.profile.login.LoginActivity
import com.fenvetix.pregbaby.ui.nav.signup.ResetPasswordActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * mode is fixed at construction, so each instance takes the same branch on every click.
 */
internal class LoginClickListener(private val activity: LoginActivity, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // login (mode #0)
                activity.binding.passwordField.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    ?.let { it as? InputMethodManager }?.let {
                        // The password field's window token ties the hide request to that window.
                        it.hideSoftInputFromWindow(activity.binding.passwordField.windowToken, 0)
                    }
                // Clears errors left from an earlier attempt before the new one runs.
                activity.binding.emailField.error = null
                activity.binding.passwordField.error = null
                activity.loginViewModel.let {
                    // Both texts are read here on the click's thread before the launch, so no view
                    // is touched off the main thread.
                    val email = AppHelpers3.getTextOrNull(activity.binding.emailField)
                    val password = AppHelpers3.getTextOrNull(activity.binding.passwordField)
                    // Dispatchers.Default keeps callApi off the main thread, and viewModelScope
                    // cancels it if the view model is cleared.
                    it.viewModelScope.launch(Dispatchers.Default) {
                        it.callApi(email, password)
                    }
                }
            }
            else -> {
                // forgot password (mode #1)
                val intent = if (activity.getString(R.string.locale__market) == "en_US") {
                    Intent(activity, ResetPasswordActivity::class.java)
                } else {
                    WebViewActivity.createWebViewIntent(activity, activity.resources.getString(R.string.forgot_password_url), false)
                }
                activity.startActivity(intent)
            }
        }
    }

}
