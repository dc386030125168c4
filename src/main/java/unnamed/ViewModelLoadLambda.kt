/*
 * Suspending action chosen by kind. Kind 0 loads the user's loyalty status and returns Unit. Any
 * other kind collects a flow combining the owner's primary and secondary flows.
 */
package unnamed

class ViewModelLoadLambda(
    val owner: ScreenModel,
    val kind: Int,
) {
    suspend operator fun invoke(): Any? =
        when (kind) {
            0 -> {
                owner.loyaltyProgramRepo.loadUserLoyaltyStatus()
                Unit
            }
            else ->
                ToggleStateLambda(3, null, 0).let {
                    FlowWrapper(FlowOperator(owner.primaryFlow, 2, owner.secondaryFlow, it), 26)
                        .collectFlow()
                }
        }
}
