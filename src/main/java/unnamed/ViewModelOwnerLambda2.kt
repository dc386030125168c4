/*
 * Returns the activity's default view model factory, its view model store or its default creation
 * extras, chosen by kind; any other kind yields the extras.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.pdf.BirthPreferencesPdfActivity
import kotlin.jvm.internal.Lambda

class ViewModelOwnerLambda2(
    val activity: BirthPreferencesPdfActivity,
    val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
