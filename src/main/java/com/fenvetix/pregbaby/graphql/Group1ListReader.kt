/*
 * Reads one element of a Group1 list by opening it as an object and handing it to Group1Reader.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object Group1ListReader : (ResponseReader.ListItemReader) -> CommunityProfileQuery.Group1 {
    override fun invoke(reader: ResponseReader.ListItemReader): CommunityProfileQuery.Group1 = reader.readObject(Group1Reader)
}
