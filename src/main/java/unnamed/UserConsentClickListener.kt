package unnamed

import android.view.View
import androidx.core.view.children
import com.fenvetix.pregbaby.consent.hardstop.UserConsentHardStopActivity

/**
 * The accept-all branch ticks only the ConsentCheckboxView direct children of binding.consentContainerAboveButton.
 * It ticks all of them before the selection is submitted.
 */
class UserConsentClickListener(
    private val activity: UserConsentHardStopActivity,
    private val clickType: Int
) : View.OnClickListener {

    // 0: continue, 1: accept the selection, otherwise: check everything and accept all
    override fun onClick(v: View) = when (clickType) {
        0 -> activity.submitSelection(ConsentButtonType.Continue)
        1 -> activity.submitSelection(ConsentButtonType.ContinueWithSelection)
        else ->
            activity.binding.consentContainerAboveButton
                .children
                .filterIsInstance<ConsentCheckboxView>()
                .forEach { it.setChecked(true) }
                .also { activity.submitSelection(ConsentButtonType.ContinueAcceptAll) }
    }
}
