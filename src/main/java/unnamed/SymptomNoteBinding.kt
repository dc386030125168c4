/*
 * Wraps an inflated symptom row layout: bind looks up its eleven child views by id and hands them,
 * cast to their types, to the constructor as fields. The root passed to bind must be the layout's
 * LinearLayout, because bind casts it to one.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

/**
 * Binding for view_holder_logged_symptom_item, a logged symptom's row: the symptom and its severity
 * badge, the post-logging reassurance (with three loading placeholders) and its read-more link,
 * and the note (add/edit label, field and save button). bind throws on the first missing view.
 */
class SymptomNoteBinding(
    private val rootView: LinearLayout,
    @JvmField val symptomItem: TextView,
    @JvmField val severityBadge: TextView,
    @JvmField val loadingView1: View,
    @JvmField val loadingView2: View,
    @JvmField val loadingView3: View,
    @JvmField val description: TextView,
    @JvmField val readMore: TextView,
    @JvmField val addNote: TextView,
    @JvmField val noteLayout: TextInputLayout,
    @JvmField val note: EditText,
    @JvmField val saveButton: MaterialButton,
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers get the root without a
     * cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): SymptomNoteBinding {
            // The order of these ids must match the constructor's parameters, because views[i]
            // below is picked by position in this array.
            val ids = intArrayOf(
                R.id.symptomItem, R.id.severityBadge, R.id.loadingView1, R.id.loadingView2, R.id.loadingView3,
                R.id.description, R.id.readMore, R.id.addNote, R.id.noteLayout, R.id.note, R.id.saveButton,
            )
            // Each id is looked up among rootView's children in array order. A missing view throws
            // a NullPointerException naming its resource entry, so no binding is built with a view
            // missing.
            val views = ids.map { id ->
                ViewBindings.findChildViewById<View>(rootView, id)
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            }
            // A view of another type fails its cast with ClassCastException, while the three
            // loading views are kept as plain View.
            return SymptomNoteBinding(
                rootView as LinearLayout,
                views[0] as TextView,
                views[1] as TextView,
                views[2],
                views[3],
                views[4],
                views[5] as TextView,
                views[6] as TextView,
                views[7] as TextView,
                views[8] as TextInputLayout,
                views[9] as EditText,
                views[10] as MaterialButton,
            )
        }
    }
}
