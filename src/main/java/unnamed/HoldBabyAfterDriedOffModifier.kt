package unnamed

/** The after-delivery answer "hold the baby after it is dried off" (its radio button in the list; selecting it sets the timing). */
object HoldBabyAfterDriedOffModifier : AfterDeliveryModifier {
    override fun modify(afterDelivery: BirthPreferences.AfterDelivery, @Suppress("UNUSED_PARAMETER") value: Boolean): BirthPreferences.AfterDelivery =
        afterDelivery.copy(holdBaby = BirthPreferences.AfterDelivery.HoldBabyTiming.AfterDriedOff)

    override fun toString(): String = "HoldBabyAfterDriedOff"
}
