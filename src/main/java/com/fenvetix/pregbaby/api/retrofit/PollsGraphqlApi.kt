/*
 * Retrofit endpoints that post an expert poll query, or a vote mutation, to the graphql path and
 * return the raw response body unparsed.
 */
package com.fenvetix.pregbaby.api.retrofit

import com.fenvetix.pregbaby.graphql.poll.ExpertPollQuery
import com.fenvetix.pregbaby.graphql.poll.ExpertPollVoteMutation
import okio.BufferedSource
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PollsGraphqlApi {

    @POST("graphql")
    suspend fun expertPoll(@Body expertPollQuery: ExpertPollQuery): Response<BufferedSource>

    @POST("graphql")
    suspend fun expertPollVote(@Body expertPollVoteMutation: ExpertPollVoteMutation): Response<BufferedSource>

}
