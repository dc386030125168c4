package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.fenvetix.pregbaby.ui.nav.tools.checklist.shopping.common.CircularStepIndicator
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The chip header of a shopping checklist section (WebViewHeaderBinding.header), as
 * ShoppingChecklistDetailsFragment binds it by hand: the filter chips ([chips] with [item_i_have]
 * and [item_i_need]) and the progress indicator.
 */
class ChecklistHeaderBinding(
    private val root: ConstraintLayout,
    @JvmField val chips: ChipGroup,
    @JvmField val circularStepIndicator: CircularStepIndicator,
    @JvmField val item_i_have: Chip,
    @JvmField val item_i_need: Chip,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
