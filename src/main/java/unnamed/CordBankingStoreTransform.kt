package unnamed

/** The cord blood banking answer "store" (its radio button in the list; selecting it sets the plan). */
object CordBankingStoreTransform : AfterDeliveryModifier {
    override fun modify(afterDelivery: BirthPreferences.AfterDelivery, @Suppress("UNUSED_PARAMETER") value: Boolean): BirthPreferences.AfterDelivery =
        afterDelivery.copy(cordBloodBankingPlan = BirthPreferences.AfterDelivery.CordBloodBankingPlan.Store)

    override fun toString(): String = "CordBloodBankingPlanStore"
}
