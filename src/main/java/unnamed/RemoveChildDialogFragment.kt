/*
 * Confirmation dialog for removing a child from the profile. The host is resolved when the
 * fragment attaches and cleared on detach. The positive button calls removeChildFromProfile, which
 * reads the child from the arguments and dispatches a RemoveChild action to the ProfileActivity
 * view model.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregbaby.ui.profile.ProfileActivity
import com.fenvetix.pregnancytracker.R

class RemoveChildDialogFragment : DialogFragment() {

    var host: RemoveChildHost? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialogBuilder(requireContext(), 0).apply {
            setTitle(R.string.my_profile__remove_child_dialog__title)
            setMessage("${getString(R.string.my_profile__remove_child_dialog__body_1)}\n\n${getString(R.string.my_profile__remove_child_dialog__body_2)}")

            setPositiveButton(R.string.my_profile__remove_child_dialog__cta__remove) { _, _ ->
                removeChildFromProfile(this@RemoveChildDialogFragment)
            }
            setNegativeButton(R.string.cancel, null)
        }.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment implementing RemoveChildHost takes precedence over the context. If
        // neither implements it, host stays null and removal does nothing.
        host = ((parentFragment as? RemoveChildHost) ?: (getContext() as? RemoveChildHost))
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    companion object {
        @JvmStatic
        fun removeChildFromProfile(dialog: RemoveChildDialogFragment) {
            // Each missing piece (arguments, child, host or view model) ends the call silently; a
            // failed parcelable read is logged first.
            val args = dialog.arguments ?: return
            val parcelable: Parcelable? = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("KEY.child", UserChild::class.java)
                } else {
                    args.getParcelable("KEY.child")
                }
            } catch (e: Throwable) {
                ErrorLogger.logError("BundleUtils", e, BundleLogMessages.CHILD_READ_ERROR)
                null
            }
            val child = parcelable as UserChild? ?: return
            val host = dialog.host ?: return
            // The view model comes from the host when it is a ProfileActivity, and otherwise from
            // the dialog's activity.
            val viewModel = (host as? ProfileActivity ?: dialog.activity as? ProfileActivity)?.viewModel ?: return
            // Dispatched to the view model, which runs it on its own scope rather than the dialog's.
            viewModel.dispatchAction(RemoveChild(child), child)
        }
    }
}
