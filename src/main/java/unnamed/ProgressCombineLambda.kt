package unnamed

import kotlin.coroutines.Continuation

/**
 * The shopping checklist's screen state ([ProgressViewModel.uiState], kind 1): the selected tab, the
 * user's ticked products ([SelectionState]), the checklist's sections and the filter chosen per
 * section, combined. A failed fetch of the sections is an error; while the filter choices or the
 * sections are still loading, the state is loading; then each section shows its products with
 * their stored ticks, filtered by the section's [FilterMode] (All, the ones the user has, the ones
 * still needed, none), and its header carries the section's progress and filter.
 */
class ProgressCombineLambda(
    private val viewModel: ProgressViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?, Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(tab: Any?, selection: Any?, items: Any?, filters: Any?): Any? {
        val choices = filters as? Map<Int, FilterMode> ?: return UiStateLoading()
        if (items is ApiError) return ErrorWithCause(items.message, items.cause)
        val sections = (items as List<*>).filterIsInstance<Section>()
        if (sections.isEmpty()) return UiStateLoading()
        val ticks = selection as SelectionState
        val shown = sections.map { section ->
            val ticked = section.copy(dataList = section.dataList.map { category ->
                category?.let { withTicks(section.id, it, ticks) }
            })
            val mode = choices[section.id] ?: FilterMode.All
            ticked.copy(
                checklistHeaderData = ChecklistHeaderData(viewModel.calculateProgress(ticked), mode),
                dataList = ticked.dataList.map { category -> category?.let { filtered(it, mode) } },
            )
        }
        return UiStateContent(SectionListData(viewModel.displayName.orEmpty(), tab as Int, shown), true)
    }

    /** The category's products with the stored tick of each (the checklist's own when none is stored). */
    private fun withTicks(sectionId: Int, category: Category, ticks: SelectionState): Category {
        val data = category.checklistData ?: return category
        return category.copy(checklistData = data.copy(checklistItems = data.checklistItems?.map { item ->
            val stored = ticks.selectedState(sectionId, category.id, item.id)
            if (stored == null || stored == item.isItemSelected) item else item.copy(isItemSelected = stored)
        }))
    }

    /** The category's items that [mode] shows; only products are filtered, other rows always show. */
    private fun filtered(category: Category, mode: FilterMode): Category {
        val data = category.checklistData ?: return category
        return category.copy(checklistData = data.copy(checklistItems = data.checklistItems?.filter { item ->
            item.type != PostLabel.Product || when (mode) {
                FilterMode.All -> true
                FilterMode.ItemIHave -> item.isItemSelected
                FilterMode.ItemINeed -> !item.isItemSelected
                FilterMode.None -> false
            }
        }))
    }
}
