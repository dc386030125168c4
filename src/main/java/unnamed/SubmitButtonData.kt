/*
 * Submit button data: a GraphQL type name plus its consent component data.
 */
package unnamed

import com.fenvetix.pregbaby.graphql.fragment.ConsentComponentData

data class SubmitButton(val __typename: String, val consentComponentData: ConsentComponentData) {

}
