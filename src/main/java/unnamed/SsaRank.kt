/*
 * Pairs a typename with a BabyNamePopularityRank; toString labels the typename as __typename.
 */
package unnamed

data class SsaRank(val typename: String, val babyNamePopularityRank: BabyNamePopularityRank) {
  public override fun toString(): String = "SsaRank(__typename=" + typename +
      ", babyNamePopularityRank=" + babyNamePopularityRank + ")"
}
