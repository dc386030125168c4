package unnamed

/**
 * The fenvetixRank field of the BabyNamePopularity fragment (`fenvetixRank { __typename
 * ...BabyNamePopularityRank }`): the name's rank in the app's own popularity data, beside [SsaRank].
 */
data class FenvetixRank(val typename: String, val babyNamePopularityRank: BabyNamePopularityRank) {
  /**
   * typename is printed under the key __typename.
   */
  public override fun toString(): String = "FenvetixRank(__typename=" + typename +
      ", babyNamePopularityRank=" + babyNamePopularityRank + ")"
}
