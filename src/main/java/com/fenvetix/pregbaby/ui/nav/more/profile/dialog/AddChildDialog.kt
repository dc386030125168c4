/*
 * Offers a choice between adding a pregnancy and adding a baby, and reports the tapped row to the
 * hosting activity through Listener. The second show function stores its mode in the arguments by
 * enum name. The mode property reads it back lazily on the first tap, so each callback carries the
 * profile's mode.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import unnamed.PreconceptionWrapper
import unnamed.User2

class AddChildDialog : DialogFragment() {

    companion object {

        private const val KEY_MODE = "KEY.profile_mode"

        fun show(fm: FragmentManager) {
            // No arguments are set here, so the mode property finds nothing to read and resolves
            // to Unknown.
            AddChildDialog().show(fm, "TAG.add_child_dialog")
        }

        /** The profile screen's form: the chosen action is reported with the [mode] the profile is in. */
        fun show(fm: FragmentManager, mode: ProfileData.ProfileMode) {
            AddChildDialog().apply {
                arguments = Bundle().apply { putString(KEY_MODE, mode.name) }
            }.show(fm, "TAG.add_child_dialog")
        }

        /**
         * Maps the tapped row by position, not by text: row 0 of R.array.add_pregnancy_baby means
         * pregnancy and row 1 means baby, so reordering that array swaps the two callbacks. Any
         * other position is ignored.
         */
        private fun AddChildDialog.handleChoice(dialog: DialogInterface, which: Int) =
            when (which) {
                0 -> listener?.onAddPregnancyClick(mode)
                1 -> listener?.onAddBabyClick(mode)
                else -> {
                    /* No-op */
                }
            }
    }

    interface Listener {
        fun onAddBabyClick(mode: ProfileData.ProfileMode)
        fun onAddPregnancyClick(mode: ProfileData.ProfileMode)
    }

    /** Shown with the user (My profile's "ARGS.user"): Ttc while trying to conceive; Unknown when shown with neither. */
    private val mode: ProfileData.ProfileMode by lazy {
        // A stored name that matches no ProfileMode constant gives null from firstOrNull, and the
        // code then falls through to the user check.
        arguments?.getString(KEY_MODE)
            ?.let { name -> ProfileData.ProfileMode.values().firstOrNull { it.name == name } }
            ?: if (arguments?.getParcelable<User2>("ARGS.user")?.mode is PreconceptionWrapper) ProfileData.ProfileMode.Ttc
            else ProfileData.ProfileMode.Unknown
    }

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only an activity that implements Listener is picked up; with any other host, taps reach
        // no one.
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
        // Dropping the reference on detach means a tap that arrives afterward calls nothing.
        listener = null
    }
}
