/*
 * Pairs a __typename with a BabyNamePopularity value.
 */
package unnamed

data class Female(val __typename: String, val babyNamePopularity: BabyNamePopularity)
