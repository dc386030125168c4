/*
 * Handles clicks on the signup screen, choosing what to do from the action code fixed at
 * construction. Each branch works through the held activity: its view binding, view model and test
 * variant. Tracking events are sent only when the activity reports a test variant. For codes 0 and
 * 3 the rest of the branch's work also waits on that variant.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity2Control
import com.fenvetix.pregbaby.ui.welcome.DueDateActivity

class SignupClickListener(private val activity: SignupActivity2Control, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Codes 0 to 3 each have their own branch, and any other code falls through to the date
        // picker.
        when(action) {
            0 -> { // "Calculate due date" CLICK
                SignupActivity2Control.REQUEST_DUE_DATE
                val activity = this.activity
                val abTestVariant = activity.getAbTestVariant()
                // With no test variant this branch does nothing: no event is sent and the due-date
                // screen is not opened.
                if (abTestVariant != null) {
                    SnowplowManager.trackEventDefaults(activity, "", "welcome_due_date_picker", "calculate_due_date", listOf("button"),
                        listOf(
                        MultiTypeAdapter2.buildSnowplowContext(
                            activity,
                            "registration",
                            AppUtils8.sanitizeName(abTestVariant.getVariantName()),
                            "registration",
                            "reg_form",
                            "welcome_screen_due_date_picker",
                            "bc_android_initial_reg_v2",
                            "welcome_screen"
                        )
                        ), 4)
                    // The due-date screen is started through the activity's result helper with
                    // request code 0.
                    val intent = Intent(activity, DueDateActivity::class.java)
                    activity.activityResultHelper.startForResult(intent, 0)
                }
            }
            // The view changes below happen whether or not a variant exists; only the tracking
            // event depends on it.
            1 -> { // "Accept email suggestion" CLICK // email capture
                with (this.activity.binding) {
                    dueDateText.setText(dueDateInput.text)
                    dueDateError.visibility = View.GONE
                    emailLayout.helperText = " "
                }

                val abTestVariant = this.activity.getAbTestVariant()
                if (abTestVariant != null) {
                    SnowplowManager.trackEventDefaults(activity, "", "email_capture", "accept_email_suggestion", listOf("button"),
                        listOf(MultiTypeAdapter2.buildSnowplowContext(activity, "registration", AppUtils8.sanitizeName(abTestVariant.getVariantName()), "registration", "email_capture", "reg_submit_screen", "bc_android_initial_reg_v2", "submit_screen")), 4)
                }
            }
            // Clears only the due-date error and the email helper text, and sends no tracking
            // event.
            2 -> {
                with (this.activity.binding) {
                    dueDateError.visibility = View.GONE
                    emailLayout.helperText = " "
                }
            }
            3 -> { // SIGN UP CLICK
                SignupActivity2Control.REQUEST_DUE_DATE
                val activity = this.activity
                val abTestVariant = activity.getAbTestVariant()
                // With no variant, sign up does nothing at all: field errors stay shown and no
                // request is launched.
                if (abTestVariant != null) {
                    SnowplowManager.trackEventDefaults(activity, "", "email_capture", "email_capture", listOf("button"),
                        listOf(MultiTypeAdapter2.buildSnowplowContext(activity, "registration", AppUtils8.sanitizeName(abTestVariant.getVariantName()), "registration", "email_capture", "reg_submit_screen", "bc_android_initial_reg_v2", "submit_screen")), 4)

                    // Clears every field's error and the due-date error before the new request
                    // starts.
                    with (activity.binding) {
                        firstNameLayout.setError(null)
                        lastNameLayout.setError(null)
                        dueDateError.visibility = View.GONE
                        emailLayout.helperText = " "
                        emailLayout.setError(null)
                        passwordLayout.setError(null)
                    }

                    // Hides the keyboard using the root view's window token. If the system service
                    // is not an InputMethodManager, the safe cast gives null and this step is
                    // skipped.
                    val rootView: View = activity.binding.rootView
                    val context = rootView.getContext()
                    val inputMethodManager = context.getSystemService("input_method") as? InputMethodManager
                    inputMethodManager?.hideSoftInputFromWindow(rootView.getWindowToken(), 0)

                    val viewModel = activity.getViewModel()
                    // Each field's text is read now, on the click's thread, and may be null. The
                    // coroutine gets these plain values in the order first name, email, password.
                    val textOrNull: String? = AppHelpers3.getTextOrNull(activity.binding.emailLayout)
                    val textOrNull2 = AppHelpers3.getTextOrNull(activity.binding.passwordLayout)
                    val textOrNull3 = AppHelpers3.getTextOrNull(activity.binding.firstNameLayout)
                    // The request runs in the view model's scope on the background dispatcher, so
                    // its lifetime follows that scope rather than this listener.
                    CoroutineLauncher.launch(AppUtils2.getViewModelScope(viewModel), AppDispatchers.background, null,
                        ActionCoroutine(viewModel, textOrNull3, textOrNull, textOrNull2, null, 18), 2)
                }
            }
            else -> {
                // Any action code outside 0 to 3 always shows the date picker, with no tracking.
                SignupActivity2Control.REQUEST_DUE_DATE
                activity.showDatePicker()
            }
        }
    }
}
