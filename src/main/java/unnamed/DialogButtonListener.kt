package unnamed

import android.content.DialogInterface

/**
 * A dialog button that only closes its dialog: kind 0 (the only kind callers pass) cancels it,
 * as the contraction timer's delete confirmation does on "cancel".
 */
class DialogButtonListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
