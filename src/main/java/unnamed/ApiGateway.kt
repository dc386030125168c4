package unnamed

import com.fenvetix.service.graphql.GraphqlApi

/** The app's requests over the Federation GraphQL API (AppComponent's providerX). */
class ApiGateway(federation: GraphqlApi.Federation) : StoreHelper(federation, null)
