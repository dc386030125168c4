/*
 * Apollo ResponseFieldMapper for the fragments nested under Group2, passing the whole reader to
 * the Fragments companion's invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Group2FragmentsFieldMapper : ResponseFieldMapper<CommunityProfileQuery.Group2.Fragments> {
    override fun map(responseReader: ResponseReader): CommunityProfileQuery.Group2.Fragments = CommunityProfileQuery.Group2.Fragments.invoke(responseReader)
}
