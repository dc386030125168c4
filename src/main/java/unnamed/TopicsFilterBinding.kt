package unnamed

import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * The view binding of R.layout.activity_content_collection_topics, the topics filter screen: the
 * topic list ([content]), the header under the toolbar, the save button and the snackbar host.
 * ContentCollectionTopicsFilterActivity looks the views up itself and hands them in.
 */
class TopicsFilterBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val content: RecyclerView,
    @JvmField val header: FrameLayout,
    @JvmField val saveButton: MaterialButton,
    @JvmField val snackbarContainer: CoordinatorLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val toolbarTitle: MaterialTextView,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView
}
