/*
 * A two-argument function reference that passes a stage tab and stage number to navigateToStage on
 * its receiver.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import kotlin.jvm.internal.FunctionReferenceImpl

class StageDetailsAction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(
        arity,
        receiver,
        owner,
        name,
        signature,
        flags
    ), Function2<StageDetailsActivity.StageTab, Long, Any?> {
    /**
     * The receiver must be a SummaryStageDetailsFragment; any other bound receiver makes this cast
     * throw ClassCastException.
     */
    override fun invoke(tab: StageDetailsActivity.StageTab, stage: Long) {
        (receiver as SummaryStageDetailsFragment).navigateToStage(tab, stage)
    }
}
