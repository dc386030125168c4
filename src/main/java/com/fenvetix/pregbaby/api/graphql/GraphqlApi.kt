/*
 * Declares a sealed GraphQL contract whose two subinterfaces post any request body to different
 * paths, "/graphql" or the root, and return the response wrapped in WebLinks.
 */
package com.fenvetix.pregbaby.api.graphql

import graphql.GraphqlResponse
import http.Body
import http.Post
import network.WebLinks

sealed interface GraphqlApi {

    @Post
    suspend fun run(
        @Body body: Any
    ): WebLinks<GraphqlResponse>

    interface Moltres : GraphqlApi {
        @Post("/graphql")
        override suspend fun run(
            @Body body: Any
        ): WebLinks<GraphqlResponse>
    }

    interface Federation : GraphqlApi {
        @Post("/")
        override suspend fun run(
            @Body body: Any
        ): WebLinks<GraphqlResponse>
    }
}
