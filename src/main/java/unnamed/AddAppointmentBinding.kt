package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

/**
 * The view binding of R.layout.activity_add_appointment, the calendar's add-appointment screen: the
 * date and time inputs, the appointment title (a drop-down of appointment types) and notes fields, the
 * compliance text and the save button.
 */
class AddAppointmentBinding private constructor(
    private val rootView: CoordinatorLayout,
    val dateInputs: AddEventDateInputs,
    val titleLayout: TextInputLayout,
    val notesInput: TextInputLayout,
    val complianceText: TextView,
    val saveBtn: MaterialButton
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AddAppointmentBinding =
            bind(inflater.inflate(R.layout.activity_add_appointment, null, false))

        /** Binds the screen's views; a missing one throws, naming its id. */
        @JvmStatic
        fun bind(root: View): AddAppointmentBinding = AddAppointmentBinding(
            root as CoordinatorLayout,
            AddEventDateInputs.bind(view<View>(root, R.id.dateInputs)),
            view<TextInputLayout>(root, R.id.titleLayout),
            view<TextInputLayout>(root, R.id.note),
            view<TextView>(root, R.id.complianceText),
            view<MaterialButton>(root, R.id.button_save),
        )

        private fun <T : View> view(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
