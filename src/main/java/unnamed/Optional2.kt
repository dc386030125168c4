package unnamed

/** A GraphQL input value that may be absent: Apollo's Optional. */
typealias Optional2<V> = com.apollographql.apollo3.api.Optional<V>
