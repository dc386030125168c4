/*
 * Shows a one-button alert saying a child was removed, with a body that embeds a community profile
 * link built from the analytics base URL. onAttach fills endpoints before onCreateDialog reads it.
 * onResume then makes the link tappable.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregnancytracker.R

class ChildRemovedDialogFragment : DialogFragment() {
    lateinit var endpoints: Analytics2
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val s = App.appComponent.providerJ
        endpoints = s.get() as Analytics2
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context it falls back to the default dialog, which has no message or link.
        val context: Context = context ?: return super.onCreateDialog(savedInstanceState)
        val str = getString(
            R.string.my_profile__child_removed_dialog__body,
            StringUtils.join(endpoints.baseUrl(), getString(
                R.string.my_profile__url__community_profile))
        )
        // The profile link opens as the app opens its links (routed in the app, else viewed).
        val spannedText: CharSequence = str.linkifyWithHandler { linkContext, url -> DeepLinkUtils.openDeepLink(linkContext, url) }
        val alertBuilder = AlertDialogBuilder(context, 0)
        alertBuilder.setTitle(R.string.my_profile__child_removed_dialog__title)
        alertBuilder.setMessage(spannedText)
        return alertBuilder.setPositiveButton(R.string.got_it_dialog_msg, null).create()
    }
    override fun onResume() {
        super.onResume()
        // The message TextView exists only once the dialog is shown, so link taps are enabled
        // here. Without LinkMovementMethod the spans draw but do not respond.
        getDialog()?.findViewById<TextView>(android.R.id.message)?.let {
            it.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
