package unnamed

/**
 * One state of the More tab's loyalty card, as its view model hands it to the tab: the load state
 * of the member's loyalty info ([ConsentLoading], [ConsentDisabledState], then the sync's
 * [ApiSuccess] or [ApiError]).
 */
class StateWrapper(@JvmField val state: ConsentFeedData)
