/*
 * Bound two-argument function reference that casts its receiver to StageDetailsYourBodyFragment
 * and forwards the stage tab and Long to navigateToStage.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import kotlin.jvm.internal.FunctionReferenceImpl

class StageDetailsFunctionReference(
        arity: Int,
        boundReceiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<StageDetailsActivity.StageTab, Long, Any?> {
    /**
     * The receiver must be a StageDetailsYourBodyFragment, or this cast throws ClassCastException.
     */
    override fun invoke(p1: StageDetailsActivity.StageTab, p2: Long): Any? = (receiver as StageDetailsYourBodyFragment).navigateToStage(p1, p2)
}
