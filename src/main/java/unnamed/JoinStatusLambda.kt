package unnamed

import com.fenvetix.pregnancytracker.R

class JoinStatusLambda(private val tracker: CalendarViewModel2) {

    fun calendarItems(bundle: ContentBundle, symptomsPage: SymptomsPage, note: Identifiable2?, promotion: Promotion?): Any? {
        return bundle.profile.user.mode.run {
            // Only PregnancyChildHolder mode yields calendar items. Every other mode returns null.
            if (this is PregnancyChildHolder) {
                val promotionPage: PromotionPage? = promotion?.let { PromotionPage(it) }
                val notePage: NotePage? = note?.let { NotePage(it) }
                CalendarItems(bundle.profile, promotionPage, symptomsPage, notePage)
            } else {
                null
            }
        }
    }

    fun joinStatuses(first: Set<Long>, second: Set<Long>, third: Set<Long>, list: List<Contraction>): Map<Long, JoinState> {
        return buildMap {
            list.flatMapTo(ArrayList()) { it.items }.forEach {
                val theId = it.id

                // If an id is in several sets, Joining beats Leaving, which beats Joined. Ids in
                // none of the sets get no entry, and repeated ids keep the same state.
                if (second.contains(theId)) {
                    put(theId, JoinState.Joining)
                } else if (third.contains(theId)) {
                    put(theId, JoinState.Leaving)
                } else if (first.contains(theId)) {
                    put(theId, JoinState.Joined)
                }
            }
        }
    }

    fun contractionSelection(contractions: List<Contraction>, currentId: Long?, joinIds: Set<Long>): LazyResult<ContractionsData> {
        // The current id survives only if it is selectable. Otherwise the default falls back to
        // the first contraction, which is checked the same way. Both ids are null for an empty
        // list.
        val selectedId = currentId?.takeIf { CalendarViewModel2.isSelectable(tracker, it) }
        val defaultId = selectedId
            ?: contractions.firstOrNull()?.id?.takeIf { CalendarViewModel2.isSelectable(tracker, it) }
        val hasJoinIds = !joinIds.isEmpty()
        // The count of join ids fills the string.
        val str: String? = CoroutineLauncher.getString(tracker, R.string.items_selected, joinIds.size)
        val data = ContractionsData(
            contractionSelection = selectedId,
            defaultContractionId = defaultId,
            contractions = contractions,
            joinIds = joinIds,
            isJoined = hasJoinIds,
            buttonString = str
        )
        return LazyResult(data, true)
    }
}
