/*
 * Function object that builds a Group from a ResponseReader via the Group companion's invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object GroupReader : (ResponseReader) -> CommunityProfileQuery.Group {
    override fun invoke(reader: ResponseReader): CommunityProfileQuery.Group = CommunityProfileQuery.Group.invoke(reader)
}
