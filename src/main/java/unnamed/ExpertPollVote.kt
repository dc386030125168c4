/*
 * Pairs an optional content page with an optional expert poll.
 */
package unnamed

data class ExpertPollVote(val contentPage: ContentPage5?, val expertPoll: ExpertPoll3?)
