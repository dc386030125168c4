/*
 * Returns the shopping checklist activity's ViewModel store when kind is 0, and its default
 * ViewModel creation extras for any other kind.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.checklist.shopping.ShoppingChecklistActivity

class ActivityViewModelLambda3(val activity: ShoppingChecklistActivity, val kind: Int) :
    ()->Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
