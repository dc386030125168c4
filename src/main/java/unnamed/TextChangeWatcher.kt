package unnamed

import android.text.Editable
import android.text.TextWatcher

/**
 * The hard-stop consent dialog's watcher on its state field (HardStopDialog adds it with kind 3):
 * an edit clears the state error that the last submit set, as submitConsent does before it
 * submits.
 */
class TextChangeWatcher(
    private val kind: Int,
    private val binding: HardStopDialogBinding,
    private val dialog: HardStopDialog,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.state.error = null
    }
}
