package unnamed

/**
 * A given GraphQL input value: Apollo's Optional.Present (the inputs' `is Present<*>` checks and
 * their Present(...) values are Apollo's). T is unbounded, so value itself may be null when T is
 * nullable.
 */
typealias Present<T> = com.apollographql.apollo3.api.Optional.Present<T>
