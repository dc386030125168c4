/*
 * Holds one popularity entry for a baby name: a gender, a rank and a year, each of which may be
 * null. Equality compares all three fields.
 */
package unnamed

class BabyNamePopularityRank(
  val gender: BabynameGender?,
  val rank: Int?,
  val year: Int?
) : DataModel {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BabyNamePopularityRank) return false
    if (this.gender != other.gender) return false
    if (this.rank != other.rank) return false
    if (this.year != other.year) return false
    return true
  }

  /**
   * Null fields hash as 0, so an entry with all three fields null hashes to 0.
   */
  override fun hashCode(): Int {
    var result = gender?.hashCode() ?: 0
    result = 31 * result + (rank?.hashCode() ?: 0)
    result = 31 * result + (year?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "BabyNamePopularityRank(gender=$gender, rank=$rank, year=$year)"
}
