package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenvetix.pregnancytracker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks the user to confirm dropping a change that is not saved yet (the profile screen's pending
 * child edit). Discarding and cancelling both just close it: the unsaved change was never stored.
 */
class DiscardChangesDialog : DialogFragment() {

    /** A screen that can hold an unsaved change: [confirmDiscard] shows this dialog when it holds one. */
    interface Listener {
        fun confirmDiscard()
    }

    companion object {

        fun show(fm: FragmentManager) {
            DiscardChangesDialog()
                .show(fm, "TAG.discard_changes_dialog")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.discard_changes_dialog_title)
            .setPositiveButton(R.string.discard_changes_dialog_button, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
}
