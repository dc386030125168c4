package unnamed

/** A GraphQL input value that is given: Apollo's Optional.Present. */
typealias PresentValue<V> = com.apollographql.apollo3.api.Optional.Present<V>
