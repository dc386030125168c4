package unnamed

/** The circumcision answer (its check box in the list). */
object CircumcisionTransform : AfterDeliveryModifier {
    override fun modify(afterDelivery: BirthPreferences.AfterDelivery, value: Boolean): BirthPreferences.AfterDelivery =
        afterDelivery.copy(circumcision = value)

    override fun toString(): String = "Circumcision"
}
