/*
 * Handles an edit field on the signup screen, acting only after the text has changed; the
 * before-change and on-change callbacks do nothing.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity2Control

/** Kind 0 stores the typed text in the registration mode; any other kind clears the error display. */
class SignupTextWatcher(
    @JvmField val activity: SignupActivity2Control,
    @JvmField val kind: Int
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        val activity = this.activity
        when (kind) {
            0 -> {
                val viewModel = activity.signupViewModel()
                // A null editable stores a null email.
                val text = editable?.toString()
                val mode = viewModel.currentMode()
                // Any mode other than email registration, or none, leaves the text unsaved.
                if (mode != null && mode is EmailRegistrationMode) {
                    val updated = mode.copy(email = text)
                    // The save and the event happen only when the copy differs, so identical text
                    // produces neither.
                    if (updated != mode) {
                        viewModel.savedState.save(updated, "STATE.registrationMode")
                        viewModel.sendEvent(RegistrationModeChangedEvent(updated))
                    }
                }
            }
            else -> {
                activity.binding.errorText.visibility = View.GONE
                // The helper text is set to a single space rather than emptied.
                activity.binding.emailLayout.helperText = " "
            }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
