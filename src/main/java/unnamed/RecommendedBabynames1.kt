/*
 * Holds a mutable list of recommended baby names, whose entries may be null.
 */
package unnamed

data class RecommendedBabynames1(val babyNames: ArrayList<BabyName?>)
