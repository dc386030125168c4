/*
 * A LeadOffer with a tracking link and button text. Its hashCode and toString present it as an
 * offer with version 2 that is not a preview.
 */
package unnamed

public data class BountyOffer2(
  public override val id: Long,
  public override val sortOrder: Int,
  public override val title: String,
  public override val logoUrl: String,
  public override val body: String,
  public override val thumbnailUrl: String,
  public val trackingUrl: String,
  public val buttonText: String,
) : LeadOffer {
  // version is always 2 and isPreviewOffer always false for this offer
  public override fun hashCode(): Int {
    // Each step multiplies by 31 and adds the next value, and the constants 2 and false fill the
    // slots of version and isPreviewOffer.
    var result = id.hashCode()
    result = 31 * result + 2.hashCode()
    result = 31 * result + sortOrder.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + logoUrl.hashCode()
    result = 31 * result + body.hashCode()
    result = 31 * result + thumbnailUrl.hashCode()
    result = 31 * result + false.hashCode()
    result = 31 * result + trackingUrl.hashCode()
    result = 31 * result + buttonText.hashCode()
    return result
  }

  public override fun toString(): String {
    // The printed name is BountyOffer, with the version and preview values written as constants.
    return "BountyOffer(id=$id, version=2, sortOrder=$sortOrder, title=$title, logoUrl=$logoUrl, " +
      "body=$body, thumbnailUrl=$thumbnailUrl, isPreviewOffer=false, trackingUrl=$trackingUrl, " +
      "buttonText=$buttonText)"
  }
}
