package unnamed

/** The after-delivery answer "partner present" (its check box in the list). */
object PartnerPresenceTransform : AfterDeliveryModifier {
    override fun modify(afterDelivery: BirthPreferences.AfterDelivery, value: Boolean): BirthPreferences.AfterDelivery =
        afterDelivery.copy(partnerPresence = value)

    override fun toString(): String = "PartnerPresence"
}
