/*
 * Returns, by kind, the activity's ViewModelStore for 0 and its default view-model creation extras
 * for any other value.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeCategoryActivity

class IsItSafeCategoryStoreLambda(val activity: IsItSafeCategoryActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
