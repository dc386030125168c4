package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.babynames.list.BabyNamesTabsActivity

/**
 * Supplies the activity's view model store (kind 0) or its default view model creation extras.
 */
class ActivityStoreLambda(val kind: Int, val activity: BabyNamesTabsActivity) : () -> Any {
    override fun invoke(): Any {
        // Only kind 0 yields the store; every other value, not just 1, yields the extras.
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
