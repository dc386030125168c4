/*
 * Retrofit endpoints that each post a generated GraphQL query or mutation object as the request
 * body to the same graphql path, so the body, not the URL, picks the operation. Every response
 * comes back as a raw BufferedSource for the caller to parse.
 */
package com.fenvetix.pregbaby.api.retrofit

import com.fenvetix.pregbaby.graphql.BirthClubQuery
import com.fenvetix.pregbaby.graphql.CommunityProfileQuery
import com.fenvetix.pregbaby.graphql.JoinGroupMutation
import com.fenvetix.pregbaby.graphql.PopularGroupsQuery
import com.fenvetix.pregbaby.graphql.UserProfileQuery
import okio.BufferedSource
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface GraphqlApi {
    @POST("graphql")
    suspend fun birthClub(@Body query: BirthClubQuery): Response<BufferedSource>

    @POST("graphql")
    suspend fun communityProfile(@Body query: CommunityProfileQuery): Response<BufferedSource>

    @POST("graphql")
    suspend fun joinGroup(@Body mutation: JoinGroupMutation): Response<BufferedSource>

    @POST("graphql")
    suspend fun popularGroups(@Body query: PopularGroupsQuery): Response<BufferedSource>

    @POST("graphql")
    suspend fun userProfile(@Body query: UserProfileQuery): Response<BufferedSource>
}
