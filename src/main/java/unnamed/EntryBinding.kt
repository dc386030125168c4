/*
 * Holds direct references to the views of the growth measurement dialog layout. inflate creates
 * the layout and hands its root to bind. bind looks up every field view by id under that root, and
 * the whole binding fails if any one is missing. The binding only holds the views; filling them
 * and reacting to input happen elsewhere. getRoot returns the ScrollView that bind requires the
 * layout's root to be.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The view binding of R.layout.dialog_growth_tracker_records, the growth tracker's add/edit
 * measurement dialog: the date, weight (with its second field for ounces), height and head size
 * fields, each with its unit picker, and the compliance text and save button.
 */
class EntryBinding private constructor(
    private val rootView: ScrollView,
    val form: LinearLayout,
    val title: TextView,
    val close: ImageView,
    val dateLayout: TextInputLayout,
    val dateText: TextInputEditText,
    val weightLayout: TextInputLayout,
    val weightEditText: TextInputEditText,
    val subWeightLayout: TextInputLayout,
    val subWeightEditText: TextInputEditText,
    val weightUnits: TextInputLayout,
    val weightUnitsText: MaterialAutoCompleteTextView,
    val heightLayout: TextInputLayout,
    val heightEditText: TextInputEditText,
    val heightUnits: TextInputLayout,
    val heightUnitsText: MaterialAutoCompleteTextView,
    val headSizeLayout: TextInputLayout,
    val headSizeEditText: TextInputEditText,
    val headSizeUnits: TextInputLayout,
    val headSizeUnitsText: MaterialAutoCompleteTextView,
    val compliance: TextView,
    val save: MaterialButton,
) : ViewBinding {

    /**
     * bind casts the root to ScrollView, so a layout whose root is another type throws
     * ClassCastException before any child is looked up.
     */
    override fun getRoot(): ScrollView = rootView

    /**
     * The constructor is private, so instances come only from inflate or bind.
     */
    companion object {

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EntryBinding {
            // Inflating with the parent but without attaching gives the root the parent's layout
            // params. inflate then returns the layout's own root rather than the parent.
            val root = inflater.inflate(R.layout.dialog_growth_tracker_records, parent, false)
            // Attaching is done by hand after inflation; with a null parent the request is ignored
            // and the root stays detached.
            if (attachToParent) parent?.addView(root)
            // The views are bound whether or not the root was attached, so a missing id throws
            // here as well.
            return bind(root)
        }

        /** Binds the dialog's views; a missing one throws, naming its id. */
        @JvmStatic
        fun bind(root: View): EntryBinding = EntryBinding(
            root as ScrollView,
            view<LinearLayout>(root, R.id.form),
            view<TextView>(root, R.id.title),
            view<ImageView>(root, R.id.close),
            view<TextInputLayout>(root, R.id.dateLayout),
            view<TextInputEditText>(root, R.id.dateText),
            view<TextInputLayout>(root, R.id.weightLayout),
            view<TextInputEditText>(root, R.id.weightEditText),
            view<TextInputLayout>(root, R.id.subWeightLayout),
            view<TextInputEditText>(root, R.id.subWeightEditText),
            view<TextInputLayout>(root, R.id.weightUnits),
            view<MaterialAutoCompleteTextView>(root, R.id.weightUnitsText),
            view<TextInputLayout>(root, R.id.heightLayout),
            view<TextInputEditText>(root, R.id.heightEditText),
            view<TextInputLayout>(root, R.id.heightUnits),
            view<MaterialAutoCompleteTextView>(root, R.id.heightUnitsText),
            view<TextInputLayout>(root, R.id.headSizeLayout),
            view<TextInputEditText>(root, R.id.headSizeEditText),
            view<TextInputLayout>(root, R.id.headSizeUnits),
            view<MaterialAutoCompleteTextView>(root, R.id.headSizeUnitsText),
            view<TextView>(root, R.id.compliance),
            view<MaterialButton>(root, R.id.save),
        )

        /**
         * findChildViewById searches the root's children for the id. A null result throws
         * NullPointerException naming the id's full resource name. Since bind's arguments are
         * evaluated in order, the first missing view stops the lookup of the rest.
         */
        private fun <T : View> view(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
