/*
 * Apollo ResponseFieldMapper for the fragments nested under Group, passing the whole reader to the
 * Fragments companion's invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GroupFragmentsFieldMapper : ResponseFieldMapper<CommunityProfileQuery.Group.Fragments> {
    override fun map(responseReader: ResponseReader): CommunityProfileQuery.Group.Fragments = CommunityProfileQuery.Group.Fragments.invoke(responseReader)
}
