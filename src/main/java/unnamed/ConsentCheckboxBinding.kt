package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R

/**
 * The view binding of R.layout.view_leadgen_offer_consent_checkbox, one consent of a lead-gen
 * offer: the checkbox with the consent's text and the description under it. CallbackDispatcher
 * builds the consent's view with it.
 */
class ConsentCheckboxBinding private constructor(
    private val rootView: LinearLayout,
    val checkBox: CheckBox,
    val description: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {

        /** Binds the consent's views; a missing one throws, naming its id. */
        @JvmStatic
        fun bind(root: View): ConsentCheckboxBinding = ConsentCheckboxBinding(
            root as LinearLayout,
            view<CheckBox>(root, R.id.checkBox),
            view<TextView>(root, R.id.description),
        )

        private fun <T : View> view(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
