/*
 * Data model for one feed content page; every field except id and pageType may be null.
 */
package unnamed

data class ContentPageFeedFragment(
  val id: Int,
  val title: String?,
  val imgUrlMain: String?,
  val teaser: String?,
  val urlMappings: List<UrlMapping?>?,
  val doNotTrack: Boolean?,
  val pageType: ContentPageType
) : DataModel
