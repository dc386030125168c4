package com.fenvetix.service.graphql

import retrofit2.Response as CoreResponse
import retrofit2.http.POST as Endpoint
import unnamed.JsonReader2
import retrofit2.http.Body as RequestPayload

/**
 * Federation and Moltres share one run signature. They differ only in endpoint path: "/" versus
 * "/graphql".
 */
interface GraphqlApi {

    @Endpoint
    suspend fun run(
            @RequestPayload operation: Any
    ): CoreResponse<JsonReader2>?

    interface Federation : GraphqlApi {

        @Endpoint("/")
        override suspend fun run(
                @RequestPayload operation: Any
        ): CoreResponse<JsonReader2>?
    }

    interface Moltres : GraphqlApi {

        @Endpoint("/graphql")
        override suspend fun run(
                @RequestPayload operation: Any
        ): CoreResponse<JsonReader2>?
    }
}
