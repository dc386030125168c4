/*
 * Pairs an optional content page with an optional expert poll; toString labels it ExpertPoll.
 */
package unnamed

data class ExpertPoll2 (
  val contentPage: ContentPage?,
  val expertPoll: ContentType?
) {
  override fun toString(): String = "ExpertPoll(contentPage=$contentPage, expertPoll=$expertPoll)"
}
