/*
 * Function object that turns a ResponseReader into a PopularGroups by delegating to the
 * companion's invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object PopularGroupsReader : (ResponseReader) -> CommunityProfileQuery.PopularGroups {
    override fun invoke(reader: ResponseReader): CommunityProfileQuery.PopularGroups = CommunityProfileQuery.PopularGroups.invoke(reader)
}
