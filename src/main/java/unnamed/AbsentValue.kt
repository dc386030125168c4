package unnamed

import com.apollographql.apollo3.api.Optional

/**
 * An input field left out of a GraphQL request: Apollo's Optional.Absent.
 */
typealias AbsentValue = Optional.Absent
