/*
 * Acts as a lazy provider: index 0 yields the activity's ViewModelStore, and any other index
 * yields its default creation extras.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.splitter.ToolsSplitterActivity

class ToolsSplitterStoreLambda(
    private val activity: ToolsSplitterActivity,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
