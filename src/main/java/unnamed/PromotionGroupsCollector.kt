package unnamed

import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * The group join screen's promotion group categories (GroupJoinViewModel, FlowOperator2 kind 19):
 * for each user state, the categories of the raw resource for the user's stage (preconception,
 * pregnancy or baby), read on the IO dispatcher; no user or no stage gives an empty list.
 * Split out of the R8-merged FlowTransform (its kind 8).
 */
class PromotionGroupsCollector(val target: FlowCollector<Any?>, val viewModel: GroupJoinViewModel) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val repository = viewModel.repository
        val stage = (value as User2?)?.getMetadata()
        val groups: Any? = when {
            StageUtils.isPreconception(stage) -> withContext(Dispatchers.IO) {
                repository.readPromotionGroups(R.raw.promotion_group_categories_preconception)
            }
            StageUtils.isPregnancy(stage) -> withContext(Dispatchers.IO) {
                repository.readPromotionGroups(R.raw.promotion_group_categories_pregnancy)
            }
            StageUtils.isBaby(stage) -> withContext(Dispatchers.IO) {
                repository.readPromotionGroups(R.raw.promotion_group_categories_baby)
            }
            else -> emptyList<Any?>()
        }
        target.emit(groups)
    }
}
