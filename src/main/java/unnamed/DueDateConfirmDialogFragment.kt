/*
 * Builds a cancelable dialog from the add-pregnancy confirmation layout. Cancel only dismisses it;
 * the positive button asks the hosting fragment to show its birth-date picker.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregnancytracker.R

class DueDateConfirmDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialogBuilder(requireContext(), 0)
        builder.setCancelable(true)
        builder.setView(R.layout.dialog_add_pregnancy_confirmation)
        builder.setNegativeButton(R.string.cancel, null)
        // Because of as?, this does nothing when there is no parent fragment or it is not an
        // AddPregnancyFragment.
        builder.setPositiveButton(R.string.enter_due_date) { _, _ ->
            (parentFragment as? AddPregnancyFragment)?.showBirthDatePicker()
        }
        return builder.create()
    }
}
