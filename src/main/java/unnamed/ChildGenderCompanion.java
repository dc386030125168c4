package unnamed;

/**
 * The companion object of the ChildGender enum (its static Companion field). No caller reads a member of
 * it yet.
 */
public final class ChildGenderCompanion {
}
