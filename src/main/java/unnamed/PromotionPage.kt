/*
 * Wraps a single Promotion; equality, hash and text form all come only from that promotion.
 */
package unnamed

class PromotionPage(val promotion: Promotion) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PromotionPage) return false

    if (promotion != other.promotion) return false

    return true
  }

  override fun hashCode(): Int {
    return promotion.hashCode()
  }

  override fun toString(): String {
    return "PromotionPage(promotion=$promotion)"
  }
}
