package unnamed

/** The feeding answer "breastfeed" (its radio button in the list; selecting it sets the plan). */
object FeedingBreastfeedModifier : AfterDeliveryModifier {
    override fun modify(afterDelivery: BirthPreferences.AfterDelivery, @Suppress("UNUSED_PARAMETER") value: Boolean): BirthPreferences.AfterDelivery =
        afterDelivery.copy(feedingPlan = BirthPreferences.AfterDelivery.FeedingPlan.Breastfeed)

    override fun toString(): String = "FeedingPlanBreastfeed"
}
