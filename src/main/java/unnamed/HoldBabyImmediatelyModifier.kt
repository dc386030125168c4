package unnamed

/** The after-delivery answer "hold the baby immediately" (its radio button in the list; selecting it sets the timing). */
object HoldBabyImmediatelyModifier : AfterDeliveryModifier {
    override fun modify(afterDelivery: BirthPreferences.AfterDelivery, @Suppress("UNUSED_PARAMETER") value: Boolean): BirthPreferences.AfterDelivery =
        afterDelivery.copy(holdBaby = BirthPreferences.AfterDelivery.HoldBabyTiming.Immediately)

    override fun toString(): String = "HoldBabyImmediately"
}
