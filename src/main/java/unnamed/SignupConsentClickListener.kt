/*
 * Routes a click to SignupConsentActivity.saveConsents by action: 0 saves with SignUp, 1 with
 * SignUpWithSelection. Any other value first checks every ConsentCheckboxView directly inside
 * consentContainerAboveButton, then saves with SignUpWithAcceptAll.
 */
package unnamed

import android.view.View
import androidx.core.view.children
import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivity

class SignupConsentClickListener(
    @JvmField val activity: SignupConsentActivity,
    @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.saveConsents(SignUpOption.SignUp)
            1 -> activity.saveConsents(SignUpOption.SignUpWithSelection)
            else -> {
                activity.binding.consentContainerAboveButton.children.forEach { child ->
                    if (child is ConsentCheckboxView) {
                        child.setChecked(true)
                    }
                }
                activity.saveConsents(SignUpOption.SignUpWithAcceptAll)
            }
        }
    }
}
