package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

/**
 * The view binding of R.layout.activity_app_calendar_add_symptoms, the calendar's log-symptoms screen:
 * the date and time inputs, the symptom grid with its empty view, the note field, the free-form entry
 * card, the compliance text and the save button.
 */
class AddSymptomsBinding private constructor(
    private val rootView: CoordinatorLayout,
    val dateInputs: AddEventDateInputs,
    val symptomsRv: RecyclerView,
    val viewDetails: View,
    val titleLayout: TextInputLayout,
    val freeformEntry: FreeformEntry,
    val complianceText: TextView,
    val completeBtn: MaterialButton
) : ViewBinding {

    /** The included free-form entry card. */
    class FreeformEntry(val card: View)

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AddSymptomsBinding =
            bind(inflater.inflate(R.layout.activity_app_calendar_add_symptoms, null, false))

        /** Binds the screen's views; a missing one throws, naming its id. */
        @JvmStatic
        fun bind(root: View): AddSymptomsBinding = AddSymptomsBinding(
            root as CoordinatorLayout,
            AddEventDateInputs.bind(view<View>(root, R.id.dateInputs)),
            view<RecyclerView>(root, R.id.symptomsRv),
            view<View>(root, R.id.viewDetails),
            view<TextInputLayout>(root, R.id.note),
            FreeformEntry(view<View>(root, R.id.freeformEntryCard)),
            view<TextView>(root, R.id.complianceText),
            view<MaterialButton>(root, R.id.button_save),
        )

        private fun <T : View> view(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
