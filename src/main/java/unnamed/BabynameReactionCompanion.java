package unnamed;

/**
 * The companion of the GraphQL enum BabynameReaction, a reaction to a baby name (BabynameReactionType): its type (name and the raw values the schema lists)
 * and the constant for a raw value, UNKNOWN__ for one this app does not know.
 */
public final class BabynameReactionCompanion {

    public final StringListHolder getType() {
        return BabynameReaction.access$getType$cp();
    }

    public final BabynameReaction safeValueOf(String rawValue) {
        for (BabynameReaction value : BabynameReaction.values()) {
            if (value.getRawValue().equals(rawValue)) {
                return value;
            }
        }
        return BabynameReaction.UNKNOWN__;
    }
}
