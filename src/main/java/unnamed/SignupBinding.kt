package unnamed

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackgroundSignup2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/**
 * The views of the sign-up form (SignupActivity2Control), which binds them by hand: the consent
 * buttons and their containers, the scrolling content, the divider, the date, email, password and state fields
 * (layout and text each), the email typo tip, the pre-conception check box, the header, title and
 * toolbar.
 */
class SignupBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val acceptAllButton: MaterialButton,
    @JvmField val consentContainerAboveButton: LinearLayout,
    @JvmField val consentContainerBelowButton: LinearLayout,
    @JvmField val content: NestedScrollView,
    @JvmField val continueButton: MaterialButton,
    @JvmField val continueWithSelectionButton: MaterialButton,
    @JvmField val date: TextInputLayoutWithErrorBackgroundSignup2,
    @JvmField val dateEditText: AutoCompleteTextView,
    @JvmField val description: TextView,
    @JvmField val divider: View,
    @JvmField val dueDateCalculator: MaterialButton,
    @JvmField val email: TextInputLayoutWithErrorBackgroundSignup2,
    @JvmField val emailEditText: TextInputEditText,
    @JvmField val emailTip: ConstraintLayout,
    @JvmField val emailTipText: TextView,
    @JvmField val emailTypoNo: TextView,
    @JvmField val emailTypoYes: TextView,
    @JvmField val header: FrameLayout,
    @JvmField val password: TextInputLayoutWithErrorBackgroundSignup2,
    @JvmField val passwordEditText: TextInputEditText,
    @JvmField val preconception: CheckBox,
    @JvmField val state: TextInputLayoutWithErrorBackgroundSignup2,
    @JvmField val stateEditText: AutoCompleteTextView,
    @JvmField val title: TextView,
    @JvmField val toolbar: Toolbar,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView
}
