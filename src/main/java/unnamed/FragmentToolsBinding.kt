package unnamed

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The views of the tools tab (fragment_tools) that ToolsFragment binds by hand: the category
 * chips (all, preconception, pregnancy, baby) in their group, and the grid of tools.
 */
class FragmentToolsBinding(
    private val root: CoordinatorLayout,
    val all: Chip,
    val baby: Chip,
    val preconception: Chip,
    val pregnancy: Chip,
    val recycler: RecyclerView,
    val toolTabs: ChipGroup,
) : ViewBinding {
    override fun getRoot(): View = root
}
