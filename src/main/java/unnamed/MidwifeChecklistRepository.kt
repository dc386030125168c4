package unnamed

import java.util.ArrayList

/**
 * Fetches the midwife checklist for a month through GraphQL and builds its sections
 * (TaggedHolder2's former kind 27).
 */
class MidwifeChecklistRepository {
  @JvmField
  val tag: Int
  @JvmField
  var first: Any? = null
  @JvmField
  var second: Any? = null


  constructor(b1: GraphQlOperation, ty1: DaoProvider) {
    this.tag = 27
    this.first = b1
    this.second = ty1.primaryDao.value
  }


  suspend fun fetchMidwifeChecklist(month: String): Any? {
    val operation = this.first as GraphQlOperation
    val result = ApiCaller.execute(operation, ChecklistQuery(month), ClientCallLambda(operation, null, 13)) as ApiResult<*>
    if (result is ApiSuccess) {
      val payload = result.data as ChecklistPayload
      val title = payload.title
      val groups = payload.groups
      val pairs = ArrayList<Pair<String, Section2>>()
      for (group in groups) {
        // An entry is repeated once per key it lists. Null or empty key lists contribute nothing.
        val keys = group.keys?.takeIf { it.isNotEmpty() }
        val mapped: List<Pair<String, Section2>> = keys?.map { Pair(it, group.entry) } ?: emptyList()
        pairs.addAll(mapped)
      }
      // groupBy keeps keys in first-seen order, so sections follow the order of the response.
      val grouped = pairs.groupBy { it.first }
      val sections = ArrayList<Section>(grouped.size)
      var sectionList: List<Section> = sections
      for ((key, value) in grouped) {
        // Keys look like "2_first_trimester", which gives index 2 and name "first trimester".
        val index = key.split("_").first().toIntOrNull()
        if (index == null) {
          // One key without a numeric prefix discards every section, including those already
          // built.
          sectionList = emptyList()
          break
        }
        val name = key.substringAfter("_").replace("_", " ")
        // Duplicate entries under one key are collapsed by id, keeping the first.
        val unique = value.distinctBy { it.second.id }
        // Sponsored entries never become categories. The first one only supplies the section's
        // sponsor name, description and url, and all three are empty when there is none.
        val regular = unique.filter { it.second.sponsor?.type != PostLabel.Sponsored.type }
        val categories = regular.map { pair ->
          val entry = pair.second
          val details = entry.details
          val id = if (details != null) details.id else -1
          val sponsor = entry.sponsor
          val categoryTitle = if (sponsor != null) sponsor.title else ""
          val detailsId = if (details != null) details.id else -1
          val type = if (sponsor != null) sponsor.type else ""
          val detailItems = details?.items
          val items: List<ChecklistItem>? = if (details != null && detailItems != null) {
            // Sponsored items are dropped, and an item type not found in PostLabel becomes None.
            detailItems.filter { it.type != PostLabel.Sponsored.type }.map { item ->
              val itemType = PostLabel.entries.firstOrNull { it.type == item.type } ?: PostLabel.None
              ChecklistItem(item.id, itemType, item.text, item.note, item.link, false, "")
            }
          } else {
            null
          }
          Category(id, categoryTitle, ChecklistData(detailsId, type, PostLabel.None, items))
        }
        val sponsorPair = unique.firstOrNull { it.second.sponsor?.type == PostLabel.Sponsored.type }
        val sponsorInfo = sponsorPair?.second?.sponsor
        sections.add(
          Section(
            index,
            key,
            name,
            if (sponsorInfo != null) sponsorInfo.name else "",
            if (sponsorInfo != null) sponsorInfo.description else "",
            if (sponsorInfo != null) sponsorInfo.url else "",
            ChecklistHeaderData(0.0f, FilterMode.None),
            categories
          )
        )
      }
      val sectionListData = SectionListData(title, 0, sectionList)
      // A validation failure is reported and turned into a failure result instead of being thrown.
      return try {
        Validator.validate(sectionListData)
        ApiSuccess(sectionListData)
      } catch (e: Throwable) {
        ErrorReporter.report("MidwifeChecklistRepository", e, MessageLambda(17))
        ResultFactory.failure(e)
      }
    }
    if (result is Failure) {
      return ResultFactory.fromFailure(result)
    }
    ErrorHelpers.noBranchMatched()
    return null
  }
}
