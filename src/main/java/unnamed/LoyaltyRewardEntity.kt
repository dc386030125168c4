package unnamed

/**
 * A row of LoyaltyRewardEvent: a loyalty reward event waiting to be sent.
 *
 * @property id Identifier of the record (_id).
 * @property timestamp Timestamp of the record.
 * @property userId Identifier of the user.
 * @property event Name of the event (the feature name of its ReadSource).
 */
data class LoyaltyRewardEntity(
    val id: Long,
    val timestamp: Long,
    val userId: String,
    val event: String
)
