package unnamed

import android.view.View
import android.widget.LinearLayout
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground

/**
 * The date and time inputs that the calendar's add-event screens (appointment, note, symptoms) include:
 * the date field and the time field, bound through [LayoutBinding3.bindEventDate].
 */
class AddEventDateInputs private constructor(
    val root: LinearLayout,
    val dateLayout: TextInputLayoutWithErrorBackground,
    val timeLayout: TextInputLayoutWithErrorBackground
) {
    companion object {
        @JvmStatic
        fun bind(view: View): AddEventDateInputs {
            val binding = LayoutBinding3.bindEventDate(view)
            return AddEventDateInputs(
                binding.root as LinearLayout,
                binding.first as TextInputLayoutWithErrorBackground,
                binding.second as TextInputLayoutWithErrorBackground
            )
        }
    }
}
