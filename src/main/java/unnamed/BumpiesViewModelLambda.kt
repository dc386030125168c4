package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity
import kotlin.jvm.internal.Lambda

/**
 * The activity is read only when invoked, not at construction.
 */
class BumpiesViewModelLambda(private val activity: BumpiesActivity, private val mode: Int) : Lambda<Any>(0), Function0<Any> {
    // Mode 0 supplies the view model store, any other mode the default creation extras
    override fun invoke(): Any = when (mode) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
