/*
 * Holds the add-symptoms binding's inflate function as a value, exposed to Java as a static field.
 */
package unnamed

import android.view.LayoutInflater
import com.fenvetix.pregbaby.databinding.ActivityAddSymptomsBinding

object AddSymptomsBindingInflater {
  @JvmField
  val ADD_SYMPTOMS_INFLATER: (LayoutInflater) -> ActivityAddSymptomsBinding? = ActivityAddSymptomsBinding::inflate
}
