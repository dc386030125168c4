/*
 * Dispatches one of three actions for SignupActivity2ValueExchange by kind: 0 handles a back
 * press, 1 returns the activity's A/B test variant, and any other kind returns its email-capture
 * screen data.
 */
package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowInsetsCompat
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity2ValueExchange

class SignupValueExchangeCallback(
    @JvmField val activity: SignupActivity2ValueExchange,
    @JvmField val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val root = activity.binding.root
            // While the keyboard is showing, back only hides it; the next back finishes the
            // activity.
            if (WindowInsetsCompat.toWindowInsetsCompat(root.rootWindowInsets)
                    .isVisible(WindowInsetsCompat.Type.ime())
            ) {
                val view = activity.binding.root
                val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                manager?.hideSoftInputFromWindow(view.windowToken, 0)
            } else {
                activity.finish()
            }
            Unit
        }
        1 -> SignupActivity2ValueExchange.extractAbTestVariant(activity)
        else -> SignupActivity2ValueExchange.extractEmailCaptureScreenData(activity)
    }
}
