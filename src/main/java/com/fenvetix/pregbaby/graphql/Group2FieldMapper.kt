/*
 * Apollo ResponseFieldMapper that reads a Group2 by forwarding the response reader to the Group2
 * companion's invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Group2FieldMapper : ResponseFieldMapper<CommunityProfileQuery.Group2> {
    override fun map(responseReader: ResponseReader): CommunityProfileQuery.Group2 = CommunityProfileQuery.Group2.invoke(responseReader)
}
