package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R

/** Fragment to set the measurement preference */
class MeasurementsSettingsFragment : BaseFragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view: View = inflater.inflate(R.layout.fragment_settings_measurements, container, false)

    // Id of the first required child that is missing
    var missingId: Int = R.id.imperial
    // The root view is the RadioGroup itself, and both buttons must be present inside it.
    if (ViewBindings.findChildViewById<RadioButton>(view, R.id.imperial) != null) {
      // The top-level view is the RadioGroup.
      val radioGroup: RadioGroup = view as RadioGroup
      if (ViewBindings.findChildViewById<RadioButton>(view, R.id.metric) != null) {
        // Set the radio button
        val isImperial: Boolean =
            prefs.isMeasurementsImperial.get()
        // The saved choice is set before the listener is attached, so it never fires as a user
        // change.
        radioGroup.check(if (isImperial) R.id.imperial else R.id.metric)

        // Listen for selection changes
        // The choice is stored as it changes: imperial while the imperial button is checked.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
          prefs.isMeasurementsImperial.set(checkedId == R.id.imperial)
        }
        return radioGroup
      }
      missingId = R.id.metric
    }
    // Runs when either button is missing; the message names the first one absent.
    throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(missingId)
    )
  }
}
