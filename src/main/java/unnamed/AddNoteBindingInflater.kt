/*
 * Inflates the add-note screen layout and binds its required child views into an AddNoteBinding,
 * throwing if any of them is absent. Lookups run in a fixed order through
 * ViewBindingUtils.findChildViewById, and each nested check only continues when the previous view
 * was found. The date picker child is wrapped in its own AddEventDateInputs binding before the
 * search goes on. The object is itself a function from LayoutInflater to binding, so it can be
 * passed wherever such a function is expected.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fenvetix.pregnancytracker.R
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

object AddNoteBindingInflater : (LayoutInflater) -> AddNoteBinding {
    override fun invoke(inflater: LayoutInflater): AddNoteBinding {
        // With no parent and attachToRoot false, the root is returned detached, and the caller is
        // left to attach it to a window or container.
        val root = inflater.inflate(R.layout.activity_add_note, null, false)
        // id is reassigned just before each lookup, so when the chain stops it still holds the ID
        // of the first view that was not found.
        var id = R.id.appBar
        val appBar = ViewBindingUtils.findChildViewById(root, R.id.appBar) as AppBarLayout?
        if (appBar != null) {
            id = R.id.button_save
            val buttonSave = ViewBindingUtils.findChildViewById(root, R.id.button_save) as MaterialButton?
            if (buttonSave != null) {
                id = R.id.compliance
                val compliance = ViewBindingUtils.findChildViewById(root, R.id.compliance) as TextView?
                if (compliance != null) {
                    id = R.id.datePicker
                    val datePickerView: View? = ViewBindingUtils.findChildViewById(root, R.id.datePicker)
                    if (datePickerView != null) {
                        // The date picker is an included layout, so its inner views are bound here
                        // as a nested binding from the found child.
                        val datePickerBinding = AddEventDateInputs.bind(datePickerView)
                        id = R.id.divider
                        val divider: View? = ViewBindingUtils.findChildViewById(root, R.id.divider)
                        if (divider != null) {
                            id = R.id.header
                            val header = ViewBindingUtils.findChildViewById(root, R.id.header) as FrameLayout?
                            if (header != null) {
                                id = R.id.note
                                val note = ViewBindingUtils.findChildViewById(root, R.id.note) as TextInputLayoutWithErrorBackground?
                                if (note != null) {
                                    // noteEditText and toolbar are checked for presence like the
                                    // others, so the layout must contain them for the binding to
                                    // be built.
                                    id = R.id.noteEditText
                                    val noteEditText = ViewBindingUtils.findChildViewById(root, R.id.noteEditText) as TextInputEditText?
                                    if (noteEditText != null) {
                                        id = R.id.toolbar
                                        val toolbar = ViewBindingUtils.findChildViewById(root, R.id.toolbar) as Toolbar?
                                        if (toolbar != null) {
                                            // The cast requires the layout's root element to be a
                                            // CoordinatorLayout; any other root type fails here
                                            // with a ClassCastException, not the missing-view
                                            // exception.
                                            return AddNoteBinding(root as CoordinatorLayout, buttonSave, compliance, datePickerBinding, divider, header, note)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the remembered numeric
        // id into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }
}
