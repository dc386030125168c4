package unnamed

/**
 * Builds a calendar page's items from the user's content bundle (a role R8 had merged into
 * JoinStatusLambda; no caller builds it yet).
 */
class CalendarItemsBuilder(private val tracker: CalendarViewModel2) {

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
}
