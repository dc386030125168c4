/*
 * Handles the keyboard Done action on a child's name field. It trims the typed text and reports it
 * with the bound child only when it differs from the stored name, with a null name treated as
 * empty. Other actions, and holders without a child, are ignored.
 */
package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionListener(
    val holder: ProfileChildViewHolder,
    val onTextSubmitted: (UserChild, String) -> Unit
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            (holder.item as ProfileChildItem?)?.childProfile?.let { child ->
                v.text?.toString()?.trim()?.let { text ->
                    if ((child.name ?: "") != text) {
                        onTextSubmitted(child, text)
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the default Done handling still runs.
        return false
    }
}
