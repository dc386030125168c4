package unnamed;

/**
 * The companion object of the baby name reaction statuses (BabynameReactionStatus.Companion); it
 * holds no members (the statuses' GraphQL type stands in the enum's own field).
 */
public final class ReactionStatusCompanion {
}
