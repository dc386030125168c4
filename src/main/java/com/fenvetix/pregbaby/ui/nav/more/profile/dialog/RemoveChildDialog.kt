/*
 * Asks the user to confirm removing a child from the profile. It calls the hosting activity's
 * Listener only when the remove button is pressed; Cancel just closes the dialog.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenvetix.pregbaby.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class RemoveChildDialog : DialogFragment() {

    companion object {

        fun show(fm: FragmentManager) {
            RemoveChildDialog()
                .show(fm, "TAG.remove_child_dialog")
        }

        /**
         * The dialog and button index are not used; the positive button is the only path to
         * onRemoveChildConfirm.
         */
        private fun RemoveChildDialog.handleConfirm(dialog: DialogInterface, which: Int) =
            listener?.onRemoveChildConfirm()
    }

    interface Listener {
        fun onRemoveChildConfirm()
    }

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The strings are inserted before trimIndent runs. With single-line texts the shared
        // indent is stripped and the message reads heading, empty line, body. A line break inside
        // either string would start a line with no indent, and the indent would then not be
        // trimmed.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.remove_child_from_profile)
            .setMessage(
                """
                    ${getString(R.string.remove_child_sub_heading)}
                    
                    ${getString(R.string.remove_child_body_text)}
                """.trimIndent()
            )
            .setPositiveButton(R.string.remove_child) { dialog, which ->
                handleConfirm(dialog, which)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
