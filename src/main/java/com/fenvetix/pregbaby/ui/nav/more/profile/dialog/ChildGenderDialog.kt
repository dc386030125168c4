package com.fenvetix.pregbaby.ui.nav.more.profile.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.Gender
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ChildGenderDialog : DialogFragment() {

    companion object {

        private const val KEY_IS_PREGNANCY = "KEY.is_pregnancy"

        fun show(fm: FragmentManager, isPregnancy: Boolean) {
            ChildGenderDialog()
                .apply {
                    arguments = Bundle(1)
                        .apply {
                            putBoolean(KEY_IS_PREGNANCY, isPregnancy)
                        }
                }
                .show(fm, "TAG.child_gender_dialog")
        }

        /**
         * The tapped label is compared with localized strings, so the option arrays must use
         * exactly these strings. Any label that matches none of them becomes Gender.Unknown.
         */
        private fun ChildGenderDialog.selectGender(
            items: Array<String>,
            dialog: DialogInterface,
            which: Int
        ) {
            with(items[which]) {
                listener?.onGenderSelected(
                    when (this) {
                        getString(R.string.gender_boy) -> Gender.Male
                        getString(R.string.gender_girl) -> Gender.Female
                        getString(R.string.gender_unknown) -> Gender.Unknown
                        else -> Gender.Unknown
                    }
                )
            }
        }
    }

    interface Listener {
        fun onGenderSelected(gender: Gender)
    }

    /**
     * Missing arguments fall back to true, so the pregnancy option set is shown.
     */
    private val isPregnancy: Boolean by lazy {
        arguments?.getBoolean(KEY_IS_PREGNANCY, true) ?: true
    }

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is tried first, then the parent fragment, so either one can receive
        // the selection.
        listener = (context as? Listener) ?: (parentFragment as? Listener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The click lambda keeps this same array, so "which" always indexes the labels that were
        // actually shown.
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
