/*
 * Shows an informational dialog whose message embeds a community-profile link, built by joining
 * the endpoints' base URL with a profile path. onAttach fetches the endpoints before
 * onCreateDialog reads them. onResume then makes that link clickable in the shown message view.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregnancytracker.R

public class KeepChildDialogFragment: DialogFragment() {
    /**
     * Set in onAttach; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var endpoints: Analytics2

    override fun onAttach(context: Context) {
        super.onAttach(context)
        endpoints = AppComponentHolder.appComponent.endpointsProvider.get() as Analytics2
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no context, falls back to DialogFragment's default dialog.
        val context = context ?: return super.onCreateDialog(savedInstanceState)
        val message = getString(
            R.string.my_profile__keep_child_dialog__body,
            StringUtils.join(endpoints.baseUrl(), getString(R.string.my_profile__url__community_profile))
        )
        // The profile link opens as the app opens its links (routed in the app, else viewed).
        val linkedMessage = message.linkifyWithHandler { linkContext, url -> DeepLinkUtils.openDeepLink(linkContext, url) }
        val dialogBuilder = AlertDialogBuilder(context, 0)

        dialogBuilder
            .setTitle(R.string.my_profile__keep_child_dialog__title)
            .setMessage(linkedMessage)
            .setPositiveButton(R.string.got_it_dialog_msg, null)

        return dialogBuilder.create()
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog
        if (dialog != null) {
            val textView = dialog.findViewById<TextView?>(android.R.id.message)
            // A TextView's links only respond to taps with LinkMovementMethod set, and the message
            // view exists only once the dialog is showing.
            textView?.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
