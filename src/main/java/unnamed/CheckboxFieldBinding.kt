package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R

/**
 * The view binding of R.layout.view_leadgen_offer_custom_field_checkbox, a lead-gen offer's
 * checkbox field: its title, the checkbox (labelled with the field's explanation) and the subtitle
 * under it. CallbackDispatcher builds the field's view with it; OfferValidator reads it back.
 */
class CheckboxFieldBinding private constructor(
    private val rootView: LinearLayout,
    val title: TextView,
    val checkBox: CheckBox,
    val subtitle: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {

        /** Binds the field's views; a missing one throws, naming its id. */
        @JvmStatic
        fun bind(root: View): CheckboxFieldBinding = CheckboxFieldBinding(
            root as LinearLayout,
            view<TextView>(root, R.id.title),
            view<CheckBox>(root, R.id.checkBox),
            view<TextView>(root, R.id.subtitle),
        )

        private fun <T : View> view(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
