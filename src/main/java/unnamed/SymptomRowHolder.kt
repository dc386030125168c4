package unnamed

import android.view.View
import android.widget.TextView

/**
 * One symptom row of a [LoggedSymptomViewHolder] (kept in the row view's tag): its views and the
 * values it was last bound with (symptom id, severity, note, whether it is the last row), so that
 * a bind redraws only the rows whose values changed. Only LoggedSymptomViewHolder uses it.
 */
class SymptomRowHolder(
    val owner: LoggedSymptomViewHolder,
    val rowView: View,
    val symptomView: TextView,
    val severityView: TextView,
    val noteView: TextView,
) {
    /** The id of the symptom last bound here; null before the first bind. */
    var timestamp: Long? = null
    var severity: Severity? = null
    var note: String? = null
    var isLast: Boolean = false
}
