/*
 * Inline suspend helpers that build a ProfileUpdate from consent data, wait for a connection's
 * result, and read a file-backed store.
 */
package unnamed

/**
 * When groupsResponse() returns null, the screen name stays null and the group list becomes empty.
 */
internal suspend inline fun buildProfileUpdate(
    groupsQuota: Int,
    data: ConsentFeedData
): ProfileUpdate = ProfileUpdate(
    consentFeedData = data,
    screenName = data.groupsResponse()?.screenName,  // optional
    groups = data.groupsResponse()?.groups.orEmpty(),  // optional
    groupsQuota = groupsQuota
)

internal suspend inline fun ResultCollector.emitSealedChainData(
    sealedConnection: ConnectionSource,
    error: Throwable
) {
    sealedConnection.awaitResult()
}

internal suspend inline fun FileBackedStore.readStore(onlyOnce: Boolean) = this.read()
