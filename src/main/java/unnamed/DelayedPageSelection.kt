package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife.MidwifeChecklistActivity
import com.fenvetix.pregbaby.ui.nav.tools.checklist.shopping.ShoppingChecklistActivity

/**
 * Posted to a checklist screen's pager once its adapter is attached: turns the pager to the page of
 * the section the screen was opened for. Kind 2: the midwife checklist; kind 5 (and any other): the
 * shopping checklist.
 */
class DelayedPageSelection(private val activity: Any, private val position: Int, private val kind: Int) : Runnable {
    override fun run() {
        val pager = when (kind) {
            2 -> (activity as MidwifeChecklistActivity).binding.pager
            else -> (activity as ShoppingChecklistActivity).binding.pager
        }
        pager.setCurrentItem(position)
    }
}
