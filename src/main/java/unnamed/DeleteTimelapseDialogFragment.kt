package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregnancytracker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks before the timelapse video is deleted; on yes the host screen ([TimelapseCallbacks]) deletes
 * it, on no nothing changes.
 */
class DeleteTimelapseDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.bumpie_timelapse_delete_message)
            .setPositiveButton(R.string.bumpie_timelapse_delete_yes) { _, _ ->
                (activity as? TimelapseCallbacks)?.onDeleteTimelapse()
            }
            .setNegativeButton(R.string.bumpie_timelapse_delete_no, null)
            .create()
}
