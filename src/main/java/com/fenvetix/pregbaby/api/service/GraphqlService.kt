/*
 * Turns Retrofit responses carrying raw GraphQL bodies into DeferredResource results for community
 * features. Each GraphqlService method calls one GraphqlApi endpoint with the given operation. It
 * then passes the response and a caller-supplied converter to a new GraphqlOkHttpResponseProcessor
 * built on that same operation. The processor parses the body with the operation and converts the
 * data only when data is present and no GraphQL errors came back. Otherwise it maps the outcome to
 * an Error of a specific Type.
 */
package com.fenvetix.pregbaby.api.service

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Operation
import com.fenvetix.pregbaby.api.model.DeferredResource
import com.fenvetix.pregbaby.api.model.UserCommunityProfile
import com.fenvetix.pregbaby.api.model.community.Group
import com.fenvetix.pregbaby.api.retrofit.GraphqlApi
import com.fenvetix.pregbaby.graphql.BirthClubQuery
import com.fenvetix.pregbaby.graphql.CommunityProfileQuery
import com.fenvetix.pregbaby.graphql.JoinGroupMutation
import com.fenvetix.pregbaby.graphql.PopularGroupsQuery
import com.fenvetix.pregbaby.graphql.UserProfileQuery
import com.fenvetix.pregbaby.ui.nav.community.CommunityData
import okio.BufferedSource
import retrofit2.Response

class GraphqlService(private val api: GraphqlApi) {
    suspend fun getBirthClub(query: BirthClubQuery, converter: (BirthClubQuery.Data) -> Group?): DeferredResource<Group?> {
        return GraphqlOkHttpResponseProcessor(query).process(
            response = api.birthClub(query),
            converter
        )
    }

    suspend fun getCommunityHomeScreenData(query: CommunityProfileQuery, converter: (CommunityProfileQuery.Data) -> CommunityData): DeferredResource<CommunityData> {
        return GraphqlOkHttpResponseProcessor(query).process(
            response = api.communityProfile(query),
            converter
        )
    }

    suspend fun getPopularGroups(query: PopularGroupsQuery, converter: (PopularGroupsQuery.Data) -> List<Group>): DeferredResource<List<Group>> {
        return GraphqlOkHttpResponseProcessor(query).process(
            response = api.popularGroups(query),
            converter
        )
    }

    suspend fun getUserProfile(query: UserProfileQuery, converter: (UserProfileQuery.Data) -> UserCommunityProfile): DeferredResource<UserCommunityProfile> {
        return GraphqlOkHttpResponseProcessor(query).process(
            response = api.userProfile(query),
            converter
        )
    }

    suspend fun joinGroup(mutation: JoinGroupMutation, convert: (JoinGroupMutation.Data) -> Boolean): DeferredResource<Boolean> {
        return GraphqlOkHttpResponseProcessor(mutation).process(
            response = api.joinGroup(mutation),
            convert
        )
    }

    /**
     * Holds only the operation whose parse reads the body, so it must be built with the same
     * operation that was sent to the endpoint.
     */
    class GraphqlOkHttpResponseProcessor<D : Operation.Data, T, V : Operation.Variables>(private val operation: Operation<D, T, V>) {

        /**
         * Outcomes map as follows: non-2xx gives InvalidRequest, 2xx with a null body gives
         * InvalidResponse, any throw while parsing or converting gives General, and parsed null
         * data or GraphQL errors give MissingData.
         */
        @Suppress("TooGenericExceptionCaught")
        fun <R> process(response: Response<BufferedSource>, converter: (T) -> R): DeferredResource<R> {
            // Declared outside the try so the errors from parsing are still readable in the
            // MissingData step below.
            var errors: List<Error>? = null

            try {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        val responseData = operation.parse(body)
                        val data = responseData.data
                        errors = responseData.errors
                        // Data together with a non-empty errors list counts as failure, not
                        // partial success; for example, data plus one error falls through to
                        // MissingData.
                        if (data != null && errors.isNullOrEmpty()) {
                            // The converter runs inside the try, so an exception it throws becomes
                            // a General error rather than escaping.
                            return DeferredResource.Success(converter(data))
                        }
                    } else {
                        return DeferredResource.Error(response.message(), response.code(), DeferredResource.Error.Type.InvalidResponse)
                    }
                } else {
                    return DeferredResource.Error(response.message(), response.code(), DeferredResource.Error.Type.InvalidRequest)
                }
            } catch (t: Throwable) {
                return generalError(response, t)
            }

            // Parsed without usable data: report the first GraphQL error, if any
            try {
                val message = errors?.firstOrNull()?.message
                // The code is always 500 here, whatever the HTTP status was, and with no errors
                // the message falls back to empty.
                return DeferredResource.Error(message ?: "", 500, DeferredResource.Error.Type.MissingData)
            } catch (t: Throwable) {
                return generalError(response, t)
            }
        }

        /**
         * Prefers the throwable's message, falls back to the HTTP status message, and keeps the
         * throwable as the cause.
         */
        private fun <R> generalError(response: Response<BufferedSource>, t: Throwable): DeferredResource.Error<R> {
            return DeferredResource.Error(
                message = t.message ?: response.message(),
                httpCode = response.code(),
                type = DeferredResource.Error.Type.General,
                cause = t
            )
        }
    }
}
