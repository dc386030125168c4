/*
 * Pairs a GraphQL type name with the consent component data it wraps.
 */
package unnamed

import com.fenvetix.pregbaby.graphql.fragment.ConsentComponentData

data class Checkbox(
    val __typename: String,
    val consentComponentData: ConsentComponentData,
)
