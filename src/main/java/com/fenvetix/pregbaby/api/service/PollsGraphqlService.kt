/*
 * Fetches expert polls and submits votes on them through PollsGraphqlApi, reusing the response
 * processor nested in GraphqlService to classify each response. Each method wraps both the suspend
 * endpoint call and the processing in a try. Exceptions thrown by the call itself are therefore
 * turned into a DeferredResource by toDeferredResource instead of propagating to the caller.
 */
package com.fenvetix.pregbaby.api.service

import com.fenvetix.pregbaby.api.model.DeferredResource
import com.fenvetix.pregbaby.api.model.Poll
import com.fenvetix.pregbaby.api.model.toDeferredResource
import com.fenvetix.pregbaby.api.retrofit.PollsGraphqlApi
import com.fenvetix.pregbaby.graphql.poll.ExpertPollQuery
import com.fenvetix.pregbaby.graphql.poll.ExpertPollVoteMutation

class PollsGraphqlService(private val api: PollsGraphqlApi) {

    suspend fun expertPollVote(mutation: ExpertPollVoteMutation, converter: (ExpertPollVoteMutation.Data) -> Poll): DeferredResource<Poll> {
        // process already returns its own failures as Error values, so this catch handles what
        // escapes it, such as a throw from api.expertPollVote.
        return try {
            GraphqlService.GraphqlOkHttpResponseProcessor(mutation).process(
                response = api.expertPollVote(mutation),
                converter
            )
        } catch (t: Throwable) {
            t.toDeferredResource()
        }
    }

    suspend fun getExpertPoll(query: ExpertPollQuery, converter: (ExpertPollQuery.Data) -> Poll): DeferredResource<Poll> {
        // Same pattern as expertPollVote: processing problems arrive as Error values, and a throw
        // from api.expertPoll lands in the catch.
        return try {
            GraphqlService.GraphqlOkHttpResponseProcessor(query).process(
                response = api.expertPoll(query),
                converter
            )
        } catch (t: Throwable) {
            t.toDeferredResource()
        }
    }
}
