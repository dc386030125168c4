package unnamed;

/**
 * The companion of the GraphQL enum BabyNameGender, a recommended baby name's gender (RecommendedBabynameGender): its type (name and the raw values the schema lists)
 * and the constant for a raw value, UNKNOWN__ for one this app does not know.
 */
public final class BabyNameGenderCompanion {

    public final StringListHolder getType() {
        return BabyNameGender.access$getType$cp();
    }

    public final BabyNameGender safeValueOf(String rawValue) {
        for (BabyNameGender value : BabyNameGender.values()) {
            if (value.getRawValue().equals(rawValue)) {
                return value;
            }
        }
        return BabyNameGender.UNKNOWN__;
    }
}
