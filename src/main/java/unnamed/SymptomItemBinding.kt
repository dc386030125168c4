package unnamed

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * The views of the community group promotion screen (CommunityPromoActivity), which binds them by
 * hand: the app bar with the header (image, image without a group, wave), the group card (image,
 * name, stats), the group and loading view groups, and the list.
 */
class SymptomItemBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val appBar: AppBarLayout,
    @JvmField val groupCard: ConstraintLayout,
    @JvmField val groupImage: ShapeableImageView,
    @JvmField val groupName: MaterialTextView,
    @JvmField val groupStats: MaterialTextView,
    @JvmField val groupViews: Group,
    @JvmField val header: ConstraintLayout,
    @JvmField val headerImage: ImageView,
    @JvmField val headerImageNoGroup: ImageView,
    @JvmField val headerWave: View,
    @JvmField val loadingViews: Group,
    @JvmField val recycler: RecyclerView,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView
}
