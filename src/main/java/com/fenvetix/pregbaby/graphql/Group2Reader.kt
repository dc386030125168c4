/*
 * Function object that builds a Group2 from a ResponseReader via the Group2 companion's invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object Group2Reader : (ResponseReader) -> CommunityProfileQuery.Group2 {
    override fun invoke(reader: ResponseReader): CommunityProfileQuery.Group2 = CommunityProfileQuery.Group2.invoke(reader)
}
