package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView

/**
 * The views of one shopping checklist section (fragment_shopping_checklist_details) that
 * ShoppingChecklistDetailsFragment binds by hand: the ad footer, the chip header, the sponsor
 * strip and the list of items.
 */
class WebViewHeaderBinding(
    private val root: ConstraintLayout,
    @JvmField val adLayout: AdFooterBinding,
    @JvmField val header: ChecklistHeaderBinding,
    @JvmField val sponsorImageView: AppCompatImageView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val sponsorGroup: Group,
    @JvmField val sponsorTextView: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
