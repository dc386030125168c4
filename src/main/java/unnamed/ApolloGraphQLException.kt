package unnamed

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.exception.ApolloException

/**
 * A GraphQL error met while reading a response, carrying the server's [error]. (Apollo Kotlin 4's
 * exception of this name can't stand on the class path beside Apollo 2, whose package it shares.)
 */
class ApolloGraphQLException(val error: Error) : ApolloException("GraphQL error: '${error.message}'")
