/*
 * Shows a single-choice dialog offering boy or girl. It checks the current gender, rebuilt from
 * the arguments that newInstance stores. A tap reports the chosen gender to whichever of the host
 * activity or parent fragment implements AddPregnancyView, then closes the dialog.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.setup

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregbaby.api.model.Gender
import com.fenvetix.pregnancytracker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import unnamed.AddPregnancyView

/**
 * The growth tracker set-up's gender choice (boy or girl, the current one checked); the pick goes to
 * the host's [AddPregnancyView.onGenderChanged].
 */
class GenderSelectorDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An absent or unknown name gives Unknown, which is not in genders. indexOf then returns
        // -1, so no item starts checked.
        val current = Gender.entries.firstOrNull { it.name == arguments?.getString(ARG_GENDER) } ?: Gender.Unknown
        val genders = arrayOf(Gender.Male, Gender.Female)
        val labels = arrayOf(
            getString(R.string.my_profile__gender_dialog__gender__boy),
            getString(R.string.my_profile__gender_dialog__gender__girl),
        )
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.gender)
            .setSingleChoiceItems(labels, genders.indexOf(current)) { dialog, which ->
                (activity as? AddPregnancyView ?: parentFragment as? AddPregnancyView)?.onGenderChanged(null, genders[which])
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        private const val ARG_CHILD_ID = "ARG.child_id"
        private const val ARG_GENDER = "ARG.gender"
        const val TAG = "GenderSelectorDialog"

        fun newInstance(childId: Long, gender: Gender) = GenderSelectorDialog().apply {
            arguments = Bundle(2).apply {
                putLong(ARG_CHILD_ID, childId)
                putString(ARG_GENDER, gender.name)
            }
        }
    }
}
