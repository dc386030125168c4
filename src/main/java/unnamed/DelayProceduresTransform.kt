package unnamed

/** The after-delivery answer "delay procedures" (its check box in the list). */
object DelayProceduresTransform : AfterDeliveryModifier {
    override fun modify(afterDelivery: BirthPreferences.AfterDelivery, value: Boolean): BirthPreferences.AfterDelivery =
        afterDelivery.copy(delayProcedures = value)

    override fun toString(): String = "DelayProcedures"
}
