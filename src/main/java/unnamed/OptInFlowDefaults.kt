package unnamed

/** The flow the opt-in screen assumes when its "EXTRA.opt_in_flow" extra is missing or unreadable. */
object OptInFlowDefaults {
    @JvmField
    val DEFAULT: OptInFlow = LoyaltyOptInFlow.DEFAULT
}
