package unnamed;

/**
 * The companion object of the CommunityKind enum (its static Companion field). No caller reads a member of
 * it yet.
 */
public final class CommunityKindCompanion {
}
