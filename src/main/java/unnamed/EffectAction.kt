package unnamed

/**
 * One write of a loyalty reward event, run by EffectCollector inside a transaction on the
 * connection it is given: kind 0 inserts the event (the collector's INSERT OR IGNORE adapter),
 * any other kind deletes it by id (its delete adapter).
 */
class EffectAction(
    private val collector: EffectCollector,
    private val entity: LoyaltyRewardEntity,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val sqlConnection = connection as SqlConnection
        when (kind) {
            0 -> collector.sharedFlow.insert(sqlConnection, entity)
            else -> collector.channel.handle(sqlConnection, entity)
        }
        return Unit
    }
}
