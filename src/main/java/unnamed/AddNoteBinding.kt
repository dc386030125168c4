package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground
import com.google.android.material.button.MaterialButton

/**
 * The view binding of R.layout.activity_add_note, the calendar's add-note screen: the save button,
 * the compliance text, the date and time inputs, the header and the note field. [AddNoteBindingInflater]
 * inflates and binds it.
 */
class AddNoteBinding(
    private val rootView: CoordinatorLayout,
    val completeBtn: MaterialButton,
    val complianceText: TextView,
    val dateInputs: AddEventDateInputs,
    val divider: View,
    val header: FrameLayout,
    val noteInput: TextInputLayoutWithErrorBackground
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AddNoteBinding = AddNoteBindingInflater.invoke(inflater)
    }
}
