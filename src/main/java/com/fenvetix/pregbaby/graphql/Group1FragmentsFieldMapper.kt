/*
 * Apollo ResponseFieldMapper for the fragments nested under Group1, passing the whole reader to
 * the Fragments companion's invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Group1FragmentsFieldMapper : ResponseFieldMapper<CommunityProfileQuery.Group1.Fragments> {
    override fun map(responseReader: ResponseReader): CommunityProfileQuery.Group1.Fragments = CommunityProfileQuery.Group1.Fragments.invoke(responseReader)
}
