package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fenvetix.pregnancytracker.R
import ja.burhanrashid52.photoeditor.PhotoEditorView

/**
 * The photo editor screen's binding (activity_photo_edit): the motion layout that opens the tools
 * drawer, its toolbar and title, the editor, the tool and filter lists, undo/redo and the progress.
 */
class ActivityBinding(
    private val rootView: MotionLayout,
    val toolbar: Toolbar,
    val textView: TextView,
    val editor: PhotoEditorView,
    val tools: RecyclerView,
    val filters: RecyclerView,
    val undoAction: ImageButton,
    val redoAction: ImageButton,
    val loading: ProgressBar,
) : ViewBinding {

    /** The root is the motion layout whose transition shows the tools. */
    val content: MotionLayout get() = rootView

    override fun getRoot(): MotionLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBinding =
            bind(inflater.inflate(R.layout.activity_photo_edit, null, false))

        @JvmStatic
        fun bind(view: View): ActivityBinding {
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ActivityBinding(
                view as MotionLayout, find(R.id.toolbar), find(R.id.textView), find(R.id.editor), find(R.id.tools),
                find(R.id.filters), find(R.id.undoAction), find(R.id.redoAction), find(R.id.loading),
            )
        }
    }
}
