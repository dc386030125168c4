package unnamed

import android.text.Editable
import android.text.TextWatcher

/**
 * The US address form's state field watcher ([AddressCaptureUsFragment]): an edit clears the
 * field's error, and while the form is for the state of residence (its checkbox ticked) the typed
 * state becomes the one the consent feed is loaded for. An emptied field goes back to the user's
 * saved state of residence ([savedValue]), as the checkbox does when it is unticked
 * ([ConsentCheckedListener]).
 */
class ClearTextWatcher(
    private val fragment: AddressCaptureUsFragment,
    private val savedValue: String?,
    private val binding: AddressCaptureUsBinding,
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        binding.state.error = null
        // With no config the feed is loaded, as the checkbox listener does.
        if (fragment.config?.loadConsentFeed == false || !binding.sorCheckBox.isChecked) return
        val text = editable?.toString()
        fragment.viewModel?.updateValue(if (text.isNullOrEmpty()) savedValue else text)
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
