/*
 * Asks the user to confirm deleting all entries with cancel and OK buttons, and holds the hosting
 * timer activity as its listener only between attach and detach.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity
import com.fenvetix.pregnancytracker.R

class ContractionDeleteDialogFragment : DialogFragment() {

    var listener: ContractionTimerActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the fragment is attached to any other kind of context.
        listener = this.context as? ContractionTimerActivity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog's text comes from string resources, so it follows the app's locale.
        val builder = AlertDialogBuilder(requireContext(), 0)
        builder.setTitle(R.string.confirm_delete_all_title)
        builder.setMessage(R.string.confirm_delete_all_message)
        return builder
            .setNegativeButton(
                R.string.cancel,
                DialogButtonListener(0)
            )
            .setPositiveButton(R.string.ok, ActionClickListener3(this, 8))
            .create()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to the activity once it is detached.
        listener = null
    }
}
