package unnamed

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground

/**
 * The view binding of R.layout.view_leadgen_offer_custom_field_text_input, a lead-gen offer's text
 * (or text area) field: its title, the input layout that shows hint, helper text and errors, and
 * its edit text. CallbackDispatcher builds the field's view with it; OfferValidator reads it back.
 */
class CustomFieldTextInputBinding private constructor(
    private val rootView: LinearLayout,
    val title: TextView,
    val inputLayout: TextInputLayoutWithErrorBackground,
    val editText: EditText,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {

        /** Binds the field's views; a missing one throws, naming its id. */
        @JvmStatic
        fun bind(root: View): CustomFieldTextInputBinding = CustomFieldTextInputBinding(
            root as LinearLayout,
            view<TextView>(root, R.id.title),
            view<TextInputLayoutWithErrorBackground>(root, R.id.inputLayout),
            view<EditText>(root, R.id.editText),
        )

        private fun <T : View> view(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
