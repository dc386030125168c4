/*
 * Focus listener for signup form fields, with behaviour chosen by focusCase. Any field that gains
 * focus is scrolled into view. Case 0 also, on losing focus, starts an email domain check in the
 * view model's scope when the field holds text and the feature flag allows it.
 */
package unnamed

import android.view.View
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity2ValueExchange
import com.fenvetix.pregnancytracker.R

class SignupFocusChangeListener(
    val exchange: SignupActivity2ValueExchange,
    val focusCase: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (focusCase) {
            (0) -> {
                if (hasFocus) return scrollToField(v);
                var email: String? = exchange.binding.emailInput.getTextOrNull();
                // Leaving a null or empty email field starts no check.
                if (email == null) return;
                val viewModel = exchange.getViewModel();
                if ((email).length == 0) return;
                val validateDomain: Boolean = CoroutineLauncher.getResources(viewModel)
                    .getBoolean(R.bool.feature_flag__email_domain_validation);
                if (!validateDomain) return;
                CoroutineLauncher.launch(
                    AppUtils2.getViewModelScope(viewModel),
                    null,
                    null,
                    SuspendTaskLambda(viewModel, email, null, 15),
                    3
                );
            }

            (1) -> {
                if (hasFocus) scrollToField(v);
            }

            else -> {
                if (hasFocus) scrollToField(v);
            }
        };
    }

    private fun scrollToField(view: View) {
        val scrollView = exchange.binding.scrollView;
        val offset = computeOffsetInScroll(view, scrollView);
        val context = view.context;
        // Scrolls so the field sits 16dp below the scroll view's top edge; for example, an offset
        // of 500px at 2x density gives 500 - 32 = 468.
        var anchor = CommonUtils2.dpToPxFloat(16.0f, context);
        exchange.binding.scrollView.smoothScrollTo(0, (offset - (anchor)).toInt())
    }
}
