/*
 * Groups feed entry that carries the popular-groups data as one item.
 */
package unnamed

internal data class PopularGroups(
    val data: PopularGroupsData,
) : GroupsEntry
