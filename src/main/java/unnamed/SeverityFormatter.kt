package unnamed

import android.content.Context
import com.fenvetix.pregnancytracker.R

/** A logged symptom's severity as its row's badge shows it: the label the symptom legend gives it. */
object SeverityFormatter {

    @JvmStatic
    fun format(severity: Severity, context: Context): String = context.getString(
        when (severity) {
            Severity.Present -> R.string.symptom_visualization__legend__present
            Severity.Mild -> R.string.symptom_visualization__legend__mild
            Severity.Moderate -> R.string.symptom_visualization__legend__moderate
            Severity.Severe -> R.string.symptom_visualization__legend__severe
        }
    )
}
