package unnamed

/**
 * One write of a bookmark, run by ReplayCollector (the Bookmarks DAO) inside a transaction on the
 * connection it is given: kind 1 adds the bookmark (the DAO's INSERT OR IGNORE adapter), kind 0
 * deletes it by id (its delete adapter).
 */
class BookmarkTransactionBlock(
    private val dao: ReplayCollector,
    private val bookmark: BookmarkEntity,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val sqlConnection = connection as SqlConnection
        when (kind) {
            1 -> dao.sendQueue.insert(sqlConnection, bookmark)
            else -> dao.receiveQueue.handle(sqlConnection, bookmark)
        }
        return Unit
    }
}
