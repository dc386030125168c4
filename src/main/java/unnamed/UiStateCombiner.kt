package unnamed

/**
 * The midwife checklist view model's (HomeViewModel's) state, combined from its four flows, built
 * as (view model, continuation, kind): the selected tab, the checklist's load state, the stored
 * questions and the stored item states. While the checklist loads the state is loading; a loaded
 * checklist is the content, its page the selected tab, each item selected as its latest stored row
 * says, and each question category holding the user's questions of that section and category; a
 * failed load is the error with its message.
 */
class UiStateCombiner(
    @Suppress("UNUSED_PARAMETER") private val viewModel: HomeViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") private val kind: Int,
) : suspend (Any?, Any?, Any?, Any?) -> Any? {

    override suspend fun invoke(week: Any?, checklist: Any?, questions: Any?, items: Any?): Any? =
        when (checklist) {
            is ApiSuccess<*> -> UiStateContent(
                combine(checklist.data as SectionListData, week as Int, questions as List<*>, items as List<*>),
                true
            )
            is ApiError -> ErrorWithCause(checklist.message, checklist.cause)
            else -> UiStateLoading()
        }

    private fun combine(data: SectionListData, week: Int, questions: List<*>, items: List<*>): SectionListData {
        val stored = items.filterIsInstance<MidwifeChecklistItem>()
        val asked = questions.filterIsInstance<MidwifeQuestion>()
        val sections = data.sections.map { section ->
            if (section !is Section) return@map section
            section.copy(dataList = section.dataList.map { category ->
                val content = category?.checklistData ?: return@map category
                val checklistItems = if (content.checklistType == PostLabel.Question) {
                    asked.filter { it.sectionId == section.id && it.categoryId == category.id }
                        .map { ChecklistItem(it.id.toInt(), PostLabel.Question, it.question, "", "", false, "") }
                } else {
                    content.checklistItems?.map { item ->
                        val row = stored.lastOrNull {
                            it.sectionId == section.id && it.categoryId == category.id && it.itemId == item.id
                        }
                        if (row != null) item.copy(isItemSelected = row.isSelected) else item
                    }
                }
                category.copy(checklistData = content.copy(checklistItems = checklistItems))
            })
        }
        return data.copy(currentPage = week, sections = sections)
    }
}
