package unnamed

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity2Control
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.launch

/**
 * Focus listener for the sign-up form: scrolls a focused field into view and, for kind 0,
 * checks the e-mail domain once the field loses focus.
 */
class FocusScrollListener(
    private val control: SignupActivity2Control,
    private val kind: Int,
) : View.OnFocusChangeListener {
    /**
     * Kind 0 scrolls and also checks the e-mail domain; any other kind only scrolls.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                scrollToFocusedView(v, hasFocus)
                checkEmailDomain(hasFocus)
            }
            else -> scrollToFocusedView(v, hasFocus)
        }
    }

    /**
     * The check runs only when focus is lost, the address is non-empty and the domain-validation
     * flag resource is true.
     */
    private fun checkEmailDomain(hasFocus: Boolean) {
        if (!hasFocus) {
            val binding = control.binding
            val emailAddress = binding.emailEditText.text?.toString() ?: return
            val vm: RegistrationViewModel = control.viewModel
            // The domain check offers a corrected address (the form's e-mail tip) when it finds one.
            if (emailAddress.isNotEmpty() && control.resources.getBoolean(R.bool.feature_flag__email_domain_validation)) {
                vm.viewModelScope.launch {
                    vm.consentTask.emitNonEmpty(emailAddress)
                }
            }
        }
    }

    private fun scrollToFocusedView(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            val binding = control.binding
            val scroller = binding.content
            // The field's top within the scroll view's content.
            val bounds = Rect()
            v.getDrawingRect(bounds)
            scroller.offsetDescendantRectToMyCoords(v, bounds)
            val top = bounds.top
            val context = v.context
            // Leaves a 16 dp gap above the field; e.g. a field 400 px down with a 32 px gap
            // scrolls to 368.
            val addThisMuch = 16f.dpToPx(context)
            scroller.smoothScrollTo(0, (top - addThisMuch).toInt())
        }
    }
}
