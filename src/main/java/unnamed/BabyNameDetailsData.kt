/*
 * Pairs a baby name with an optional reaction event still in progress.
 */
package unnamed

data class BabyNameDetailsData(val babyName: BabyName, val inProgressReaction: BabyNameEvent?)
