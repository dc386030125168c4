package unnamed

/**
 * A loyalty reward record.
 *
 * @property id Identifier of the record.
 * @property userId Identifier of the user.
 * @property event Name of the event.
 * @property timestamp Timestamp of the record.
 */
data class LoyaltyRewardEntity(
    val id: Long,
    val userId: String,
    val event: String,
    val timestamp: Long
)
