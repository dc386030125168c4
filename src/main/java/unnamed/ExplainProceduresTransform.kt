package unnamed

/** The after-delivery answer "explain procedures" (its check box in the list). */
object ExplainProceduresTransform : AfterDeliveryModifier {
    override fun modify(afterDelivery: BirthPreferences.AfterDelivery, value: Boolean): BirthPreferences.AfterDelivery =
        afterDelivery.copy(explainProcedures = value)

    override fun toString(): String = "ExplainProcedures"
}
