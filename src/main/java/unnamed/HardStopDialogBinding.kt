package unnamed

import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground
import com.google.android.material.button.MaterialButton

/**
 * The views of the consent hard-stop dialog (dialog_hard_stop), which HardStopDialog binds by
 * hand: its three submit buttons, the close button, the consent sections' container, the scroll
 * view (the layout's root) and the state picker with its text field.
 */
class HardStopDialogBinding(
    private val rootView: NestedScrollView,
    @JvmField val acceptAllButton: MaterialButton,
    @JvmField val closeBtn: ImageView,
    @JvmField val consentContainer: LinearLayout,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val continueButton: MaterialButton,
    @JvmField val continueWithSelectionButton: MaterialButton,
    @JvmField val state: TextInputLayoutWithErrorBackground,
    @JvmField val stateEditText: AutoCompleteTextView,
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView
}
