/*
 * Selects the group list for one user id; equal ids give equal values.
 */
package unnamed

data class MyGroups(val userId: String): GroupListType
