/*
 * Collects owner.flow with a ChildCancelFlowCollector that receives a fresh, empty Ref.ObjectRef
 * together with scope, owner and trackingFlow.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal suspend fun ReferenceCollectLambda(
    scope: CoroutineContextProvider,
    owner: BlockHolder,
    trackingFlow: FlowCollector
): Unit  {
    val ref = Ref.ObjectRef<Any>()
    owner.flow.collect(ChildCancelFlowCollector(ref, scope, owner, trackingFlow))
}
