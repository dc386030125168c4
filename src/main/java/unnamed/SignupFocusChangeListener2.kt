/*
 * Reacts to focus changes on signup fields, with the behaviour chosen by the mode fixed at
 * construction.
 */
package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.launch

class SignupFocusChangeListener2(
        private val activity: SignupActivity,
        private val mode: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(
            v: View,
            hasFocus: Boolean
    ) {
        when(mode) {
            // In mode 0, losing focus sends a non-empty value from AppHelpers3 to
            // beginEmailValidation in viewModelScope, but only when the prefs feature flag is set.
            // A null viewModel or value skips this.
            0 -> {
                if (!hasFocus) {
                    unnamed.AppHelpers3()?.let { email ->
                        activity.viewModel?.run {
                            if (email.isNotEmpty() && prefs.getBoolean(R.bool.feature_flag__email_domain_validation)) {
                                viewModelScope.launch {
                                    beginEmailValidation(email)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Every other mode calls setExpanded(false) on binding.c when the view gains
                // focus.
                if (hasFocus) {
                    activity.binding.c.setExpanded(false)
                }
            }
        }
    }
}
