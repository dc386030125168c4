/*
 * Shows a dialog that offers to open the notification settings through a host implementing
 * ChannelActions. onAttach takes that host from the parent fragment, or else from the context, and
 * keeps it in callback until onDetach clears it. onCreateDialog inflates the layout and checks
 * that six required child views exist. It then wires the buttons: close and negative only dismiss,
 * while positive asks the host to open notification settings and then dismisses.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton

class NotificationSettingsDialogFragment : DialogFragment() {

    @JvmField
    val lazyHost = lazy { AppComponentHolder.appComponent.settingsProvider.get() }

    @JvmField
    var callback: ChannelActions? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppComponentHolder.appComponent.settingsProvider.get()
        // The parent fragment is checked before the context, so a fragment host takes precedence
        // over the context.
        val host = parentFragment as? ChannelActions ?: this.context as? ChannelActions
        if (host != null) {
            callback = host
            return
        }
        // Reached only when neither the parent fragment nor the context implements ChannelActions.
        Errors.fail("Host must implement NotificationSettingsDialogFragment.Callback")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no context attached, the default dialog from DialogFragment is returned and no
        // layout is inflated.
        val context = context ?: return super.onCreateDialog(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_fragment_notification_settings, null, false)
        // missingId is moved to each id just before its lookup, so when the chain falls through it
        // names the first view not found; e.g. a layout without icon reports R.id.icon.
        var missingId = R.id.close
        val close: ImageView? = ViewBindingUtils.findChildViewById<ImageView>(view, R.id.close)
        if (close != null) {
            missingId = R.id.description
            if (ViewBindingUtils.findChildViewById<TextView>(view, R.id.description) != null) {
                missingId = R.id.icon
                if (ViewBindingUtils.findChildViewById<ImageView>(view, R.id.icon) != null) {
                    missingId = R.id.negative
                    val negative: MaterialButton? = ViewBindingUtils.findChildViewById<MaterialButton>(view, R.id.negative)
                    if (negative != null) {
                        missingId = R.id.positive
                        val positive: MaterialButton? = ViewBindingUtils.findChildViewById<MaterialButton>(view, R.id.positive)
                        if (positive != null) {
                            missingId = R.id.title
                            if (ViewBindingUtils.findChildViewById<TextView>(view, R.id.title) != null) {
                                val root = view as ConstraintLayout
                                close.setOnClickListener { dismiss() }
                                positive.setOnClickListener {
                                    callback?.openNotificationSettings()
                                    dismiss()
                                }
                                negative.setOnClickListener { dismiss() }

                                return AlertDialogBuilder(context, 0)
                                    .setView(root)
                                    .create()
                            }
                        }
                    }
                }
            }
        }
        // No Dialog is returned after this call, so this call must never return normally.
        Errors.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDetach() {
        super.onDetach()
        // After this, a positive click reaches no host, because it calls callback through a safe
        // call.
        callback = null
    }
}
