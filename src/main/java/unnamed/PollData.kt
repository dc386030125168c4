package unnamed

/**
 * The poll a poll screen loads (the feed state's data that VoteResultSuspendLambda reads): its
 * [Poll], with the answers the vote and the results are matched against. (The older home feed's
 * poll state, com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollData, is imported by name where
 * it is meant.)
 */
typealias PollData = Poll
