/*
 * Reads one element of a Group2 list by opening it as an object and handing it to Group2Reader.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object Group2ListReader : (ResponseReader.ListItemReader) -> CommunityProfileQuery.Group2 {
    override fun invoke(reader: ResponseReader.ListItemReader): CommunityProfileQuery.Group2 = reader.readObject(Group2Reader)
}
