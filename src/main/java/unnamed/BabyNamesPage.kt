/*
 * Value type holding a list of baby names, an end cursor and a next-page flag.
 */
package unnamed

data class BabyNamesPage(
    val babyNames: ArrayList<BabyName>, val endCursor: String?, val hasNextPage: Boolean
)
