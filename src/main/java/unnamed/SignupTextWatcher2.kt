/*
 * Reacts to edits in signup form fields, and checkParam picks which field's logic runs. Kind 0
 * serves the email field: it clears that field's error and, for non-empty text, launches a check
 * on the view model's scope. Any other kind hides the error view and resets the password helper
 * text.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity

class SignupTextWatcher2(
    private val activity: SignupActivity,
    private val checkParam: Int
) : TextWatcher {
    
    override fun afterTextChanged(s: Editable?) {
        when (checkParam) {
            0 -> {
                val binding = activity.binding
                // Cleared on every edit, even when the field is now empty, so an old message goes
                // as soon as the text changes.
                binding.emailLayout.error = null
                
                // Validate the text if there is any
                s?.toString()?.let { email ->
                    if (email.isNotEmpty()) {
                        val viewModel = activity.viewModel
                        
                        // Nothing is launched if the activity has no view model yet.
                        viewModel?.let { vm ->
                            val factory = SignupViewModelFactory6(
                                vm,
                                email,
                                null,
                                20
                            )
                            
                            CoroutineLauncher.launch(
                                AppUtils2.getViewModelScope(vm),
                                null,
                                null,
                                factory,
                                3
                            )
                        }
                    }
                }
            }
            else -> {
                val binding = activity.binding
                binding.errorView.visibility = View.GONE
                
                val binding1 = activity.binding
                binding1.passwordLayout.helperText = " "
            }
        }
    }
    
    /**
     * Only afterTextChanged acts; TextWatcher requires the other two callbacks.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }
    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }
}
