/*
 * Writes a Group2 list item by item, in list order, through each item's marshaller; a null list
 * writes no items.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Group2ListWriter : (List<CommunityProfileQuery.Group2>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(list: List<CommunityProfileQuery.Group2>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
    }
}
