/*
 * Apollo ResponseFieldMapper that reads a Group1 by forwarding the response reader to the Group1
 * companion's invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Group1FieldMapper : ResponseFieldMapper<CommunityProfileQuery.Group1> {
    override fun map(responseReader: ResponseReader): CommunityProfileQuery.Group1 = CommunityProfileQuery.Group1.invoke(responseReader)
}
