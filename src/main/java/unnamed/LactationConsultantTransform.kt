package unnamed

/** The feeding answer "see a lactation consultant" (its check box in the list). */
object LactationConsultantTransform : AfterDeliveryModifier {
    override fun modify(afterDelivery: BirthPreferences.AfterDelivery, value: Boolean): BirthPreferences.AfterDelivery =
        afterDelivery.copy(lactationConsultant = value)

    override fun toString(): String = "LactationConsultant"
}
