package unnamed

/** The feeding answer "consult me before a pacifier or bottle" (its check box in the list). */
object ConsultBeforePacifierTransform : AfterDeliveryModifier {
    override fun modify(afterDelivery: BirthPreferences.AfterDelivery, value: Boolean): BirthPreferences.AfterDelivery =
        afterDelivery.copy(consultBeforePacifierBottle = value)

    override fun toString(): String = "ConsultBeforePacifierBottle"
}
