package unnamed

/**
 * The poll screen's state (VoteResultSuspendLambda builds it; PollsModuleFragment reads it): the
 * poll with its card id, the selected and the voted answer, the phase and whether a vote is being
 * sent, as [PollData2] holds them.
 */
typealias PollUiModel = PollData2
