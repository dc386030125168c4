package unnamed

/** The after-delivery answer "baby evaluated in my presence" (its check box in the list). */
object BabyEvaluatedTransform : AfterDeliveryModifier {
    override fun modify(afterDelivery: BirthPreferences.AfterDelivery, value: Boolean): BirthPreferences.AfterDelivery =
        afterDelivery.copy(babyEvaluatedAtMyPresence = value)

    override fun toString(): String = "BabyEvaluated"
}
