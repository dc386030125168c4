package unnamed;

/**
 * The companion of the GraphQL enum BabynameGender, the baby name's gender (BabynameGender): its type (name and the raw values the schema lists)
 * and the constant for a raw value, UNKNOWN__ for one this app does not know.
 */
public final class BabynameGenderCompanion {

    public final StringListHolder getType() {
        return BabynameGender.access$getType$cp();
    }

    public final BabynameGender safeValueOf(String rawValue) {
        for (BabynameGender value : BabynameGender.values()) {
            if (value.getRawValue().equals(rawValue)) {
                return value;
            }
        }
        return BabynameGender.UNKNOWN__;
    }
}
