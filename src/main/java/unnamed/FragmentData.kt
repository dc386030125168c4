package unnamed

/** The data of an Apollo GraphQL fragment, under the name these fragment models use. */
typealias FragmentData = com.apollographql.apollo3.api.Fragment.Data
