/*
 * Function object that builds a Group1 from a ResponseReader via the Group1 companion's invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object Group1Reader : (ResponseReader) -> CommunityProfileQuery.Group1 {
    override fun invoke(reader: ResponseReader): CommunityProfileQuery.Group1 = CommunityProfileQuery.Group1.invoke(reader)
}
