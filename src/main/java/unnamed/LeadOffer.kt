package unnamed

/**
 * An offer on the lead-gen offers screen: the lead-gen offer with its form (LeadGenOffer) or a
 * bounty offer that links out (BountyOffer2). The list shows them by sort order.
 */
interface LeadOffer {
    val id: Long
    val sortOrder: Int
    val title: String
    val logoUrl: String
    val body: String?
    val thumbnailUrl: String
}
