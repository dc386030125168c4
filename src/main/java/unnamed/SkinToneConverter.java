package unnamed;

/**
 * Converts a {@link SkinTone} to the name it is stored under in preferences (its value, e.g.
 * "deepTan") and back.
 */
public final class SkinToneConverter {

    private SkinToneConverter() {
    }

    public static String toName(SkinTone skinTone) {
        return skinTone.getValue();
    }

    /** The skin tone stored under this name; an unknown or missing name reads as the default, TanDeep. */
    public static SkinTone fromName(String name) {
        for (SkinTone skinTone : SkinTone.values()) {
            if (skinTone.getValue().equals(name)) {
                return skinTone;
            }
        }
        return SkinTone.TanDeep;
    }
}
