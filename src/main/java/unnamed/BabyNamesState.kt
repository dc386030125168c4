package unnamed

import com.apollographql.apollo3.api.Operation

/**
 * The data of a GraphQL response, as the operations' Data classes implement it: Apollo's
 * Operation.Data.
 */
typealias BabyNamesState = Operation.Data
