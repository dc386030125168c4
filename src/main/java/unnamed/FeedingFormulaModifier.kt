package unnamed

/** The feeding answer "formula" (its radio button in the list; selecting it sets the plan). */
object FeedingFormulaModifier : AfterDeliveryModifier {
    override fun modify(afterDelivery: BirthPreferences.AfterDelivery, @Suppress("UNUSED_PARAMETER") value: Boolean): BirthPreferences.AfterDelivery =
        afterDelivery.copy(feedingPlan = BirthPreferences.AfterDelivery.FeedingPlan.Formula)

    override fun toString(): String = "FeedingPlanFormula"
}
