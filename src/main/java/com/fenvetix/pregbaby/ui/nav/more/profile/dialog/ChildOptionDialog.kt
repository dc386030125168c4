/*
 * Shows the more-options menu for a child card, with a different list for a pregnancy, a baby or a
 * memoriam entry, and forwards the tapped action to the hosting activity. Each public show
 * function stores its ChildType by enum name in the arguments. childType parses it back lazily,
 * onCreateDialog picks the matching string array, and selectOption turns the tapped label into one
 * of three Listener calls.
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

class ChildOptionDialog : DialogFragment() {

    companion object {

        private const val KEY_CHILD_TYPE = "KEY.child_type"

        fun showBabyOptions(fm: FragmentManager) {
            showWithType(fm, ChildType.Baby)
        }

        fun showMemoriamOptions(fm: FragmentManager) {
            showWithType(fm, ChildType.Memoriam)
        }

        fun showPregnancyOptions(fm: FragmentManager) {
            showWithType(fm, ChildType.Pregnancy)
        }

        /**
         * All three entry points go through here, so the argument key and the fragment tag stay
         * the same for every type.
         */
        private fun showWithType(fm: FragmentManager, options: ChildType) {
            ChildOptionDialog()
                .apply {
                    arguments = Bundle(1)
                        .apply {
                            putString(KEY_CHILD_TYPE, options.name)
                        }
                }
                .show(fm, "TAG.child_options_dialog")
        }

        private fun ChildOptionDialog.selectOption(
            items: Array<String>,
            dialog: DialogInterface,
            which: Int
        ) {
            // Compares label text, not position, so an item reaches a callback only if its array
            // entry equals the string resource exactly. For example, a list without report_loss
            // never calls onReportLoss, and an unmatched label does nothing.
            when (items[which]) {
                getString(R.string.my_baby_has_arrived) -> {
                    listener?.onReportBirth()
                }
                getString(R.string.report_loss) -> {
                    listener?.onReportLoss()
                }
                getString(R.string.remove_child_from_profile) -> {
                    listener?.onRemoveChild()
                }
                else -> {
                    /* No-op */
                }
            }
        }
    }

    private enum class ChildType {
        Pregnancy, Baby, Memoriam
    }

    interface Listener {
        fun onRemoveChild()
        fun onReportBirth()
        fun onReportLoss()
    }

    // Falls back to Pregnancy when the argument is missing or not a known type
    private val childType: ChildType by lazy {
        arguments?.getString(KEY_CHILD_TYPE)
            ?.let {
                runCatching { ChildType.valueOf(it) }
                    .getOrNull()
            }
            ?: ChildType.Pregnancy
    }

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the activity is checked; a parent fragment that implements Listener is not picked
        // up.
        listener = context as? Listener
    }

    /**
     * The when is exhaustive over ChildType, so adding a constant requires choosing an array for
     * it here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        resources.getStringArray(
            when (childType) {
                ChildType.Pregnancy -> R.array.profile_pregnancy_more_options
                ChildType.Baby -> R.array.profile_baby_more_option
                ChildType.Memoriam -> R.array.profile_memoriam_more_option
            }
        )
            .let { items ->
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.profile_child_card_more_options)
                    .setItems(items) { dialog, which ->
                        selectOption(items, dialog, which)
                    }
                    .create()
            }

    override fun onDetach() {
        super.onDetach()
        // After detach, taps reach no host.
        listener = null
    }
}
