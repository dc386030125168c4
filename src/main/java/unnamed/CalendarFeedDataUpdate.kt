/*
 * Carries possibly null calendar feed data as a ContentUpdate and prints a compact summary of it.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.CalendarFeedData

data class CalendarFeedDataUpdate(val feedData: CalendarFeedData?) : ContentUpdate {
  /**
   * Prints keys and sizes instead of whole lists; any null link prints null, so a null feedData
   * gives cs=null,dailyReadsSize=null and so on.
   */
  override fun toString(): String = buildString {
    append("CalendarFeedDataUpdate(")
    append("cs=${feedData?.contentStage?.key},")
    append("dailyReadsSize=${feedData?.dailyReadsCards?.size},")
    append("productsId=${feedData?.products?.artifactId},")
    append("videosSize=${feedData?.videos?.videoCards?.size},")
    append("pollsSize=${feedData?.pollCards?.size},")
    append("toolsSize=${feedData?.toolCards?.size}")
    append(')')
  }
}
