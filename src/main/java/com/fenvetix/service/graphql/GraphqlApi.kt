/*
 * Retrofit service that posts a GraphQL operation as the request body. The nested Federation and
 * Moltres variants fix the POST path to "/" and "/graphql".
 */
package com.fenvetix.service.graphql

import retrofit2.Response
import retrofit2.http.POST
import unnamed.JsonReader2
import retrofit2.http.Body

interface GraphqlApi {

    @POST
    suspend fun run(
            @Body operation: Any
    ): Response<JsonReader2>?

    interface Federation : GraphqlApi {

        @POST("/")
        override suspend fun run(
                @Body operation: Any
        ): Response<JsonReader2>?
    }

    interface Moltres : GraphqlApi {

        @POST("/graphql")
        override suspend fun run(
                @Body operation: Any
        ): Response<JsonReader2>?
    }
}
