/*
 * Asks which gender a pregnancy or baby is, and turns the tapped label into a Gender. The show
 * function stores the pregnancy flag and an optional child in the arguments. onCreateDialog uses
 * the flag to choose one of two option lists. selectGender then delivers the result to an
 * AddPregnancyView host along with that child, or to the Listener found at attach time when
 * neither the activity nor the parent fragment is such a host.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.Gender
import unnamed.AddPregnancyView
import unnamed.UserChild
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ChildGenderDialog : DialogFragment() {

    companion object {

        private const val KEY_IS_PREGNANCY = "KEY.is_pregnancy"
        private const val KEY_CHILD = "KEY.child"

        /** [child]: the stored child whose gender is asked for (My profile), told back to an AddPregnancyView host. */
        fun show(fm: FragmentManager, isPregnancy: Boolean, child: UserChild? = null) {
            ChildGenderDialog()
                .apply {
                    arguments = Bundle(2)
                        .apply {
                            putBoolean(KEY_IS_PREGNANCY, isPregnancy)
                            // A null child is accepted; an AddPregnancyView host then receives
                            // null alongside the gender.
                            putParcelable(KEY_CHILD, child)
                        }
                }
                .show(fm, "TAG.child_gender_dialog")
        }

        private fun ChildGenderDialog.selectGender(
            items: Array<String>,
            dialog: DialogInterface,
            which: Int
        ) {
            // Matching is by the displayed text, so an item whose label equals none of the three
            // gender strings maps to Gender.Unknown, as the unknown label does.
            with(items[which]) {
                val gender = when (this) {
                    getString(R.string.gender_boy) -> Gender.Male
                    getString(R.string.gender_girl) -> Gender.Female
                    getString(R.string.gender_unknown) -> Gender.Unknown
                    else -> Gender.Unknown
                }
                // A host that asks for a child's gender (AddPregnancyView) hears it with the child it was asked for.
                (activity as? AddPregnancyView ?: parentFragment as? AddPregnancyView)
                    ?.onGenderChanged(arguments?.getParcelable<UserChild>(KEY_CHILD), gender)
                    ?: listener?.onGenderSelected(gender)
            }
        }
    }

    interface Listener {
        fun onGenderSelected(gender: Gender)
    }

    private val isPregnancy: Boolean by lazy {
        // Defaults to true both when the key is missing and when there are no arguments at all, so
        // the pregnancy options are shown in either case.
        arguments?.getBoolean(KEY_IS_PREGNANCY, true) ?: true
    }

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is tried first and the parent fragment second, so a dialog shown from a
        // child fragment manager can report to that fragment.
        listener = (context as? Listener) ?: (parentFragment as? Listener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = resources.getStringArray(
            if (isPregnancy) R.array.pregnancy_gender_options else R.array.baby_gender_options
        )
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.gender)
            .setItems(items) { dialog, which ->
                selectGender(items, dialog, which)
            }
            .create()
    }
}
