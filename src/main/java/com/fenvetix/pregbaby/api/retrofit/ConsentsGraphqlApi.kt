/*
 * Retrofit endpoint that posts the consent configuration query to the graphql path and returns the
 * raw body stream unparsed.
 */
package com.fenvetix.pregbaby.api.retrofit

import com.fenvetix.pregbaby.graphql.consent.ConsentConfigQuery
import okio.BufferedSource
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ConsentsGraphqlApi {

    @POST("graphql")
    suspend fun consentConfig(@Body query: ConsentConfigQuery): Response<BufferedSource>

}
