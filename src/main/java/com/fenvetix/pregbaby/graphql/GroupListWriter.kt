package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes every group of a user profile as an object item of a response list.
 */
private class GroupListWriter private constructor() : Function2<List<CommunityProfileQuery.Group>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        groups: List<CommunityProfileQuery.Group>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // A null list writes no items. Otherwise each group is written as an object through its
        // own marshaller, in list order.
        groups?.forEach { groupListItem -> listItemWriter.writeObject(
            marshaller = groupListItem.marshaller()
        ) }
    }

    companion object {
        /**
         * The constructor is private and the writer holds no state, so this single shared instance
         * is the only one.
         */
        val instance: Function2<List<CommunityProfileQuery.Group>?, ResponseWriter.ListItemWriter, Unit> = GroupListWriter()
    }
}
