package unnamed

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R
import com.google.android.material.textfield.TextInputLayout

/**
 * The view binding of a lead-gen offer's picker field: R.layout.view_leadgen_offer_custom_field_date
 * (a date, picked in a dialog) and R.layout.view_leadgen_offer_custom_field_drop_down (one of the
 * field's options), which hold the same views: the title, the input layout that shows hint, helper
 * text and errors, and the auto-complete input. CallbackDispatcher builds the field's view with it;
 * OfferValidator and the date field's click listener read it back.
 */
class CustomFieldPickerBinding private constructor(
    private val rootView: LinearLayout,
    val title: TextView,
    val inputLayout: TextInputLayout,
    val input: AutoCompleteTextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {

        /** Binds a date field's views; a missing one throws, naming its id. */
        @JvmStatic
        fun bindDate(root: View): CustomFieldPickerBinding = bind(root)

        /** Binds a drop-down field's views; a missing one throws, naming its id. */
        @JvmStatic
        fun bindDropDown(root: View): CustomFieldPickerBinding = bind(root)

        private fun bind(root: View): CustomFieldPickerBinding = CustomFieldPickerBinding(
            root as LinearLayout,
            view<TextView>(root, R.id.title),
            view<TextInputLayout>(root, R.id.inputLayout),
            view<AutoCompleteTextView>(root, R.id.input),
        )

        private fun <T : View> view(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
