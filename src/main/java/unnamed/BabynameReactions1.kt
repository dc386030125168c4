/*
 * Holds a page of baby-name reactions together with its paging info.
 */
package unnamed

data class BabynameReactions1(
   val babyNames: ArrayList<Any>,
   val pageInfo: PageInfo2,
)
