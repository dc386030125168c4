package com.fenvetix.pregbaby.ui.nav.more.profile.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenvetix.pregbaby.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class AddChildDialog : DialogFragment() {

    companion object {

        fun show(fm: FragmentManager) {
            AddChildDialog().show(fm, "TAG.add_child_dialog")
        }

        /**
         * The index follows the order of R.array.add_pregnancy_baby: 0 is pregnancy and 1 is baby.
         * Reordering that array swaps the callbacks, and any other index does nothing.
         */
        private fun AddChildDialog.handleChoice(dialog: DialogInterface, which: Int) =
            when (which) {
                0 -> listener?.onAddPregnancy()
                1 -> listener?.onAddBaby()
                else -> {
                    /* No-op */
                }
            }
    }

    interface Listener {
        fun onAddBaby()
        fun onAddPregnancy()
    }

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the host activity is used as the listener, so a parent fragment that implements
        // Listener gets no callbacks.
        listener = context as? Listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setItems(R.array.add_pregnancy_baby) { dialog, which ->
                handleChoice(dialog, which)
            }
            .create()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the dialog keeps no reference to the activity once detached.
        listener = null
    }
}
