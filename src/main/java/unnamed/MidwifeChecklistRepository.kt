/*
 * Fetches one month's checklist feed through the GraphQL client and regroups it into numbered
 * sections. fetchMidwifeChecklist runs the query, turns each feed result into one pair per tag,
 * groups the pairs by tag and builds one Section of categories and items from each group, then
 * wraps the list with the feed's name. The constructor keeps the client in first and the DAO
 * provider's primaryDao value in second; only first is read here.
 */
package unnamed

import java.util.ArrayList

/**
 * Fetches the midwife checklist for a month through GraphQL and builds its sections
 * (TaggedHolder2's former kind 27). The checklist is a content feed that the checklist query
 * (ShoppingChecklistQuery) reads: each result's tags are its section keys, its artifact a
 * SlideShow whose content page gives the category's title and sponsor and whose slides are the items.
 */
class MidwifeChecklistRepository {
  @JvmField
  val tag: Int
  @JvmField
  var first: Any? = null
  @JvmField
  var second: Any? = null


  constructor(b1: GraphqlClient, ty1: DaoProvider) {
    this.tag = 27
    this.first = b1
    this.second = ty1.primaryDao.value
  }


  suspend fun fetchMidwifeChecklist(month: String): Any? {
    val client = this.first as GraphqlClient
    val result = StoreHelper.runWithApi(client, ShoppingChecklistQuery(month)) { (it as ShoppingChecklistQuery.Data).contentFeed } as ApiResult<*>
    if (result is ApiSuccess) {
      val payload = result.data as ShoppingChecklistQuery.Data.ContentFeed
      val title = payload.feedName.orEmpty()
      val groups = payload.feedResults.orEmpty().filterNotNull()
      val pairs = ArrayList<Pair<String, ShoppingChecklistQuery.Data.SlideShow>>()
      for (group in groups) {
        // A result with null or empty tags gives no pairs, and one without an artifact is skipped;
        // a result tagged "1_a" and "2_b" goes into both sections.
        val keys = group.tags?.takeIf { it.isNotEmpty() }
        val entry = group.artifact ?: continue
        val mapped: List<Pair<String, ShoppingChecklistQuery.Data.SlideShow>> = keys?.map { Pair(it, entry) } ?: emptyList()
        pairs.addAll(mapped)
      }
      val grouped = pairs.groupBy { it.first }
      val sections = ArrayList<Section>(grouped.size)
      var sectionList: List<Section> = sections
      for ((key, value) in grouped) {
        // Keys have the form "<index>_<name>": "3_birth_plan" gives index 3 and name "birth plan".
        // One key whose prefix is not a number empties the whole result, dropping sections already
        // built.
        val index = key.split("_").first().toIntOrNull()
        if (index == null) {
          sectionList = emptyList()
          break
        }
        val name = key.substringAfter("_").replace("_", " ")
        // A slideshow listed more than once under the same tag counts once, and Sponsored
        // slideshows give no category.
        val unique = value.distinctBy { it.second.id }
        val regular = unique.filter { it.second.slideShow?.type != PostLabel.Sponsored.type }
        val categories = regular.map { pair ->
          val entry = pair.second
          val details = entry.slideShow
          // Missing slideshow or slide ids become -1; missing slideshow or slides leave the
          // category's items null.
          val id = details?.id ?: -1
          val sponsor = entry.contentPage
          val categoryTitle = sponsor?.title.orEmpty()
          val detailsId = details?.id ?: -1
          val type = details?.type.orEmpty()
          val detailItems = details?.slides
          val items: List<ChecklistItem>? = if (details != null && detailItems != null) {
            // Sponsored items are dropped, and an item type not found in PostLabel becomes None.
            detailItems.filter { it.categoryName != PostLabel.Sponsored.type }.map { item ->
              val itemType = PostLabel.entries.firstOrNull { it.type == item.categoryName } ?: PostLabel.None
              ChecklistItem(item.id ?: -1, itemType, item.headline.orEmpty(), item.imageUrl.orEmpty(), item.photoCredit.orEmpty(), false, "")
            }
          } else {
            null
          }
          Category(id, categoryTitle, ChecklistData(detailsId, type, PostLabel.None, items))
        }
        // The first Sponsored slideshow of the group, if any, supplies the section's sponsor name,
        // image and url; without one they are empty strings.
        val sponsorPair = unique.firstOrNull { it.second.slideShow?.type == PostLabel.Sponsored.type }
        val sponsorInfo = sponsorPair?.second?.contentPage
        sections.add(
          Section(
            index,
            key,
            name,
            sponsorInfo?.brandedContentSponsor.orEmpty(),
            sponsorInfo?.brandedContentSponsorImg.orEmpty(),
            sponsorInfo?.brandedContentSponsorUrl.orEmpty(),
            ChecklistHeaderData(0.0f, FilterMode.None),
            categories
          )
        )
      }
      // The list header's second value is always 0, and every section gets a zero header with
      // FilterMode.None.
      val sectionListData = SectionListData(title, 0, sectionList)
      return try {
        ApiSuccess(sectionListData)
      } catch (e: Throwable) {
        ErrorReporter.report("MidwifeChecklistRepository", e)
        Results.failure(e)
      }
    }
    // An ApiError is passed on through Results.failureOf; any other result reaches noBranchMatched
    // and gives null.
    if (result is ApiError) {
      return Results.failureOf(result)
    }
    ErrorHelpers.noBranchMatched()
    return null
  }
}
