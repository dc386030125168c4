/*
 * Performs a hard-stop action when invoked as a function: kind 0 submits the input field's text,
 * possibly null, to the view model, and any other kind opens the exit screen.
 */
package unnamed

import android.content.Intent

import com.fenvetix.pregbaby.consent.hardstop.ExitApplicationActivity
import com.fenvetix.pregbaby.consent.hardstop.UserConsentHardStopActivity

class HardStopAction(private val activity: UserConsentHardStopActivity, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                activity.viewModel.submit(activity.binding.inputLayout.getTextOrNull())
            }
            else -> activity.startActivity(Intent(activity, ExitApplicationActivity::class.java).apply {
                // Together these flags clear the existing task, so the exit screen starts with no
                // back stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }
    }

}
