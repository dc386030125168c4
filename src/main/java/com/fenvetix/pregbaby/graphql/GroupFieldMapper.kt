/*
 * Apollo ResponseFieldMapper that reads a Group by forwarding the response reader to the Group
 * companion's invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GroupFieldMapper : ResponseFieldMapper<CommunityProfileQuery.Group> {
    override fun map(responseReader: ResponseReader): CommunityProfileQuery.Group = CommunityProfileQuery.Group.invoke(responseReader)
}
