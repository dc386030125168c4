package unnamed

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binding of fragment_timelapse (TimelapseFragment, the bumpies screen's timelapse tab): the scroll root, the empty-state block, the
 * list of timelapses and the create widget. (AnswersBinding, whose name the fragment used, is the
 * quiz answer card's binding: another role R8 merged under that name.)
 */
class TimelapseTabBinding(
    @JvmField val root: NestedScrollView,
    @JvmField val emptyView: TextPairLayout,
    @JvmField val recycler: RecyclerView,
    @JvmField val widget: TextFieldBinding,
) : ViewBinding {
    override fun getRoot(): View = root
}
