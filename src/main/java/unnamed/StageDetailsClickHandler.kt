/*
 * A callable for a bound function reference to navigateToStage: invoking it with a stage tab and
 * an id casts the bound receiver to BabySizeStageDetailsFragment and calls that method, so any
 * other receiver throws.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import kotlin.jvm.internal.FunctionReferenceImpl

class StageDetailsClickHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    functionName: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, functionName, signature, flags),
    Function2<StageDetailsActivity.StageTab, Long, Any?> {

    override fun invoke(tab: StageDetailsActivity.StageTab, id: Long): Any? =
        (receiver as BabySizeStageDetailsFragment).navigateToStage(tab, id)
}
