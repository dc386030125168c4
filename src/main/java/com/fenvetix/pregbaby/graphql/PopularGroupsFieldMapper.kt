/*
 * Apollo ResponseFieldMapper that reads a PopularGroups object by handing the response reader to
 * the PopularGroups companion's invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PopularGroupsFieldMapper : ResponseFieldMapper<CommunityProfileQuery.PopularGroups> {
    override fun map(responseReader: ResponseReader): CommunityProfileQuery.PopularGroups = CommunityProfileQuery.PopularGroups.invoke(responseReader)
}
