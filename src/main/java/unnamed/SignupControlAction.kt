/*
 * Runs one signup-screen action chosen by kind. Kind 0 handles back: it hides the keyboard when
 * shown, otherwise finishes. Kind 1 checks the typed email in the view-model scope. Kinds 2 and
 * above read the A/B variant or email-capture data.
 */
package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity2Control
import kotlinx.coroutines.launch

class SignupControlAction(private val control: SignupActivity2Control, private val kind: Int) :
    Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val insets = control.binding.root.rootWindowInsets
                // 8 is the IME insets type
                val isKeyboardVisible =
                    InsetsCompat.fromPlatform(null, insets).impl.isVisible(8)

                if (isKeyboardVisible) {
                    val root = control.binding.root
                    val imm = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(root.windowToken, 0)
                } else {
                    control.finish()
                }
                return Unit
            }
            1 -> {
                val viewModel = control.viewModel
                // The email is read on the calling thread before the coroutine starts, so the
                // check uses the text as typed at this moment; it may be null.
                val email = control.binding.emailInput.textOrNull()
                viewModel.viewModelScope.launch {
                    viewModel.checkEmail(email)
                }
                return Unit
            }
            2 -> {
                return SignupActivity2Control.readAbTestVariant(control)
            }
            else -> {
                return SignupActivity2Control.readEmailCaptureScreenData(control)
            }
        }
    }
}
