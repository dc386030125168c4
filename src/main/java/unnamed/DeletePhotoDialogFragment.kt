/*
 * Shows a confirmation dialog before a photo is deleted. When the user confirms, it tells a
 * listener, which is the parent fragment or else the hosting context.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregnancytracker.R

class DeletePhotoDialogFragment : DialogFragment() {

    var listener: DeletePhotoListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements the listener takes precedence over the host. If
        // neither implements it, the listener stays null and confirming only closes the dialog.
        listener = (parentFragment as? DeletePhotoListener)
            ?: (this.context as? DeletePhotoListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialogBuilder(requireContext(), 0)
            .setTitle(R.string.bumpie_delete_confirm_title)
            .setMessage(R.string.bumpie_delete_confirm_message)
            .setNegativeButton(R.string.cancel, BookmarksDialogClickListener(0))
            .setPositiveButton(R.string.bumpie_delete_button_delete_photo) { dialog, _ ->
                dialog.dismiss()
                listener?.onDeleteConfirmed()
            }

        val dialog = builder.create()
        dialog.setOnShowListener(DialogShowListener(0, dialog, this))
        return dialog
    }
}
