package unnamed

/**
 * Content element (an article body's heading) carrying an anchor string, a numeric level and its text.
 */
internal data class Header(
  val anchor: String,
  val level: Int,
  val content: Text
): ContentItem2
