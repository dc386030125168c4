package unnamed

/** The companion of the GraphQL enum LoyaltyRewardType (LoyaltyRewardType.Companion); no caller uses a member of it. */
class LoyaltyRewardTypeCompanion
