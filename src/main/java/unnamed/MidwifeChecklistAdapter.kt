package unnamed

import android.content.Context
import com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife.adapter.MoreOption
import com.fenvetix.pregnancytracker.R

/**
 * The midwife checklist's section list (ChecklistFragment): one row per category of the submitted
 * [Section] that carries checklist content. A question category is the ask-a-question card
 * (AskQuestionViewHolder over [menuListener] and [questionListener]); any other is a section of
 * checkable items (ChecklistSectionViewHolder over [articleClickListener] and [listener]). The
 * rows run in [lifecycleOwner]'s scope.
 */
class MidwifeChecklistAdapter(
    context: Context,
    lifecycleOwner: ChecklistFragment,
    @JvmField val adProvider: AdRequestFactory?,
    @JvmField val listener: (Int, ChecklistItem, Boolean) -> Unit,
    @JvmField val menuListener: (ChecklistItem, MoreOption) -> Unit,
    @JvmField val questionListener: (ChecklistItem) -> Unit,
    @JvmField val articleClickListener: (ChecklistItem) -> Unit,
) : AdsAwareAdapter(context, lifecycleOwner) {

    /** [reminder] is the shown section; categories without checklist content give no row. */
    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val section = data as Section
        for (category in section.dataList) {
            val checklist = category?.checklistData ?: continue
            if (checklist.checklistType == PostLabel.Question) {
                listBuilder.add(QuestionChecklistItem(checklist))
            } else {
                listBuilder.add(ChecklistItem2(category.id, section.checklistHeaderData.filterType, checklist))
            }
        }
    }

    /** Runs while the base adapter is built: the holders read the listeners only when they are made. */
    override fun registerFactories(factories: ViewFactoryMap) {
        factories.bindLayout(R.layout.view_holder_checklist_view) { view ->
            ChecklistSectionViewHolder(view, articleClickListener, listener, lifecycleOwner as ChecklistFragment)
        }
        factories.bindLayout(R.layout.view_holder_question_checklist_view) { view ->
            AskQuestionViewHolder(view, menuListener, questionListener, lifecycleOwner as ChecklistFragment)
        }
    }
}
