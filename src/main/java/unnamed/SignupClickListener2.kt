/*
 * Click listener whose index picks the action: accepting or dismissing the email suggestion,
 * submitting the signup in one of three SignUpOption modes, showing the date picker, or tracking
 * and opening DueDateActivity. It holds no state of its own; everything is read from and written
 * to control, its binding and its helpers. The same class serves every button, so changing an
 * index number changes which action a view triggers.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity2Control
import com.fenvetix.pregbaby.ui.welcome.DueDateActivity

class SignupClickListener2(
    val control: SignupActivity2Control,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Accept suggested email
                control.binding.emailInput.setText(control.binding.emailSuggestionText.text)
                control.binding.emailSuggestionContainer.isVisible = false
                // Both suggestion branches reset the helper text to a single space rather than
                // clearing it.
                control.binding.emailInputLayout.helperText = " "
                // Tracking runs only when getAbTestVariant returns a value; the email is filled in
                // either way.
                control.getAbTestVariant()?.let {
                    BamTracker.trackInteraction(
                        control,
                        "",
                        "email_capture",
                        "accept_email_suggestion",
                        listOf("button"),
                        listOf(
                            TrackingContexts.create(
                                control,
                                "registration",
                                TrackingValues.format(it.value()),
                                "registration",
                                "email_capture",
                                "reg_submit_screen",
                                "bc_android_initial_reg_v2",
                                "submit_screen"
                            )
                        ),
                        4
                    )
                }
            }
            1 -> {
                // Dismiss suggested email
                control.binding.emailSuggestionContainer.isVisible = false
                control.binding.emailInputLayout.helperText = " "
            }
            // Indexes 2, 3 and 4 all end in submitSignup and differ only in the SignUpOption
            // passed.
            2 -> {
                control.submitSignup(SignUpOption.SignUp)
            }
            3 -> {
                control.submitSignup(SignUpOption.SignUpWithSelection)
            }
            4 -> {
                // Signup after selecting all acceptance checkboxes
                control.binding.consentContainer.children.forEach {
                    // Only ConsentCheckboxView children are marked; other children of
                    // consentContainer are skipped, and marking finishes before submitSignup is
                    // called.
                    if (it is ConsentCheckboxView) it.markChecked(true)
                }
                control.submitSignup(SignUpOption.SignUpWithAcceptAll)
            }
            5 -> {
                control.showDatePicker()
            }
            else -> {
                // Any index outside 0 to 5 lands here, negatives included; with no A/B variant
                // nothing happens, because both the tracking and the activity launch sit inside
                // let.
                control.getAbTestVariant()?.let {
                    BamTracker.trackInteraction(
                        control,
                        "",
                        "welcome_due_date_picker",
                        "calculate_due_date",
                        listOf("button"),
                        listOf(
                            TrackingContexts.create(
                                control,
                                "registration",
                                TrackingValues.format(it.value()),
                                "registration",
                                "reg_form",
                                "welcome_screen_due_date_picker",
                                "bc_android_initial_reg_v2",
                                "welcome_screen"
                            )
                        ),
                        4
                    )
                    // control serves as the Context for the intent, and request code 0 is passed.
                    control.activityLauncher.launchForResult(
                        Intent(
                            control,
                            DueDateActivity::class.java
                        ), 0
                    )
                }
            }
        }
    }
}
