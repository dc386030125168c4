package unnamed

/** The cord blood banking answer "donate" (its radio button in the list; selecting it sets the plan). */
object CordBankingDonateTransform : AfterDeliveryModifier {
    override fun modify(afterDelivery: BirthPreferences.AfterDelivery, @Suppress("UNUSED_PARAMETER") value: Boolean): BirthPreferences.AfterDelivery =
        afterDelivery.copy(cordBloodBankingPlan = BirthPreferences.AfterDelivery.CordBloodBankingPlan.Donate)

    override fun toString(): String = "CordBloodBankingPlanDonate"
}
