package unnamed

/** The umbilical cord answer "wait until the cord stops pulsating" (its check box in the list). */
object CordStopPulsatingTransform : AfterDeliveryModifier {
    override fun modify(afterDelivery: BirthPreferences.AfterDelivery, value: Boolean): BirthPreferences.AfterDelivery =
        afterDelivery.copy(cordStopPulsating = value)

    override fun toString(): String = "CordStopPulsating"
}
